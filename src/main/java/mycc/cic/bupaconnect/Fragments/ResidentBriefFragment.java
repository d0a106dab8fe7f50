/*
 * Shows one resident's tiles as a two-column grid and acts on taps. The tile list is fetched for a
 * site and falls back to a bundled sample JSON when the request fails or there is no connection;
 * the resident record arrives as JSON in the ResDetails argument. The top level holds visible
 * tiles of level resident or home. Tapping a tile whose refcode names other tiles' level drills
 * down, keeping up to four nested levels in filteredlist1 to filteredlist4, with showarray
 * recording the depth on screen. A tile with no children runs its action by contenttype and
 * refcode, and replies come back through WSUtils to the listener methods here; back presses,
 * routed through the static backpressedlistener, step up one level.
 */
package mycc.cic.bupaconnect.Fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Bookingsystem.Bookingmain;
import mycc.cic.bupaconnect.Calendar.NewChanges.ItemFragment;
import mycc.cic.bupaconnect.Instantmeals.GuestCategoryFragment;
import mycc.cic.bupaconnect.Instantmeals.MealCategoryFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MealOrder.MealHomeFragment;
import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.Models.Resident;
import mycc.cic.bupaconnect.Models.ResidentBrief;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.PlayActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Vehicle.DriveFragment;
import mycc.cic.bupaconnect.Vehicle.MyBookingFragment;
import mycc.cic.bupaconnect.Whatshappening.Mainscreenwhatshappening;
import mycc.cic.bupaconnect.databinding.ActivityResidentBriefBinding;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesBinding;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesNewuiBinding;
import mycc.cic.bupaconnect.utils.Backpressedlistener;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.ConnectionDetector;
import mycc.cic.bupaconnect.utils.DownloadFile;
import mycc.cic.bupaconnect.utils.HttpHandler;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Acts as the IParserListener for its own tile, feedback, enquiry and staff-call report requests,
 * and as the Backpressedlistener while a drill-down level is shown.
 */
public class ResidentBriefFragment extends BaseFragment implements IParserListener, Backpressedlistener {
    /**
     * Resident record parsed from the ResDetails argument in Showlist. Tap handling reads its id,
     * siteId, userId and names, so taps depend on Showlist having run, which is also when the
     * first tiles appear.
     */
    Resident jobj;
    LocalStorage localStorage;
    ActivityResidentBriefBinding binding;
    /**
     * Raw tiles response text, or the bundled sample when loading offline; loadPage parses it.
     */
    String strResData;
    /**
     * Every tile from the response, including hidden ones and tiles of deeper levels;
     * navigationloop searches it on each tap.
     */
    private List<ResidentBrief> posts;
    /**
     * sortedlist holds the visible top-level tiles. filteredlist1 to filteredlist4 hold the tiles
     * of drill-down depths one to four. Each is filled only after the shallower ones are
     * non-empty, and onBackPressed empties them deepest first, so the deepest non-empty list is
     * the one on screen.
     */
    private List<ResidentBrief> sortedlist, filteredlist1 = new ArrayList<>(), filteredlist2 = new ArrayList<>(),
            filteredlist3 = new ArrayList<>(), filteredlist4 = new ArrayList<>();
    /**
     * Depth currently on screen, from 0 for sortedlist up to 4 for filteredlist4. A tap drills
     * into a filled list only when that list is deeper than this value.
     */
    int showarray = 0;
    ResidentBriefAdapter residentBriefAdapter;
    /**
     * Display values derived from jobj in Showlist. strFullname and strFirstname replace the
     * customer placeholders in tile names when tiles are bound.
     */
    String stroom = "", resFile, strFullname = "", strFirstname = "";
    /**
     * Name of the weblink tile last tapped, used as the page title once CallWebLink receives its
     * URL.
     */
    private String tempWeblink = "";
    /**
     * Created on the first web link lookup and reused for later ones; onDestroy stops it and drops
     * the reference.
     */
    private RequestQueue webLinkQueue;
    /**
     * Static hook for back presses. It is set by onResumeactivity on the first drill-down and on
     * resume while a drill-down level is shown. It is cleared in onBackPressed once the top level
     * is reached again, and when the fragment pauses.
     */
    public static Backpressedlistener backpressedlistener;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Setting the adapter again makes the RecyclerView build new view holders. Their tile
        // sizes are computed from Common.SCREEN_WIDTH in the holder constructor, so existing
        // holders keep the old size. This step reattaches the adapter currently shown.
        RecyclerView.Adapter currentAdapter = binding != null ? binding.listResidentBrief.getAdapter() : null;
        if(currentAdapter != null && currentAdapter.getItemCount() > 0) {
            binding.listResidentBrief.setAdapter(null);
            binding.listResidentBrief.setAdapter(currentAdapter);
        }

        Common.setWindowDimensions(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives view recreation, for example when the fragment returns from the
        // back stack. The tiles, the current drill-down level and the tiles request are therefore
        // not repeated; only the first call inflates the layout and starts loading.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.activity_resident_brief, container, false);
            // ThemeColor must be a string Color.parseColor accepts, such as #RRGGBB; otherwise
            // parseColor throws IllegalArgumentException.
            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                binding.avicustomers.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            }
            localStorage = LocalStorage.getInstance(activity);
            // initcomponents reads the siteid argument itself. resFile, read next, must be set
            // before Showlist parses it.
            initcomponents();

            if (this.getArguments() != null) {
                // JSON of the Resident shown on this page; Showlist parses it with Gson.
                resFile = this.getArguments().getString("ResDetails");
                // The title argument is stored under the text of the str_page_title string
                // resource, not under a literal key.
                MainActivity.textViewHome.setText(this.getArguments().getString(getString(R.string.str_page_title)));
            }else
                MainActivity.textViewHome.setText("Details");
        }

        return binding.getRoot();
    }

    /**
     * Registers this fragment as the static back-press hook. It is called when drilling into the
     * first level, and from onResume while a level is open.
     */
    public void onResumeactivity() {
     backpressedlistener=this  ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers only if a drill-down level is open; at the top level nothing is registered.
        if (filteredlist1.size() > 0)
            onResumeactivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the hook only if it still points to this instance, so a hook set by another
        // fragment is kept.
        if (backpressedlistener == this)
            backpressedlistener = null;
    }

    @Override
    public void onDestroy() {
        // RequestQueue.stop halts the Volley dispatchers. CallWebLink would create a new queue if
        // it were called again.
        if (webLinkQueue != null) {
            webLinkQueue.stop();
            webLinkQueue = null;
        }
        super.onDestroy();
    }
    /**
     * Steps up one drill-down level: it clears the deepest non-empty list, shows the list above
     * it, and sets showarray to the depth now shown. Example: at depth 2, one press clears
     * filteredlist2, shows filteredlist1 and sets showarray to 1; a second press shows sortedlist
     * and unregisters the hook.
     */
    @Override
    public void onBackPressed() {
        // The checks run deepest first, so each press removes exactly one level.
        if (filteredlist4.size() > 0){
        showarray = 3;
        filteredlist4.clear();
        setadapterfunctionclass(filteredlist3);
        }else if (filteredlist3.size() > 0){
        showarray = 2;
        filteredlist3.clear();
        setadapterfunctionclass(filteredlist2);
        }else if (filteredlist2.size() > 0){
        showarray = 1;
        filteredlist2.clear();
        setadapterfunctionclass(filteredlist1);
        }else if (filteredlist1.size() > 0){
        showarray = 0;
        filteredlist1.clear();
        setadapterfunctionclass(sortedlist);
            // Back at the top level, so later presses are no longer routed here.
            backpressedlistener = null;
        }
        else {
           // Reached with no level open; the hook is unregistered anyway.
           backpressedlistener = null;
        }
       }

    /**
     * Shows the loading spinner, which Showlist hides once the tiles are on screen.
     */
    private void initcomponents() {
        binding.avicustomers.show();
        // The siteid argument, when present and non-empty, overrides the stored siteId.
        String siteId = localStorage.getString("siteId", "");
        if (this.getArguments() != null)
            if (this.getArguments().getString("siteid") != null){
                if (this.getArguments().getString("siteid").length() > 0)
                    siteId =     this.getArguments().getString("siteid");
            }
        // The reply arrives in successResponse, unSuccessResponse, errorResponse or
        // noInternetConnection under the code REQ_CUSTOMER_TILES.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().getCustomerTiles(siteId, 0);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_CUSTOMER_TILES, call, this);
    }

    /**
     * Turns strResData into posts and sortedlist, then shows the top level. Live data and offline
     * data both go through this path.
     */
    private void loadPage() {

        try {
            // Expects an object with a tiles array. A missing key or unparsable text throws
            // JSONException, which leaves posts empty, so only the resident header is shown.
            JSONObject jsonResponse = new JSONObject(strResData);
            JSONArray jsonArray = jsonResponse.getJSONArray("tiles");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ResidentBrief objects rather than maps.
            Type listType = new TypeToken<ArrayList<ResidentBrief>>() {
            }.getType();

            posts = new Gson().fromJson((jsonArray.toString()), listType);


        } catch (JSONException e) {
            e.printStackTrace();
            posts = new ArrayList<>();
        }

        sortedlist = new ArrayList<>();

        // Every tile stays in posts whatever its level or visibility, so drill-down can find child
        // tiles later.
        for (int i = 0; i < posts.size(); i++) {
            ResidentBrief res = posts.get(i);
            if (res.tag != null)
                if (res.tag.length() > 0) {
                    // Tags containing siteinfo get &ver=2.0 appended; for example,
                    // page?type=siteinfo becomes page?type=siteinfo&ver=2.0. originalTag keeps
                    // this value before Common.changeTag rewrites tag on a tap. Tiles with a null
                    // or empty tag leave originalTag untouched.
                    if (res.tag.contains("siteinfo"))
                        res.tag = res.tag + "&ver=2.0";
                    res.originalTag = res.tag;
                }

            // Only visible tiles of level resident or home form the top level, and the comparison
            // is case-sensitive. Other levels are reached only by drilling down.
            if (res.level.contentEquals("resident") || res.level.contentEquals("home")) {
                if (res.visible)
                    sortedlist.add(res);
            }
        }
        Showlist(sortedlist);
    }

    /**
     * Builds the top-level grid and fills the header from the resident JSON. The parameter shadows
     * the field of the same name.
     */
    private void Showlist(List<ResidentBrief> sortedlist) {
        residentBriefAdapter = new ResidentBriefAdapter(sortedlist);
        binding.listResidentBrief.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.listResidentBrief.setAdapter(residentBriefAdapter);

        // resFile must hold a Resident JSON object; its fields feed the header, the name
        // placeholders and the tap actions.
        jobj = new Gson().fromJson(resFile, Resident.class);

        strFullname = jobj.firstName + " " + jobj.lastName;
        // strFirstname becomes the possessive form, so Ann gives Ann's; a null or empty first name
        // gives Untitled. This value replaces the [CUSTOMER NAME] placeholder in tile names.
        if (jobj.firstName != null) {
            if (jobj.firstName.length() > 0)
                strFirstname = jobj.firstName + "'s";
            else
                strFirstname = "Untitled";
        } else
            strFirstname = "Untitled";
        binding.txtResname.setText(strFullname);
        // The stored theme colour, when non-empty, tints the resident name and must be a
        // parseColor string.
        if (localStorage.getString("theme", "") != null)
            if (localStorage.getString("theme", "").length() > 0)
                binding.txtResname.setTextColor(Color.parseColor(localStorage.getString("theme", "")));

        // An empty room is shown as Room No : N/A.
        if (jobj.room.length() == 0)
            stroom = "N/A";
        else
            stroom = jobj.room;

        binding.txtResroom.setText("Room No : " + stroom);

        // Hides the spinner started in initcomponents.
        binding.avicustomers.hide();
    }

    /**
     * Dispatches replies by request code. REQ_REPORT_SUBMISSION replies from Reportclicks reach
     * the default case and are ignored.
     */
    @Override
    public void successResponse(int reqCode, Object pojoObject) {
        switch (reqCode) {
            case WSUtils.REQ_CUSTOMER_TILES:
                // Stores the raw JSON text so loadPage can parse it.
                strResData = pojoObject.toString();
                loadPage();
                break;

            case WSUtils.REQ_PROCURA_CHANGE:
                // Closes the loading dialog opened by CallEnquiries.
                Common.hideLoadingDialog();
                parseProcuraEvents(pojoObject.toString());
                break;

            case WSUtils.REQ_SEND_FEEDBACK:
                // Closes the dialog opened by CallFeedback. The reply's error field chooses the
                // text: 0 shows response, and 1 shows errorMessage.
                Common.hideLoadingDialog();
                // Non-JSON replies, JSON without the expected fields, and error codes other than 0
                // or 1 all show the raw reply. The regex \" removes every double quote, so "Saved"
                // becomes Saved.
                if (Common.isJSONValid(pojoObject.toString())) {
                    try {
                        JSONObject jsonObject = new JSONObject(pojoObject.toString());
                        int error = jsonObject.getInt("error");
                        if (error == 0) {
                            String message = jsonObject.getString("response");
                            MessageDialog.showCustomMessage(activity, message);
                        } else if (error == 1) {
                            String message = jsonObject.getString("errorMessage");
                            MessageDialog.showCustomMessage(activity, message);
                        } else
                            MessageDialog.showCustomMessage(activity, pojoObject.toString().replaceAll("\\\"", ""));
                    } catch (JSONException e) {
                        MessageDialog.showCustomMessage(activity, pojoObject.toString().replaceAll("\\\"", ""));
                    }
                } else
                    MessageDialog.showCustomMessage(activity, pojoObject.toString().replaceAll("\\\"", ""));
                break;

            default:
                break;
        }
    }

    /**
     * Shows the enquiry reply from the messages field, with quotes and square brackets removed so
     * a JSON array reads as plain text; for example, ["Request logged"] becomes Request logged.
     * Invalid JSON or a missing field shows the whole reply with its quotes removed.
     */
    private void parseProcuraEvents(String string) {
        String strMsg = "";
        if (Common.isJSONValid(string)) {
            try {
                JSONObject jobject = new JSONObject(string);
                strMsg = jobject.getString("messages");
                MessageDialog.showAlertMessageschedule(activity, strMsg.replaceAll("\\\"", "").replaceAll("\\[", "").replaceAll("\\]", ""), null, null, false);
            } catch (JSONException e) {
                e.printStackTrace();
                MessageDialog.showAlertMessageschedule(activity, string.replaceAll("\\\"", ""), null, null, false);
            }
        } else
            MessageDialog.showAlertMessageschedule(activity, string.replaceAll("\\\"", ""), null, null, false);
    }

    /**
     * A rejected tiles request falls back to the bundled sample tiles. Rejected feedback or
     * enquiry requests close the dialog and show the str_reqlogin message.
     */
    @Override
    public void unSuccessResponse(final int reqCode, Object message) {
        switch (reqCode) {
            case WSUtils.REQ_CUSTOMER_TILES:
                loadofflinepage();
                break;

            case WSUtils.REQ_PROCURA_CHANGE:
            case WSUtils.REQ_SEND_FEEDBACK:
                Common.hideLoadingDialog();
                MessageDialog.showCustomMessage(activity, activity.getString(R.string.str_reqlogin));
                break;

            default:
                break;
        }
    }


    /**
     * Handles each request code the same way as unSuccessResponse.
     */
    @Override
    public void errorResponse(final int reqCode, String errorMessage) {
        switch (reqCode) {
            case WSUtils.REQ_CUSTOMER_TILES:
                loadofflinepage();
                break;

            case WSUtils.REQ_PROCURA_CHANGE:
            case WSUtils.REQ_SEND_FEEDBACK:
                Common.hideLoadingDialog();
                MessageDialog.showCustomMessage(activity, activity.getString(R.string.str_reqlogin));
                break;

            default:
                break;
        }
    }

    /**
     * Shows the no-connection message for any request code; only the tiles request also falls back
     * to the offline tiles.
     */
    @Override
    public void noInternetConnection(int reqCode) {
        Common.hideLoadingDialog();
        MessageDialog.showCustomMessage(activity, activity.getString(R.string.toast_no_connection));
        if (reqCode == WSUtils.REQ_CUSTOMER_TILES)
            loadofflinepage();
    }

    /**
     * Reads sample_resident_brief.json from the app assets through HttpHandler and passes it
     * through the same loadPage path as live data.
     */
    private void loadofflinepage() {
        Common.hideLoadingDialog();
        strResData = new HttpHandler().ReadAssets(activity, "sample_resident_brief.json");
        loadPage();
    }

    /**
     * Sends the contact-us form. The reply is handled under REQ_SEND_FEEDBACK, which closes the
     * dialog shown here.
     */
    private void CallFeedback(RequestBody body) {
        Common.showLoadingDialog(activity);
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().saveFeedback(body);
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_SEND_FEEDBACK, call, this);
        Common.CallUserActions("Feedback", "Submit", activity, this);
    }

    /**
     * Sends an enquiry through the what's-happening API client. The reply is handled under
     * REQ_PROCURA_CHANGE, which closes the dialog shown here and shows the messages text.
     */
    private void CallEnquiries(RequestBody body) {
        Common.showLoadingDialog(activity);
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().updatesouthcareschedules (body);
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_PROCURA_CHANGE, call, this);
        Common.CallUserActions("Enquiries", "Submit", activity, this);
    }


    /**
     * Starts a download through DownloadFile with the tile's tag, name, refcode and originalTag,
     * but only when ConnectionDetector reports a connection. Otherwise it shows a short toast.
     */
    private void LoadPdf(final ResidentBrief res) {
        ConnectionDetector cd = new ConnectionDetector(getContext());
        if (cd.isConnectingToInternet()) {
            new DownloadFile().runDownload(res.tag,res.name,res.refcode,res.originalTag);
        } else {
            Toast.makeText(getActivity(), R.string.toast_no_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens PlayActivity with the tile's tag and name as extras, under the keys given by the
     * str_tag and str_page_title string resources.
     */
    private void NavigateYoutube(ResidentBrief res) {
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.str_tag), res.tag);
        bundle.putString(getString(R.string.str_page_title), res.name);
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Resolves a weblink tile. It fetches the stored server plus the link, and if the JSON reply
     * has a non-empty url, opens that url in FileFragment titled with tempWeblink. Any other reply
     * shows a coming-soon toast.
     */
    private void CallWebLink(String weblink) {
        binding.avicustomers.setVisibility(View.VISIBLE);
        if (weblink != null) {
            // User id placeholders are filled with the stored family_id when it is set, otherwise
            // with the user's own id. The bracketed forms are replaced first so their brackets go
            // too: x?uid=[user_id] with id 42 becomes x?uid=42, whereas replacing user_id alone
            // would leave x?uid=[42].
            if (weblink.toLowerCase().contains("user_id")) {
                String userid = localStorage.getString("id", "");
                if (localStorage.getString("family_id","").length() > 0)
                    userid = localStorage.getString("family_id","");

                weblink = weblink.replace("[user_id]", userid);
                weblink = weblink.replace("[USER_ID]", userid);
                weblink = weblink.replace("user_id", userid);
                weblink = weblink.replace("USER_ID", userid);
            }
        }
        // Keeps one queue for the fragment instead of creating one per tap.
        if (webLinkQueue == null)
            webLinkQueue = Volley.newRequestQueue(activity);
        RequestQueue queue = webLinkQueue;
        // The URL is the stored server base, a slash, then the link; base S and link api/x give
        // S/api/x.
        StringRequest getRequest = new StringRequest(Request.Method.GET, localStorage.getString("server", "")+"/"+weblink,
                response -> {
                    if (Common.isJSONValid(response)) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without url, or an exception while reading it or opening the
                            // page, ends in the coming-soon toast.
                            if (jsonObject.has("url")) {
                                // org.json's getString returns the text null for a JSON null, so
                                // the equals check treats url: null like an empty value.
                                if (jsonObject.getString("url") == null || jsonObject.getString("url").equals("null") || jsonObject.getString("url").length()==0)
                                    Common.showToast(activity, "This feature coming soon");
                                else {
                                    binding.avicustomers.setVisibility(View.GONE);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Key", "Nolabel");
                                    bundle.putString(getString(R.string.str_tag), jsonObject.getString("url"));
                                    bundle.putString(getString(R.string.str_page_title), tempWeblink);
                                    FileFragment fileFragment = new FileFragment();
                                    fileFragment.setArguments(bundle);
                                    replaceFragment(fileFragment, true, false, false, bundle);
                                }
                            } else
                                Common.showToast(activity, "This feature coming soon");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Common.showToast(activity, "This feature coming soon");
                        }
                    } else
                        Common.showToast(activity, "This feature coming soon");
                    // Hides the spinner on every reply path, including those that only show a
                    // toast.
                    binding.avicustomers.setVisibility(View.GONE);
                },
                error -> {
                    // A network or HTTP error shows the Volley error text.
                    binding.avicustomers.setVisibility(View.GONE);
                    Common.showToast(activity, error.toString());
                });
        queue.add(getRequest);
    }

    /**
     * Logs a Staff to Resident action whose text is the staff member's first and last name, then
     * Calling, then the resident's name. Its reply reaches the default case of successResponse.
     */
    private void Reportclicks(Resident jobj) {
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().submitAction("", localStorage.getString("id", ""), "Staff to Resident", localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "") + " Calling " + jobj.firstName + " " + jobj.lastName, localStorage.getString("siteId", ""));
        new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_REPORT_SUBMISSION, call, this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Shows a list in a fresh adapter with a new two-column layout manager. Back navigation uses
     * this method; taps use the holder's setadapterfunction, which does the same.
     */
    private void setadapterfunctionclass(List<ResidentBrief> filteredlist4) {
        binding.listResidentBrief.removeAllViews();
        ResidentBriefAdapter adapter = new ResidentBriefAdapter(filteredlist4);
        binding.listResidentBrief.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.listResidentBrief.setAdapter(adapter);
    }

    /**
     * Binds tiles in one of two layouts chosen per tile and handles taps on every bound tile. As
     * an inner class it reads and changes the fragment's posts, filtered lists, showarray and jobj
     * directly.
     */
    private class ResidentBriefAdapter extends RecyclerView.Adapter<ResidentBriefAdapter.MyViewHolder> {
        MyViewHolder viewHolder;
        List<ResidentBrief> resList;
        /**
         * Set in onCreateViewHolder, which runs before any bind or tap uses it.
         */
        LocalStorage localStorage;
        /**
         * View type codes returned by getItemViewType. MyViewHolder's constructor compares against
         * the literal 2, so newui must stay 2.
         */
        private final int oldui=1;private final int newui=2;
        public ResidentBriefAdapter(List<ResidentBrief> dataList) {
            resList = dataList;
        }

        /**
         * An icontype of full, in any case, selects the new layout; any other value, empty or
         * null, selects the old one. For example, Full gives newui and tile gives oldui.
         */
        public int getItemViewType(final int position) {
            String ui = "";
            if(resList.get(position).icontype != null)
                if(resList.get(position).icontype.length() > 0)
                    ui = resList.get(position).icontype;
            if(ui.length() > 0){
                if(ui.equalsIgnoreCase("full"))
                    return newui;
                else
                    return oldui;
            } else {
                return oldui;
            }
        }

        /**
         * Binds a new-layout tile: the name text with its placeholders filled, the text colour and
         * the icon. With showtext off, the text view is hidden.
         */
        private void configureNewUI(MyViewHolder holder, final ResidentBrief res, int position) {
            if (res.showtext) {
                if (res.name != null) {
                    if (res.name.length() > 0) {

                        String strmsg = res.name;
                        // Placeholders are replaced in the tile object itself, so later binds see
                        // the filled text. [CUSTOMER] takes the full name, and [CUSTOMER NAME]
                        // takes the possessive first name, so [customer name] profile becomes
                        // Ann's profile. Only the all-upper and all-lower forms are matched. In
                        // this layout the replacement runs only when showtext is set.
                        if (res.name.contains("[CUSTOMER]") || res.name.contains("[customer]")) {
                            res.name = res.name.replace("[CUSTOMER]", strFullname);
                            res.name = res.name.replace("[customer]", strFullname);
                        }
                        if (res.name.contains("[CUSTOMER NAME]") || res.name.contains("[customer name]")) {
                            res.name = res.name.replace("[CUSTOMER NAME]", strFirstname);
                            res.name = res.name.replace("[customer name]", strFirstname);
                        }
                    }
                }
            }
            if (res.showtext) {
                if (res.name != null) {
                    if (res.name.length() > 0) {

                        // Line breaks become <br /> because Html.fromHtml treats raw newlines as
                        // spaces; Meal\nMenu then shows on two lines.
                        String t = res.name;
                        t = t.replace("\r\n", "<br />");
                        t = t.replace("\n", "<br />");
                        holder.bindinghomeadapter.txttileimg.setVisibility(View.VISIBLE);
                        // The two-argument fromHtml exists from API 24; older versions use the
                        // one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.bindinghomeadapter.txttileimg.setText(Html.fromHtml(t, Html.FROM_HTML_MODE_COMPACT));
                        } else
                            holder.bindinghomeadapter.txttileimg.setText(Html.fromHtml(t));
                    }
                }

            }else
                holder.bindinghomeadapter.txttileimg.setVisibility(View.GONE);

            // The tile's own fontcolor wins; otherwise the stored theme colour is used if present.
            // Both must be strings parseColor accepts.
            if (res.fontcolor != null && res.fontcolor.length() != 0)
                holder.bindinghomeadapter.txttileimg.setTextColor(Color.parseColor(res.fontcolor));
            else if (localStorage.getString("theme", "") != null)
                if (localStorage.getString("theme", "").length() > 0)
                    holder.bindinghomeadapter.txttileimg.setTextColor(Color.parseColor(localStorage.getString("theme", "")));

            // Glide loads the icon and shows ic_no_image on failure. Both listener methods return
            // false, so Glide's own handling of the result goes ahead.
            Glide.with(getActivity()).load(res.icon)
                    .error(R.drawable.ic_no_image)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            return false;
                        }
                    })
                    .into(holder.bindinghomeadapter.imgtile);

        }

        /**
         * Binds an old-layout tile: an optional icon tint, the name or Untitled, the text colour,
         * the tile background and the icon.
         */
        private void configureoldUI(MyViewHolder holder, final ResidentBrief res, int position) {

            // The btnfilter colour, when stored and not the text "null", tints every old-layout icon.
            if (localStorage.getString("btnfilter", "") != null)
                if (localStorage.getString("btnfilter", "").length() > 0 && !localStorage.getString("btnfilter", "").equals("null"))
                    holder.itemFamilyBinding.imgtile.setColorFilter(Color.parseColor(localStorage.getString("btnfilter", "")));

            // Clears text left from a recycled holder when the tile hides its name.
            if (!res.showtext)
                holder.itemFamilyBinding.txttile.setText("");
            if (res.name != null) {
                if (res.name.length() > 0) {

                    String strmsg = res.name;
                    // In this layout the placeholders are filled whether or not showtext is set,
                    // unlike the new layout.
                    if (res.name.contains("[CUSTOMER]") || res.name.contains("[customer]")) {
                        res.name = res.name.replace("[CUSTOMER]", strFullname);
                        res.name = res.name.replace("[customer]", strFullname);
                    }
                    if (res.name.contains("[CUSTOMER NAME]") || res.name.contains("[customer name]")) {
                        res.name = res.name.replace("[CUSTOMER NAME]", strFirstname);
                        res.name = res.name.replace("[customer name]", strFirstname);
                    }


                    if (res.showtext) {
                        if (res.name != null) {
                            if (res.name.length() > 0) {

                                String t = res.name;
                                t = t.replace("\r\n", "<br />");
                                t = t.replace("\n", "<br />");

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    holder.itemFamilyBinding.txttile.setText(Html.fromHtml(t, Html.FROM_HTML_MODE_COMPACT));
                                } else
                                    holder.itemFamilyBinding.txttile.setText(Html.fromHtml(t));
                            }
                        }

                    }
                } else {
                    // A tile with showtext set and a null or empty name shows Untitled.
                    if (res.showtext) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.itemFamilyBinding.txttile.setText("Untitled");
                        } else
                            holder.itemFamilyBinding.txttile.setText("Untitled");
                    }
                }
            } else {
                if (res.showtext) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.itemFamilyBinding.txttile.setText("Untitled");
                    } else
                        holder.itemFamilyBinding.txttile.setText("Untitled");
                }
            }
            // Uses the same colour rule as the new layout: the tile's fontcolor, else the stored
            // theme.
            if (res.fontcolor != null && res.fontcolor.length() != 0)
                holder.itemFamilyBinding.txttile.setTextColor(Color.parseColor(res.fontcolor));
            else if (localStorage.getString("theme", "") != null)
                if (localStorage.getString("theme", "").length() > 0)
                    holder.itemFamilyBinding.txttile.setTextColor(Color.parseColor(localStorage.getString("theme", "")));

            // A tile btncolor gives a solid background, passed as both gradient ends together with
            // the user's tile corner; clearing the resource first removes the layout background.
            // Otherwise the user's tile gradient is applied on each bind, which replaces any
            // btncolor left from a recycled holder.
            if (res.btncolor != null && res.btncolor.length() != 0) {
                holder.itemFamilyBinding.maintileslayout.setBackgroundResource(0);
                Common.customView(holder.itemFamilyBinding.maintileslayout, res.btncolor, res.btncolor, MyApplication.getInstance().user.tilecorner);
            } else {
                Common.customView(holder.itemFamilyBinding.maintileslayout, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
            }

            // Loads the icon the same way as the new layout.
            Glide.with(getActivity()).load(res.icon)
                    .error(R.drawable.ic_no_image)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                            return false;
                        }
                    })
                    .into(holder.itemFamilyBinding.imgtile);

        }

        /**
         * Inflates the layout for the view type. Old-layout roots get the user's tile gradient and
         * corner at creation, and any unexpected type is built as the old layout.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            MyViewHolder myViewHolder;
            View v;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Fetches LocalStorage here because the bind and click code read the adapter's own
            // field.
            localStorage = LocalStorage.getInstance(parent.getContext());
            switch (viewType)
            {
                // New-layout roots keep the background they were inflated with.
                case newui:
                    v = inflater.inflate(R.layout.adapter_home_tiles_newui, parent, false);
                    myViewHolder = new MyViewHolder(v,viewType);
                    break;
                case oldui:
                    v = inflater.inflate(R.layout.adapter_home_tiles, parent, false);
                    Common.customView(v, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
                    myViewHolder = new MyViewHolder(v,viewType);
                    break;
                default:
                    v = inflater.inflate(R.layout.adapter_home_tiles, parent, false);
                    Common.customView(v, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
                    myViewHolder = new MyViewHolder(v,oldui);
                    break;
            }
            return myViewHolder;
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final ResidentBrief res = resList.get(position);
            if (res.icon != null)
                if (res.icon.length() > 0) {
                    String strImage = res.icon;
                    res.icon = strImage.replace("http://", "https://");
                }
            // Uses the holder's view type, which was produced by getItemViewType for a tile at
            // this position.
            switch (holder.getItemViewType())
            {
                case newui:
                    configureNewUI(holder,res,position);
                    break;
                case oldui:
                    configureoldUI(holder,res,position);
                    break;
                default:
                    configureoldUI(holder,res,position);
                    break;
            }
        }
        /**
         * Builds a solid rounded shape. The eight radii are the x and y radius of each of the four
         * corners, all set to the user's tilecorner value. bgColor must be a parseColor string.
         */
        private Drawable getDrawableWithRadius(final String bgColor) {
            GradientDrawable shape = new GradientDrawable();
            final float radius = MyApplication.getInstance().user.tilecorner;
            shape.setCornerRadii(new float[] { radius, radius, radius, radius, radius, radius, radius,radius });
            shape.setColor(Color.parseColor(bgColor));
            return shape;
        }

        @Override
        public int getItemCount() {
            // Size of the list given to this adapter; an empty list shows an empty grid.
            return resList.size();
        }
        @Override
        public long getItemId(final int position) {
            return position;
        }

        /**
         * Holds one of the two bindings, depending on the view type, and handles taps on the
         * tile's main layout.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private AdapterHomeTilesBinding itemFamilyBinding;
            private AdapterHomeTilesNewuiBinding bindinghomeadapter;

            /**
             * Sizes are fixed at construction from Common.SCREEN_WIDTH, which is why
             * onConfigurationChanged reattaches the adapter to get new holders.
             */
            public MyViewHolder(View view, int viewtype) {
                super(view);
                if(viewtype == 2){
                    bindinghomeadapter = DataBindingUtil.bind(itemView);
                    bindinghomeadapter.maintileslayout.setOnClickListener(this);
                    // The new-layout image is square: half the screen width less dpToPx(20). With
                    // SCREEN_WIDTH 1080 and dpToPx(20) returning 60, each side is 540 - 60 = 480
                    // px.
                    bindinghomeadapter.imgtile.getLayoutParams().height = Common.SCREEN_WIDTH / 2 - Common.dpToPx(20);
                    bindinghomeadapter.imgtile.getLayoutParams().width = Common.SCREEN_WIDTH / 2 - Common.dpToPx(20);
                    // The curved background also supplies the view outline, so setClipToOutline
                    // clips the image to its rounded shape.
                    bindinghomeadapter.imgtile.setBackgroundResource(R.drawable.bg_curved_blue_new1);
                    bindinghomeadapter.imgtile.setClipToOutline(true);
                }else{
                    itemFamilyBinding = DataBindingUtil.bind(itemView);
                    itemFamilyBinding.maintileslayout.setOnClickListener(this);
                    itemFamilyBinding.txttile.measure(0, 0); // unconstrained measure so the text height can be added to the tile size
                    // Old-layout tiles are square: a third of the width plus dpToPx(5) plus the
                    // measured text height. With 1080, 15 and 50 that gives 360 + 15 + 50 = 425
                    // px. No tile is bound yet, so the height is that of the layout's initial
                    // text.
                    itemFamilyBinding.rlItem.getLayoutParams().width = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5)+(itemFamilyBinding.txttile.getMeasuredHeight());
                    itemFamilyBinding.rlItem.getLayoutParams().height = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5)+(itemFamilyBinding.txttile.getMeasuredHeight());
                    // The icon is a third of the width less dpToPx(50), so with 1080 and 150 it is
                    // 360 - 150 = 210 px.
                    itemFamilyBinding.imgtile.getLayoutParams().height = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
                    itemFamilyBinding.imgtile.getLayoutParams().width = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
                }
            }

            /**
             * Reports the tap, drills into the tile's children if it has any, and otherwise runs
             * the tile's action.
             */
            @Override
            public void onClick(final View view) {
                int pos = getAdapterPosition();
                // jobj is set by Showlist before any tile exists, so the resident fields read
                // below are available.
                final ResidentBrief fmob = resList.get(pos);
                String str = "";
                // The refcode sent in the report has every btn removed, so btnMeals becomes Meals.
                if (fmob.refcode != null)
                    if (fmob.refcode.length() > 0) {
                        str = fmob.refcode;
                        if (fmob.refcode.contains("btn"))
                            str = fmob.refcode.replace("btn", "");
                    }

                Call<JsonElement> call = MyApplication.getWsClientListenerLocal().submitAction("", localStorage.getString("id", ""), fmob.name, str, localStorage.getString("siteId", ""));
                // The report's reply goes to MainActivity.parent, not to this fragment.
                new WSUtils().requestForJsonObject(getActivity(), WSUtils.REQ_REPORT_SUBMISSION, call, MainActivity.parent);

                // Shared bundle handed to the simple page destinations near the end. Keys are
                // spelled as written, including orginaltag.
                Bundle bundle = new Bundle();

                if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                    bundle.putString("orginaltag", fmob.originalTag);
                else
                    bundle.putString("orginaltag", "");

                // Missing values are stored as empty strings, so each key always holds a string.
                if (fmob.name != null && fmob.name.length() > 0)
                    bundle.putString("pagetitle", fmob.name);
                else
                    bundle.putString("pagetitle", "");

                if (fmob.refcode != null && fmob.refcode.length() > 0)
                    bundle.putString("refcode", fmob.refcode);
                else
                    bundle.putString("refcode", "");

                // The resident's id and siteId are saved as family_id and family_siteid, so
                // CallWebLink and the enquiry form act for this resident afterwards.
                if (jobj.id != null) {
                    if (jobj.id.length() > 0){
                        bundle.putString("id", jobj.id);
                        localStorage.putString("family_id", jobj.id);
                    }
                }
                if (jobj.siteId != null) {
                    if (jobj.siteId.length() > 0) {
                        bundle.putString("siteId", jobj.siteId);
                        localStorage.putString("family_siteid", jobj.siteId);
                    }
                }

                // changeTag's result is written back into the tile, so the next tap on this tile
                // starts from the changed tag.
                if (fmob.tag != null && fmob.tag.length() > 0)
                    fmob.tag = Common.changeTag(fmob.tag);

                if (fmob.tag != null && fmob.tag.length() > 0)
                    bundle.putString("tag", fmob.tag);
                else
                    bundle.putString("tag", "");

                // The first empty level receives the tapped tile's children, which are the posts
                // that are visible and whose level equals its refcode. When all four levels are
                // filled, matches are added to filteredlist4.
                if (filteredlist1.size() == 0) {
                    navigationloop(posts.size(), fmob.refcode, filteredlist1);

                } else if (filteredlist2.size() == 0) {
                    navigationloop(posts.size(), fmob.refcode, filteredlist2);

                } else if (filteredlist3.size() == 0) {
                    navigationloop(posts.size(), fmob.refcode, filteredlist3);

                } else if (filteredlist4.size() == 0) {
                    navigationloop(posts.size(), fmob.refcode, filteredlist4);

                } else {

                    navigationloop(posts.size(), fmob.refcode, filteredlist4);
                }


                // Shows the deepest filled level only if it is deeper than the depth on screen, so
                // a tile with no children falls through to its action. Example: at depth 1, a tile
                // with three children fills filteredlist2 and shows it with showarray 2. A
                // childless tile leaves filteredlist2 empty, and filteredlist1 is not deeper than
                // 1, so the else branch runs.
                if (filteredlist4.size() > 0 && showarray < 4) {
                    showarray = 4;
                    setadapterfunction(filteredlist4);
                } else if (filteredlist3.size() > 0 && showarray < 3) {
                    showarray = 3;
                    setadapterfunction(filteredlist3);
                } else if (filteredlist2.size() > 0 && showarray < 2) {
                    showarray = 2;
                    setadapterfunction(filteredlist2);
                } else if (filteredlist1.size() > 0 && showarray < 1) {
                    showarray = 1;
                    setadapterfunction(filteredlist1);
                    // Entering the first level registers the back-press hook; deeper levels keep
                    // the same registration.
                    onResumeactivity();
                }
                else {
                    // Tags starting with mail open an email chooser whatever the contenttype, and
                    // nothing further runs.
                    if (fmob.tag != null && fmob.tag.length() > 0
                            && (fmob.tag.startsWith("mailto") || fmob.tag.startsWith("mail"))) {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse(fmob.tag));
                        startActivity(Intent.createChooser(emailIntent, "Send Email"));
                        return;
                    }
                    // Page tiles choose a destination by refcode. Some comparisons are exact and
                    // case-sensitive, while others compare the lowercased refcode. A refcode that
                    // matches none shows Tile not configured.
                    if (fmob.contenttype.contentEquals("page")) {

                            // notes opens NotesFragment with the resident's userId.
                            if ("notes".equals(fmob.refcode)) {
                                Bundle bundlze = new Bundle();
                                bundlze.putString("userId", jobj.userId);
                                NotesFragment notesFragment = new NotesFragment();
                                replaceFragment(notesFragment, true, false, false, bundlze);
                            } else if ("videocall".equals(fmob.refcode)) {
                                // videocall and voicecall both open the call screen through
                                // CallRes, in videocall and generalcall mode respectively.
                                CallRes("videocall");
                            } else if ("voicecall".equals(fmob.refcode)) {
                                CallRes("generalcall");
                            } else if (fmob.refcode.toLowerCase().contains("btnmyscheduler") || "myscheduler".equals(fmob.refcode.toLowerCase())) {
                                // Matches a refcode containing btnmyscheduler in any case, or
                                // exactly myscheduler. The calendar fragment receives the
                                // originalTag and the resident's id, siteId and full name.
                                Bundle _bundle = new Bundle();
                                if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                                    _bundle.putString("orginaltag", fmob.originalTag);
                                else
                                    _bundle.putString("orginaltag", "");
                                _bundle.putString("id", jobj.id);
                                _bundle.putString("siteId", jobj.siteId);
                                _bundle.putString("name", jobj.firstName + " " + jobj.lastName);

                                ItemFragment notesFragmen = new ItemFragment();
                                replaceFragment(notesFragmen, true, false, false, _bundle);
                            } else if ("wellness".equals(fmob.refcode)) {
                                // wellness tiles have no action here
                            } else if ("btnConcierge".equals(fmob.refcode)) {
                                // btnConcierge opens CategoryFragment with the originalTag and the
                                // resident's id and siteId.
                                Bundle _bundle = new Bundle();
                                if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                                    _bundle.putString("orginaltag", fmob.originalTag);
                                else
                                    _bundle.putString("orginaltag", "");
                                _bundle.putString("id", jobj.id);
                                _bundle.putString("siteId", jobj.siteId);

                                CategoryFragment conciergeFragment = new CategoryFragment();
                                replaceFragment(conciergeFragment, true, false, false, _bundle);
                            } else if ("familycall".equals(fmob.refcode)) {

                                Bundle bundlze = new Bundle();
                                bundlze.putString("id", jobj.id);
                                bundlze.putString("siteId", jobj.siteId);
                                // The call fragment's firstname argument holds the full name when
                                // a last name exists, and only the first name otherwise.
                                String resName = jobj.firstName;
                                if (jobj.lastName != null) {
                                    if (jobj.lastName.length() > 0)
                                        resName = jobj.firstName + " " + jobj.lastName;
                                }
                                bundlze.putString("firstname", resName);
                                bundlze.putString("room", jobj.room);
                                bundlze.putString(getString(R.string.str_page_title), fmob.name);
                                bundlze.putString("Residentname", strFullname);
                                if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                                    bundlze.putString("orginaltag", fmob.originalTag);
                                else
                                    bundlze.putString("orginaltag", "");
                                FamilyCallFragment familyCallFragment = new FamilyCallFragment();
                                replaceFragment(familyCallFragment, true, false, false, bundlze);
                            } else if ("publishedPosts".equals(fmob.refcode)) {
                                // publishedPosts opens the posts fragment with the resident ids,
                                // the tag, the title and the keyuser value stafffamily.
                                Bundle bundlze = new Bundle();
                                bundlze.putString("id", jobj.id);
                                bundlze.putString("siteId", jobj.siteId);
                                if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                                    bundlze.putString("orginaltag", fmob.originalTag);
                                else
                                    bundlze.putString("orginaltag", "");
                                // fmob.tag has already been through changeTag above and passes
                                // through it once more here.
                                bundlze.putString(getString(R.string.str_tag), Common.changeTag(fmob.tag));
                                bundlze.putString(getString(R.string.str_page_title), fmob.name);
                                bundlze.putString("keyuser", "stafffamily");

                                PublishedpostsFragment publishedPostsFragment = new PublishedpostsFragment();
                                replaceFragment(publishedPostsFragment, true, false, false, bundlze);
                            } else if ("publishedpostsnew".equals(fmob.refcode.toLowerCase())) {
                                // publishedpostsnew is matched in any case and opens
                                // Mainscreenwhatshappening with the same arguments as
                                // publishedPosts.
                                Bundle bundlze = new Bundle();
                                bundlze.putString("id", jobj.id);
                                bundlze.putString("siteId", jobj.siteId);
                                if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                                    bundlze.putString("orginaltag", fmob.originalTag);
                                else
                                    bundlze.putString("orginaltag", "");
                                bundlze.putString(getString(R.string.str_tag), Common.changeTag(fmob.tag));
                                bundlze.putString(getString(R.string.str_page_title), fmob.name);
                                bundlze.putString("keyuser", "stafffamily");

                                Mainscreenwhatshappening publishedPostsFragment = new Mainscreenwhatshappening();
                                replaceFragment(publishedPostsFragment, true, false, false, bundlze);
                            }
                            else if ("btnbookvisit".equals(fmob.refcode.toLowerCase()))
                            {
                                // btnbookvisit, in any case, opens Bookingmain with the same
                                // arguments.
                                Bundle bundlze = new Bundle();
                                bundlze.putString("id", jobj.id);
                                bundlze.putString("siteId", jobj.siteId);
                                if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                                    bundlze.putString("orginaltag", fmob.originalTag);
                                else
                                    bundlze.putString("orginaltag", "");
                                bundlze.putString(getString(R.string.str_tag), Common.changeTag(fmob.tag));
                                bundlze.putString(getString(R.string.str_page_title), fmob.name);
                                bundlze.putString("keyuser", "stafffamily");

                                Bookingmain roomBooking = new Bookingmain();
                                replaceFragment(roomBooking, true, false, false, bundlze);
                        }
                            else if ("btnbtnConSurvey".equals(fmob.refcode)) {
                            // The refcode matched is exactly btnbtnConSurvey; the tile opens as a
                            // FileFragment page with the Nolabel key.
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("Key", "Nolabel");
                            if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                                bundle1.putString("orginaltag", fmob.originalTag);
                            else
                                bundle1.putString("orginaltag", "");
                            bundle1.putString(getString(R.string.str_tag), Common.changeTag(fmob.tag));
                            bundle1.putString(getString(R.string.str_page_title), fmob.name);
                            FileFragment fileFragment = new FileFragment();
                            fileFragment.setArguments(bundle1);
                            replaceFragment(fileFragment, true, false, false, bundle1);
                        }else if ("btntelephone".equals(fmob.refcode.toLowerCase())) {
                            // ACTION_DIAL fills the dialer with tel: plus the tag without placing
                            // the call; an empty tag shows a toast instead.
                            if (fmob.tag != null && fmob.tag.length() > 0) {
                                Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
                                phoneIntent.setData(Uri.parse("tel:" + fmob.tag));
                                startActivity(phoneIntent);
                            } else
                                Common.showToast(activity, "Phone number not available");
                        }
                            else if ("customervideocall".equals(fmob.refcode.toLowerCase())) {
                                // customervideocall, in any case, opens the same video call as
                                // videocall.
                                CallRes("videocall");
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("btncontactus"))) {
                                // Contact-us tiles open Common's contact dialog with a HomeTiles
                                // copy of the tile's name, tag and refcode. The callback receives
                                // the chosen contact method, the message text and that copy.
                                HomeTiles homeTiles = new HomeTiles();
                                homeTiles.name = fmob.name;
                                homeTiles.tag = fmob.tag;
                                homeTiles.refcode = fmob.refcode;
                                Common.showDialogContactus((method, message, homeTiles1) -> {
                                    String   familyname = "";
                                    // The resident's family_name is sent only for user types 6, 10
                                    // and 35; other user types send an empty ResidentName.
                                    if(localStorage.getInt("userType",0)==6 || localStorage.getInt("userType",0)==10 ||  localStorage.getInt("userType",0)==35)
                                        familyname = localStorage.getString("family_name","");
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("UserFeedback", homeTiles1.name);
                                        jsonObject.put("Message", message);
                                        jsonObject.put("UserId", localStorage.getString("id", ""));
                                        jsonObject.put("SiteId", localStorage.getString("siteId", ""));
                                        jsonObject.put("ResidentName", familyname);
                                        // The tile's tag is sent as the email type.
                                        jsonObject.put("EmailType", homeTiles1.tag);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // A JSONException while building the object leaves the fields
                                    // already put, and the body is still sent.
                                    RequestBody body = RequestBody.create(WSUtils.MEDIA_TYPE, jsonObject.toString());
                                    CallFeedback(body);
                                },homeTiles);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("btnenquiry"))) {
                                // Enquiry tiles reuse the same dialog but send the message as a
                                // service request instead of feedback.
                                HomeTiles homeTiles = new HomeTiles();
                                homeTiles.name = fmob.name;
                                homeTiles.tag = fmob.tag;
                                homeTiles.refcode = fmob.refcode;
                                Common.showDialogContactus((method, message, homeTiles1) -> {
                                    try {
                                        String familyid = localStorage.getString("id", "");
                                        // The resident id is the stored family_id for user types
                                        // 6, 10, 35, 2 and 7 when it is set. For type 5, and
                                        // otherwise, it is the user's own id.
                                        if(localStorage.getInt("userType",0)==6 || localStorage.getInt("userType",0)==10 ||  localStorage.getInt("userType",0)==35 || localStorage.getInt("userType",0)==2 || localStorage.getInt("userType",0)==7){
                                            if(localStorage.getString("family_id", "") != null)
                                                if(localStorage.getString("family_id", "").length() > 0)
                                                    familyid = localStorage.getString("family_id", "");
                                        }

                                        if(localStorage.getInt("userType",0)==5){
                                            familyid = localStorage.getString("id", "");
                                        }
                                        // The message must hold a subject and a reason separated
                                        // by ~, and the service type is the text before the first
                                        // -. Example: Maintenance - Leak~Tap drips gives subject
                                        // Maintenance - Leak, reason Tap drips and ServiceType
                                        // Maintenance. Without a ~, reasons[1] throws, the outer
                                        // catch logs it, and nothing is sent.
                                        String[] subject = message.split("~");
                                        String[] reasons = message.split("~");
                                        String headtext, msg;
                                        headtext = subject[0];

                                        msg = reasons[1];

                                        String s1 = message;
                                        String[] words = s1.split("-");

                                        String servicetype = words[0].trim();

                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("createdBy", localStorage.getString("id", ""));
                                            jsonObject.put("siteId", localStorage.getString("siteId", ""));
                                            jsonObject.put("subject", headtext);
                                            // The description joins the contact method and the
                                            // reason with a blank line between them.
                                            jsonObject.put("description", "Preferred contact method : " + method + "\n\nReason : " + msg);
                                            jsonObject.put("residentId", familyid);
                                            jsonObject.put("ServiceType", servicetype);
                                            jsonObject.put("AppCode", "BUPA");
                                            jsonObject.put("Requestor", localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", ""));
                                            // Sent as UTF-8 JSON through CallEnquiries.
                                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                                            CallEnquiries(body);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                },homeTiles);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("btnnotifications"))) {
                                // These simple destinations receive the shared bundle built above.
                                replaceFragment(new MyMessagesFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("btndetails"))) {
                                replaceFragment(new UserDetailsFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("btnchngpwd"))) {
                                replaceFragment(new PasswordFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("btnpreferences"))) {
                                replaceFragment(new PreferenceFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("vehiclebookings"))) {
                                // Vehicle screens also receive the resident's userId in the shared
                                // bundle.
                                bundle.putString("userId", jobj.userId);
                                replaceFragment(new MyBookingFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("selfdrive"))
                                    || (fmob.refcode.toLowerCase().contentEquals("chauffeur"))) {
                                bundle.putString("userId", jobj.userId);
                                replaceFragment(new DriveFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("btnmeals"))) {
                                // Sets the meal module's static tabposition to 0 before opening
                                // its home fragment.
                                mycc.cic.bupaconnect.MealOrder.Common.tabposition = 0;
                                replaceFragment(new MealHomeFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("placemealorder"))) {
                                replaceFragment(new MealCategoryFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("myordersmeals"))) {
                                replaceFragment(new mycc.cic.bupaconnect.Instantmeals.MyOrdersFragment(), true, false, false, bundle);
                            }
                            else if((fmob.refcode.toLowerCase().contentEquals("guestorder"))) {
                                replaceFragment(new GuestCategoryFragment(), true, false, false, bundle);
                            }
                            else {
                                Common.showToast(activity, "Tile not configured");
                            }
                        } else if (fmob.contenttype.contentEquals("web")) {

                            // Web tiles open the changed tag in FileFragment, titled with the tile
                            // name.
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("Key", "Nolabel");
                            if (fmob.originalTag != null && fmob.originalTag.length() > 0)
                                bundle2.putString("orginaltag", fmob.originalTag);
                            else
                                bundle2.putString("orginaltag", "");
                            bundle2.putString(getString(R.string.str_tag), Common.changeTag(fmob.tag));
                            bundle2.putString(getString(R.string.str_page_title), fmob.name);
                            FileFragment fileFragment = new FileFragment();
                            fileFragment.setArguments(bundle2);
                            replaceFragment(fileFragment, true, false, false, bundle2);

                        } else if (fmob.contenttype.toLowerCase().contentEquals("weblink")) {
                            // Weblink tiles need a server lookup first; a null or empty tag only
                            // shows a toast.
                            if (fmob.tag != null) {
                                if (fmob.tag.length() != 0) {
                                    String strWeblink = Common.changeTag(fmob.tag);
                                    // Set before the request so the reply can title the page.
                                    tempWeblink = fmob.name;
                                    CallWebLink(strWeblink);
                                } else
                                    Common.showToast(activity, "This feature coming soon");
                            } else
                                Common.showToast(activity, "This feature coming soon");
                        } else if (fmob.contenttype.contentEquals("pdf")) {
                            // PDF tiles are handed to the download path rather than shown in this
                            // fragment.
                            LoadPdf(fmob);
                        } else if (fmob.contenttype.toLowerCase().contentEquals("video")) {
                            // Video tiles play through PlayActivity when the refcode is
                            // btnintrovideo or the tag contains youtube. Youtube tiles play only
                            // for btnintrovideo.
                            if (fmob.refcode.toLowerCase().contentEquals("btnintrovideo")) {
                                NavigateYoutube(fmob);
                            } else {
                                if (fmob.tag.contains("youtube")) {
                                    NavigateYoutube(fmob);
                                } else {
                                    Toast.makeText(activity, "Tile not configured", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (fmob.contenttype.toLowerCase().contentEquals("youtube")) {
                            if (fmob.refcode.toLowerCase().contentEquals("btnintrovideo")) {
                                NavigateYoutube(fmob);
                            } else {
                                Toast.makeText(activity, "Tile not configured", Toast.LENGTH_SHORT).show();
                            }
                        } else if (fmob.contenttype.toLowerCase().contentEquals("webext")) {
                            // Webext tiles open the tag in an external viewer when it contains
                            // http: or https:. A contenttype matching none of these branches does
                            // nothing beyond the report already sent.
                            if (fmob.tag == null) {
                                Common.showToast(activity, "This feature coming soon");
                            } else {
                                String url = fmob.tag;
                                if (url.contains("http:") || url.contains("https:")) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fmob.tag)));
                                } else {
                                    Common.showToast(activity, "This feature coming soon");
                                }
                            }
                        }
                }
            }

            public ViewDataBinding getBinding() {
                return null;
            }

            /**
             * Works like the fragment's setadapterfunctionclass: a fresh adapter over the list in
             * a two-column grid.
             */
            private void setadapterfunction(List<ResidentBrief> filteredlist4) {
                binding.listResidentBrief.removeAllViews();
                ResidentBriefAdapter adapter = new ResidentBriefAdapter(filteredlist4);
                binding.listResidentBrief.setLayoutManager(new GridLayoutManager(activity, 2));
                binding.listResidentBrief.setAdapter(adapter);

            }

            // Collects the visible tiles whose level matches the tapped tile's refcode
            private void navigationloop(int size, String fmob, List<ResidentBrief> filteredlist1) {
                // size is posts.size(), and matches keep their order in posts. The fmob parameter
                // here is the tapped tile's refcode string, not a tile.
                for (int i = 0; i < size; i++) {
                    ResidentBrief resChild = posts.get(i);
                    if (resChild.level != null)
                        if (resChild.level.length() > 0)

                            if (resChild.level.contentEquals(fmob)){
                                if (resChild.visible)
                            filteredlist1.add(resChild);}
                }
            }
        }

        /**
         * Opens the call screen for the resident after reporting the call; without a connection it
         * only shows a toast. callfrom becomes the mode argument, either videocall or generalcall.
         */
        private void CallRes(final String callfrom) {
            if (!Common.checkInternetConnection(activity)) {
                Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                Reportclicks(jobj);

                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.str_tag), "Staff");
                bundle.putString("mode", callfrom);
                // The callee is the resident's userId; the bundle also carries the site, image and
                // name for the call screen.
                bundle.putString("resandcallto", jobj.userId);
                bundle.putString("siteid", jobj.siteId);
                bundle.putString("callerimage", jobj.imgURL);
                bundle.putString("callername", jobj.firstName + " " + jobj.lastName);
                OpenVideoFragment_demo openVideoFragment = new OpenVideoFragment_demo();
                replaceFragment(openVideoFragment, true, false, false, bundle);
            }
        }
    }
}
