/*
 * Routes taps from MainActivity's home tiles into navigation, intents or server calls. Tileslevel
 * first logs the tap, then either drills down to the visible child tiles or dispatches on the
 * tile's mail tag and contenttype, building one shared bundle for whichever screen opens.
 * Feedback, enquiry and Procura invoice requests go out through WSUtils with this object as
 * listener, and their request codes pick the branch in the callbacks. The invoice bundle waits in
 * a field until its reply arrives. Weblinks use a Volley request whose own listeners finish the
 * work.
 */
package mycc.cic.bupaconnect.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Bookingsystem.Bookingmain;
import mycc.cic.bupaconnect.Calendar.NewChanges.ItemFragment;
import mycc.cic.bupaconnect.Calendar.NewChanges.ItemFragmentstaff;
import mycc.cic.bupaconnect.Chatmodule.Chathomefragment;
import mycc.cic.bupaconnect.Discussion.Discussionmainscreen;
import mycc.cic.bupaconnect.Fragments.AddressBookFragment;
import mycc.cic.bupaconnect.Fragments.CategoryFragment;
import mycc.cic.bupaconnect.Fragments.FamilyCallFragment;
import mycc.cic.bupaconnect.Fragments.FileFragment;
import mycc.cic.bupaconnect.Fragments.GenreFragment;
import mycc.cic.bupaconnect.Fragments.InvoicesFragment;
import mycc.cic.bupaconnect.Fragments.JobListNewFragment;
import mycc.cic.bupaconnect.Fragments.MyAvailabilityFragment;
import mycc.cic.bupaconnect.Fragments.MyJobsNewFragment;
import mycc.cic.bupaconnect.Fragments.MyMessagesFragment;
import mycc.cic.bupaconnect.Fragments.MyOrdersFragment;
import mycc.cic.bupaconnect.Fragments.NewpostFragment;
import mycc.cic.bupaconnect.Fragments.PasswordFragment;
import mycc.cic.bupaconnect.Fragments.PreferenceFragment;
import mycc.cic.bupaconnect.Fragments.ProcuraInvoiceFragment;
import mycc.cic.bupaconnect.Fragments.PublishedpostsFragment;
import mycc.cic.bupaconnect.Fragments.ResidentsFragment;
import mycc.cic.bupaconnect.Fragments.StatementFragment;
import mycc.cic.bupaconnect.Fragments.TilesFragment;
import mycc.cic.bupaconnect.Fragments.TrackFragment;
import mycc.cic.bupaconnect.Fragments.UserDetailsFragment;
import mycc.cic.bupaconnect.Instantmeals.GuestCategoryFragment;
import mycc.cic.bupaconnect.Instantmeals.MealCategoryFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MealOrder.MealHomeFragment;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.Models.ProcuraInvoice;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.PlayActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Vehicle.DriveFragment;
import mycc.cic.bupaconnect.Vehicle.MyBookingFragment;
import mycc.cic.bupaconnect.Whatshappening.Mainscreenwhatshappening;
import mycc.cic.bupaconnect.databinding.FragmentHomeTilesBinding;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Routes a tapped home tile or drawer row. A tile whose refcode is the level of other visible
 * tiles opens the next navigation level with those tiles ("parcelist") and the full tile set
 * ("masterlist"). Any other tile opens its screen: mail tags the mail app, then by contenttype
 * "page" (a screen chosen by refcode), "web" (FileFragment), "weblink" (a server-resolved page),
 * "pdf" (DownloadFile), "video"/"youtube" (PlayActivity) and "webext" (the browser).
 */
public class Clickaction implements IParserListener {
    private final MainActivity activity;
    private final FragmentHomeTilesBinding binding;
    private final LocalStorage localStorage;
    /**
     * Set only by callProcuraInvoices and read by the REQ_GET_INVOICES branches of the callbacks,
     * so it holds the bundle of the most recent invoice request until its reply opens
     * ProcuraInvoiceFragment.
     */
    private Bundle procuraBundle;

    public Clickaction(MainActivity activity, FragmentHomeTilesBinding binding) {
        this.activity = activity;
        this.binding = binding;
        this.localStorage = LocalStorage.getInstance(activity);
    }

    /**
     * nextLevel is used only when the tile has visible children; otherwise the tile itself decides
     * the screen or action.
     */
    public void Tileslevel(HomeTiles tile, ArrayList<HomeTiles> masterList, Fragment nextLevel) {
        // A null refcode is treated as empty, which logs an empty action and skips the child
        // search entirely.
        String refcode = tile.refcode != null ? tile.refcode : "";
        // The action is logged with "btn" taken out of the refcode, e.g. "btnMeals" as "Meals".
        Common.CallUserActions(refcode.replace("btn", ""), tile.name, activity, this);

        // Children are tiles whose level exactly matches this refcode (case-sensitive) and whose
        // visible is Boolean true; a null visible counts as hidden, so a tile "btnMeals" collects
        // only visible tiles with level "btnMeals".
        ArrayList<HomeTiles> children = new ArrayList<>();
        if (refcode.length() > 0) {
            for (HomeTiles child : masterList) {
                if (child.level != null && child.level.contentEquals(refcode) && child.visible != null && child.visible) {
                    children.add(child);
                }
            }
        }
        // Built before branching so the drill-down level and every screen below receive the same
        // keys.
        Bundle bundle = baseBundle(tile);
        // Drill-down takes precedence: a tile with at least one visible child never reaches the
        // mail or contenttype handling below.
        if (!children.isEmpty()) {
            bundle.putParcelableArrayList("parcelist", children);
            bundle.putParcelableArrayList("masterlist", masterList);
            open(nextLevel, bundle);
            return;
        }

        // Any tag starting with "mail", "mailto:" included, opens the mail chooser whatever the
        // contenttype says.
        if (tile.tag != null && (tile.tag.startsWith("mailto") || tile.tag.startsWith("mail"))) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse(tile.tag));
            activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
            return;
        }
        // Lower-cased so "PDF" and "pdf" match the same case; a null contenttype becomes empty and
        // falls to the default toast.
        String contenttype = tile.contenttype != null ? tile.contenttype.toLowerCase() : "";
        switch (contenttype) {
            case "page":
                openPage(tile, bundle);
                break;
            case "web":
                bundle.putString("Key", "Nolabel");
                // With a "contenttype" FileFragment loads only an "autologin" page, so a web page goes without one
                bundle.remove(activity.getString(R.string.str_content_type));
                open(new FileFragment(), bundle);
                break;
            case "weblink":
                // An empty or null tag shows the coming-soon toast instead of sending a request.
                if (tile.tag != null && tile.tag.length() > 0) {
                    callWebLink(tile);
                } else {
                    Common.showToast(activity, "This feature coming soon");
                }
                break;
            case "pdf":
                if (new ConnectionDetector(activity).isConnectingToInternet()) {
                    // The export flag, false when null, is stored before the download starts; the
                    // download is given the raw tag, not the host-resolved one in the bundle.
                    localStorage.putBoolean("export_file", tile.export != null && tile.export);
                    new DownloadFile().runDownload(tile.tag, tile.name, tile.refcode, tile.originalTag);
                } else {
                    Common.showToast(activity, activity.getString(R.string.toast_no_connection));
                }
                break;
            case "video":
            case "youtube":
                // Plays only when the tag mentions "youtube" or the refcode is btnintrovideo in
                // any case; PlayActivity gets the whole bundle, with the tag already passed
                // through changeTag.
                if (tile.tag != null && (tile.tag.contains("youtube") || refcode.toLowerCase().contentEquals("btnintrovideo"))) {
                    Intent intent = new Intent(activity, PlayActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    Common.showToast(activity, "Tile not configured");
                }
                break;
            case "webext":
                // The raw tag is opened in the browser when it contains "http:" or "https:"
                // anywhere; the host placeholder is not resolved here.
                if (tile.tag != null && (tile.tag.contains("http:") || tile.tag.contains("https:"))) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tile.tag)));
                } else {
                    Common.showToast(activity, "This feature coming soon");
                }
                break;
            default:
                Common.showToast(activity, "Tile not configured");
                break;
        }
    }

    /**
     * Null title, refcode, tag and original tag become empty strings, while contenttype and the
     * URL fields may stay null. Null Boolean flags become false. The tag is passed through
     * changeTag, which swaps the host placeholder for the stored server and http for https.
     */
    private Bundle baseBundle(HomeTiles tile) {
        Bundle bundle = new Bundle();
        bundle.putString(activity.getString(R.string.str_page_title), tile.name != null ? tile.name : "");
        bundle.putString("refcode", tile.refcode != null ? tile.refcode : "");
        bundle.putString(activity.getString(R.string.str_tag), tile.tag != null ? Common.changeTag(tile.tag) : "");
        bundle.putString("orginaltag", tile.originalTag != null ? tile.originalTag : "");
        bundle.putString(activity.getString(R.string.str_content_type), tile.contenttype);
        bundle.putBoolean("bottomNavigationBar", tile.bottoNavigationBar != null && tile.bottoNavigationBar);
        bundle.putBoolean("isSavePhoto", tile.isSavePhoto != null && tile.isSavePhoto);
        bundle.putBoolean("export_file", tile.export != null && tile.export);
        bundle.putString("baseurl", tile.baseurl);
        bundle.putString("successurl", tile.successurl);
        bundle.putString("successurl1", tile.successurl1);
        bundle.putString("fileurl", tile.fileURL);
        return bundle;
    }

    private void open(Fragment fragment, Bundle bundle) {
        // The arguments are set on the fragment and the same bundle is also handed to
        // replaceFragment.
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment, true, true, false, bundle);
    }

    private void openPage(HomeTiles tile, Bundle bundle) {
        // Lower-cased, so "btnMyScheduler" and "BTNMYSCHEDULER" both reach the btnmyscheduler
        // case; an unknown refcode shows "Tile not configured".
        String refcode = tile.refcode != null ? tile.refcode.toLowerCase() : "";
        switch (refcode) {
            case "btnmyscheduler":
            case "myscheduler":
                open(new ItemFragment(), bundle);
                break;
            case "btnconcierge":
                open(new CategoryFragment(), bundle);
                break;
            case "btnmyorder":
                open(new MyOrdersFragment(), bundle);
                break;
            case "familycall":
            case "videocall":
            case "voicecall":
            case "customervideocall":
                open(new FamilyCallFragment(), bundle);
                break;
            case "publishedposts":
                open(new PublishedpostsFragment(), bundle);
                break;
            case "publishedpostsnew":
                open(new Mainscreenwhatshappening(), bundle);
                break;
            case "discussionboard":
                open(new Discussionmainscreen(), bundle);
                break;
            case "btnbookvisit":
                open(new Bookingmain(), bundle);
                break;
            case "btnchat":
                open(new Chathomefragment(), bundle);
                break;
            case "joblist":
                open(new JobListNewFragment(), bundle);
                break;
            case "myjobs":
                open(new MyJobsNewFragment(), bundle);
                break;
            case "btnmyinvoices":
                open(new InvoicesFragment(), bundle);
                break;
            case "btnnotifications":
                open(new MyMessagesFragment(), bundle);
                break;
            case "btndetails":
                open(new UserDetailsFragment(), bundle);
                break;
            case "btnchngpwd":
                open(new PasswordFragment(), bundle);
                break;
            case "btnpreferences":
                open(new PreferenceFragment(), bundle);
                break;
            case "vehiclebookings":
                open(new MyBookingFragment(), bundle);
                break;
            case "selfdrive":
            case "chauffeur":
                open(new DriveFragment(), bundle);
                break;
            case "multiple_residents":
                open(new ResidentsFragment(), bundle);
                break;
            case "myavailability":
                open(new MyAvailabilityFragment(), bundle);
                break;
            case "staffscheduler":
                open(new ItemFragmentstaff(), bundle);
                break;
            case "sharestory":
                open(new NewpostFragment(), bundle);
                break;
            case "btnmeals":
                // Resets the shared MealOrder tab index to 0 before the meal home fragment is
                // built.
                mycc.cic.bupaconnect.MealOrder.Common.tabposition = 0;
                open(new MealHomeFragment(), bundle);
                break;
            case "placemealorder":
                open(new MealCategoryFragment(), bundle);
                break;
            case "myordersmeals":
                open(new mycc.cic.bupaconnect.Instantmeals.MyOrdersFragment(), bundle);
                break;
            case "guestorder":
                open(new GuestCategoryFragment(), bundle);
                break;
            // the resident's papers, interests, movies, contacts and location (family and resident dashboards)
            case "btninterests":
                open(new TilesFragment(), bundle);
                break;
            case "btnmoviesearch":
                open(new GenreFragment(), bundle);
                break;
            case "kyrstatement":
            case "scastatement":
            case "scaforms":
            case "services":
            case "careteam":
                open(new StatementFragment(), bundle);
                break;
            case "procurainvoices":
                // Nothing opens yet; ProcuraInvoiceFragment is opened from the reply callbacks
                // once the invoice request finishes or fails.
                callProcuraInvoices(bundle);
                break;
            case "btnaddressbook":
                open(new AddressBookFragment(), bundle);
                break;
            case "btntrack":
                open(new TrackFragment(), bundle);
                break;
            case "btntelephone":
                // The raw tag is the number after "tel:"; ACTION_DIAL only fills in the dialer and
                // leaves placing the call to the user.
                if (tile.tag != null && tile.tag.length() > 0) {
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                    phoneIntent.setData(Uri.parse("tel:" + tile.tag));
                    activity.startActivity(phoneIntent);
                } else {
                    Common.showToast(activity, "Phone number not available");
                }
                break;
            case "btncontactus":
                // The lambda drops the chosen contact method, so feedback sends only the message
                // and the tile.
                Common.showDialogContactus((method, message, homeTiles) -> sendFeedback(message, homeTiles), tile);
                break;
            case "btnenquiry":
                // Enquiries keep the contact method, which sendEnquiry writes into the
                // description.
                Common.showDialogContactus(this::sendEnquiry, tile);
                break;
            default:
                Common.showToast(activity, "Tile not configured");
                break;
        }
    }

    /**
     * Contact us: the message goes to api/UserFeedback/SaveFeedback (reply code 167).
     */
    private void sendFeedback(String message, HomeTiles tile) {
        // ResidentName carries family_name only for user types 6, 10 and 35; every other type
        // sends an empty string.
        int userType = localStorage.getInt("userType", 0);
        String familyname = userType == 6 || userType == 10 || userType == 35 ? localStorage.getString("family_name", "") : "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UserFeedback", tile.name);
            jsonObject.put("Message", message);
            jsonObject.put("UserId", localStorage.getString("id", ""));
            jsonObject.put("SiteId", localStorage.getString("siteId", ""));
            jsonObject.put("ResidentName", familyname);
            jsonObject.put("EmailType", tile.tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Common.showLoadingDialog(activity);
        // The reply comes back to this object under REQ_SEND_FEEDBACK, where the loading dialog
        // shown above is hidden.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().saveFeedback(RequestBody.create(WSUtils.MEDIA_TYPE, jsonObject.toString()));
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_SEND_FEEDBACK, call, this);
    }

    /**
     * Enquiry: message is "subject~reason"; the ticket goes to the gateway (reply code 155).
     */
    private void sendEnquiry(String method, String message, HomeTiles tile) {
        // Limit 2 keeps any later "~" inside the reason. For "Maintenance - Room~Tap leaking", the
        // subject is "Maintenance - Room", the reason is "Tap leaking" and the ServiceType is
        // "Maintenance". A message with no "~" gives one part and an empty reason.
        String[] parts = message.split("~", 2);
        String residentId = localStorage.getString("id", "");
        int userType = localStorage.getInt("userType", 0);
        // The selected family id replaces the user's own id unless the user type is 5 or no family
        // id is stored.
        if (userType != 5 && localStorage.getString("family_id", "").length() > 0) {
            residentId = localStorage.getString("family_id", "");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("createdBy", localStorage.getString("id", ""));
            jsonObject.put("siteId", localStorage.getString("siteId", ""));
            jsonObject.put("subject", parts[0]);
            // For method "Phone" this reads "Preferred contact method : Phone", a blank line, then
            // "Reason : Tap leaking".
            jsonObject.put("description", "Preferred contact method : " + method + "\n\nReason : " + (parts.length > 1 ? parts[1] : ""));
            jsonObject.put("residentId", residentId);
            jsonObject.put("ServiceType", parts[0].split("-")[0].trim());
            jsonObject.put("AppCode", "BUPA");
            jsonObject.put("Requestor", localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Common.showLoadingDialog(activity);
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().updatesouthcareschedules(RequestBody.create(WSUtils.MEDIA_TYPE, jsonObject.toString()));
        // Uses REQ_PROCURA_CHANGE as its code, so the reply shares the thank-you and error
        // handling with feedback.
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_PROCURA_CHANGE, call, this);
    }

    /**
     * Resolves a weblink tile on the server ("url" in the reply) and opens the page.
     */
    private void callWebLink(HomeTiles tile) {
        String weblink = withUserId(Common.changeTag(tile.tag));
        // The home spinner stays visible until either listener hides it.
        binding.avihomepage.setVisibility(android.view.View.VISIBLE);
        // Each call gets its own queue, and both listeners stop it after the single request
        // completes.
        RequestQueue queue = Volley.newRequestQueue(activity);
        StringRequest request = new StringRequest(Request.Method.GET, localStorage.getString("server", "") + "/" + weblink,
                response -> {
                    queue.stop();
                    binding.avihomepage.setVisibility(android.view.View.GONE);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String url = jsonObject.optString("url", "");
                        // A missing or empty "url", or the text "null" that optString returns for
                        // a JSON null, counts as no page.
                        if (url.length() == 0 || url.equals("null")) {
                            Common.showToast(activity, "This feature coming soon");
                            return;
                        }
                        Bundle bundle = baseBundle(tile);
                        bundle.putString("Key", "Nolabel");
                        bundle.putString(activity.getString(R.string.str_tag), url);
                        // Removing contenttype matches the "web" case, so FileFragment treats the
                        // resolved URL as a plain page.
                        bundle.remove(activity.getString(R.string.str_content_type));
                        open(new FileFragment(), bundle);
                    } catch (JSONException e) {
                        Common.showToast(activity, "This feature coming soon");
                    }
                },
                error -> {
                    queue.stop();
                    binding.avihomepage.setVisibility(android.view.View.GONE);
                    Common.showToast(activity, "This feature coming soon");
                }) {
            @Override
            public java.util.Map<String, String> getHeaders() {
                java.util.Map<String, String> headers = new java.util.HashMap<>();
                // The stored token is sent as a bearer token; with no stored token the header is
                // just "bearer ".
                headers.put("Authorization", "bearer " + localStorage.getString("token", ""));
                return headers;
            }
        };
        queue.add(request);
    }

    /** The tag with "user_id" made the selected resident's id (family users) or the user's own. */
    private String withUserId(String tag) {
        // Detection ignores case, but only four spellings are replaced, bracketed ones first so
        // the brackets go with them. With no family id and id "42", "api/inv?id=[USER_ID]" becomes
        // "api/inv?id=42".
        if (tag.toLowerCase().contains("user_id")) {
            String userid = localStorage.getString("family_id", "").length() > 0 ? localStorage.getString("family_id", "") : localStorage.getString("id", "");
            tag = tag.replace("[user_id]", userid).replace("[USER_ID]", userid).replace("user_id", userid).replace("USER_ID", userid);
        }
        return tag;
    }

    /**
     * Procura invoices: the tile's tag lists the resident's invoices (reply code 111), which
     * ProcuraInvoiceFragment shows from its "parcelist".
     */
    private void callProcuraInvoices(Bundle bundle) {
        // Saved before the request because the reply callbacks have no other way to reach this
        // bundle.
        procuraBundle = bundle;
        Common.showLoadingDialog(activity);
        // The bundle's tag is already host-resolved by changeTag; the user id is substituted into
        // it before it is handed to getClients.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getClients(withUserId(bundle.getString(activity.getString(R.string.str_tag), "")));
        WSUtils.requestForJsonObject(activity, WSUtils.REQ_GET_INVOICES, call, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        // Feedback and enquiry replies both end in the same thank-you message.
        if (requestCode == WSUtils.REQ_SEND_FEEDBACK || requestCode == WSUtils.REQ_PROCURA_CHANGE) {
            Common.hideLoadingDialog();
            MessageDialog.showCustomMessage(activity, "Thank you, your message has been sent.");
        } else if (requestCode == WSUtils.REQ_GET_INVOICES) {
            Common.hideLoadingDialog();
            // The reply's JSON text is parsed by Gson into ProcuraInvoice objects and passed to
            // the fragment as its "parcelist".
            ArrayList<ProcuraInvoice> invoices = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<ProcuraInvoice>>() {
            }.getType());
            procuraBundle.putParcelableArrayList("parcelist", invoices);
            open(new ProcuraInvoiceFragment(), procuraBundle);
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // Hides the loading dialog for every request code, the action-logging REQ_SCREEN included.
        // For invoices the fragment still opens, just without a "parcelist".
        Common.hideLoadingDialog();
        if (requestCode == WSUtils.REQ_GET_INVOICES) {
            open(new ProcuraInvoiceFragment(), procuraBundle);
        }
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        // Errors for REQ_SCREEN and any other code fall through with no action.
        if (requestCode == WSUtils.REQ_SEND_FEEDBACK || requestCode == WSUtils.REQ_PROCURA_CHANGE) {
            Common.hideLoadingDialog();
            MessageDialog.showCustomMessage(activity, error);
        } else if (requestCode == WSUtils.REQ_GET_INVOICES) {
            Common.hideLoadingDialog();
            // On failure the invoice screen still opens, without the "parcelist" list.
            open(new ProcuraInvoiceFragment(), procuraBundle);
        }
    }

    @Override
    public void noInternetConnection(int requestCode) {
        // Only the dialog is hidden; no invoice screen opens and no message is shown for any
        // request code.
        Common.hideLoadingDialog();
    }
}
