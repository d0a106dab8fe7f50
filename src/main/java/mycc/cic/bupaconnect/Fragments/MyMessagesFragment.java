/*
 * Shows the signed-in user's notification messages in a swipeable list, loads them from a web
 * service and opens a matching screen when one is tapped. onCreateView builds the views and the
 * swipe callback, then onActivityCreated attaches the adapter and swipe helper and starts the
 * first load. Each web reply comes back through the IParserListener methods, told apart by request
 * code; a delete or status-update reply triggers a full reload. A tap is routed by the message
 * title. Titles that match no known type download the linked file and open it in the PDF viewer,
 * which reads the link saved in Urlshare.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.ProgressDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.MessageAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Bookingsystem.Bookingmain;
import mycc.cic.bupaconnect.Calendar.NewChanges.ItemFragment;
import mycc.cic.bupaconnect.Chatmodule.Chathomefragment;
import mycc.cic.bupaconnect.Chatmodule.Chatmessagefragment;
import mycc.cic.bupaconnect.Discussion.Discussionmainscreen;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Message;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.Whatshappening.Mainscreenwhatshappening;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.FileDownloader;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMessagesFragment extends BaseFragment implements IParserListener, MessageAdapter.IItemClick {

    AVLoadingIndicatorView loadingIndicatorView;
    LocalStorage localStorage;
    CustomTextView txtNoData;
    RecyclerView myjoblist;
    private MessageAdapter messageAdapter;
    /**
     * Replaced by each successful load; swipe handling indexes into it by adapter position, so it
     * must stay in the same order as the adapter's rows.
     */
    private List<Message> messageList = new ArrayList<>();
    /**
     * Built in onCreateView but attached in onActivityCreated, so onCreateView must run first or
     * the ItemTouchHelper gets a null callback.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback;
    /**
     * Holds the last file link passed to runDownloadforFiles, with "&ver=2.0" appended;
     * NavigatePdf hands it to the viewer.
     */
    String Urlshare = "";
    @Override
    public void onStart() {
        super.onStart();
        // The title comes from the argument keyed by the str_page_title resource string; without
        // arguments the default "Notifications" heading is used.
        if (getArguments() != null) {
            String title = getArguments().getString(getString(R.string.str_page_title));
            MainActivity.textViewHome.setText(title);
        } else {
            MainActivity.textViewHome.setText("Notifications");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_jobs_new, container, false);
        localStorage = LocalStorage.getInstance(activity);
        myjoblist = view.findViewById(R.id.my_job_items);
        txtNoData = view.findViewById(R.id.tvNoData);

        loadingIndicatorView = view.findViewById(R.id.avijobs);
        // A stored theme that is an empty string is skipped, so Color.parseColor is never handed a
        // blank value.
        if (localStorage.getString("theme", "#993B91") != null && localStorage.getString("theme", "#993B91").length() > 0) {
            loadingIndicatorView.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "#993B91")));
        }
        try {
            // Swiping a message to the left deletes it
            simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    // Returning false refuses every drag move, so list order never changes
                    // locally.
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    // The adapter position is used directly as the index into messageList, which
                    // assumes the adapter shows that same list in the same order.
                    final int position = viewHolder.getAdapterPosition();
                    final Message messageItem = messageList.get(position);
                    // Puts the swiped row back so it stays visible if the delete fails.
                    messageAdapter.notifyItemChanged(position);
                    // Sends the delete request; the list only changes when the REQ_DEL_MSG success
                    // reply triggers LoadMessages.
                    OnTileDelete(messageItem);
                }

                @Override
                public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                    String title = "Delete";

                    // Paints the background colour and "Delete" label behind the row while it
                    // slides left; the super call afterwards moves the row itself by dX.
                    new RecyclerViewSwipeDecorator.Builder(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
                            .addSwipeLeftBackgroundColor(ContextCompat.getColor(getContext(), R.color.recycler_view_item_swipe_right_background))
                            .addSwipeLeftLabel(title)
                            .setSwipeLeftLabelColor(0xffffffff)
                            .create()
                            .decorate();

                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                            isCurrentlyActive);
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the export_file flag in LocalStorage every time this view is created.
        localStorage.putBoolean("export_file", false);
        return view;

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment registers itself as the click listener, so taps reach onTileClick.
        messageAdapter = new MessageAdapter(activity, this);
        myjoblist.setLayoutManager(new LinearLayoutManager(activity));
        myjoblist.setAdapter(messageAdapter);
        // The swipe callback built in onCreateView is attached here, after the adapter is set, so
        // swipes act on the loaded rows.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(myjoblist);
        LoadMessages();
    }


    private void LoadMessages() {
        loadingIndicatorView.setVisibility(View.VISIBLE);
        // Messages are requested for the user id stored under "id", falling back to an empty
        // string if none is stored.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().myMessages(
                localStorage.getString("id", ""));
        // The REQ_MESSAGES code routes the reply to the first case of successResponse.
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_MESSAGES, call, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        switch (requestCode) {
            case WSUtils.REQ_MESSAGES:
                loadingIndicatorView.setVisibility(View.GONE);
                try {
                    // The reply is first parsed as a JSON array; if it is not one, the
                    // JSONException is caught and messageList keeps its previous contents.
                    JSONArray jsonArrayCountries = new JSONArray(response.toString());
                    // A TypeToken is needed because the generic list type is erased at runtime and
                    // Gson would not otherwise know to build Message objects.
                    Type type = new TypeToken<ArrayList<Message>>() {
                    }.getType();
                    messageList = new Gson().fromJson(jsonArrayCountries.toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                messageAdapter.addAll(messageList);

                // Despite its name, this counts messages whose status is false, the ones
                // onTileClick treats as not yet dismissed; with 5 messages of which 2 have status
                // false, the menu count becomes 2.
                int read = 0;
                if(messageList != null && messageList.size() > 0) {
                    for (int i = 0; i < messageList.size(); i++) {
                        if (!messageList.get(i).getStatus()) {
                            read = read + 1;
                        }
                    }
                }
                Common.slidemenucount = read;
                // Refreshes the side drawer so its badge shows the new count held in
                // Common.slidemenucount.
                HomeFragment_Dynamic.drawerAdapter.notifyDataSetChanged();
                // An empty result hides the list and shows the no-data text instead.
                if (messageList.size() == 0) {
                    myjoblist.setVisibility(View.GONE);
                    txtNoData.setVisibility(View.VISIBLE);
                    txtNoData.setText("No notifications available");
                }
                break;
            // Both the status-update and delete replies just reload, so the rows and the unread
            // count are rebuilt from what the server returns.
            case WSUtils.REQ_UDT_MSG:
            case WSUtils.REQ_DEL_MSG:
                LoadMessages();
                break;
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        // The failure paths only hide the spinner and show a toast; the current list is left
        // unchanged.
        loadingIndicatorView.setVisibility(View.GONE);
        Common.showToast(activity, response.toString());
    }

    @Override
    public void errorResponse(int requestCode, String errorMessage) {
        loadingIndicatorView.setVisibility(View.GONE);
        Common.showToast(activity, errorMessage);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        loadingIndicatorView.setVisibility(View.GONE);
        Common.showToast(activity, activity.getString(R.string.toast_no_connection));
    }

    @Override
    public void onTileClick(Message messageItem) {
        // Only a message with status false is dismissed; this fragment is passed as listener, so
        // the reply comes back through the callbacks above.
        if(!messageItem.getStatus())
        {
            Common.CallNotificationDismiss(String.valueOf(messageItem.getMsgId()), activity, this);
        }

        // The first matching branch wins, and matching varies: some compare the lowercased title,
        // some use equalsIgnoreCase and some use case-sensitive contains; a title containing both
        // "Virtual" and "Appointment" goes to Bookingmain.
        if(messageItem.getMsgTitle().toLowerCase().contentEquals("new story") ||
                messageItem.getMsgTitle().toLowerCase().contentEquals("new post"))
        {
            // Stores the message's resident and site before navigating, for the user types handled
            // in initResIdSite.
            initResIdSite(messageItem);
            replaceFragment(new PublishedpostsFragment(), true, false, false, null);
        }
        else if(messageItem.getMsgTitle().toLowerCase().contentEquals("message from care provider")
                || messageItem.getMsgTitle().toLowerCase().contentEquals("service change")
                || messageItem.getMsgTitle().toLowerCase().contentEquals("upcoming service")
                || messageItem.getMsgTitle().toLowerCase().contentEquals("new service"))
        {
            replaceFragment(new ItemFragment(), true, false, false, null);
        }
        else if (messageItem.getMsgTitle().equalsIgnoreCase("New What's Happening Post")) {
            replaceFragment(new Mainscreenwhatshappening(), true, false, false, null);
        }
        else if (messageItem.getMsgTitle().equalsIgnoreCase("Group Invitation")) {
            // The tab choice is passed through the static Globalvalue.whichtabworking field rather
            // than arguments, so it must be set before the fragment is created.
            Globalvalue.whichtabworking = "Group Invitation";
            initResIdSite(messageItem);
            replaceFragment(new Chathomefragment(), true, false, false, null);
        } else if (messageItem.getMsgTitle().equalsIgnoreCase("New Group")) {
            Globalvalue.whichtabworking = "New Group";
            initResIdSite(messageItem);
            replaceFragment(new Chathomefragment(), true, false, false, null);
        }
        else if (messageItem.getMsgTitle().equalsIgnoreCase("New Survey")) {
            replaceFragment(new Mainscreenwhatshappening(), true, false, false, null);
        }
        else if (messageItem.getMsgTitle().contains("Virtual")) {
            initResIdSite(messageItem);
            replaceFragment(new Bookingmain(), true, false, false, null);
        } else if (messageItem.getMsgTitle().contains("Chat Notification")) {
            initResIdSite(messageItem);
            Bundle bun = new Bundle();
            // String.valueOf turns a null group name into the text "null", hence the comparison
            // with "null"; with a group name the chat opens as a group (participant_value 3,
            // whichtab 1), otherwise as a one-to-one chat with the sender's name (whichtab 0).
            String senderName = String.valueOf(messageItem.getGroupName());
            if(senderName.length() != 0 && !senderName.equalsIgnoreCase("null") && senderName != null) {
                bun.putString("messegername", String.valueOf(messageItem.getGroupName()));
                bun.putInt("participant_value", 3);
                bun.putInt("whichtab", 1);
            }
            else
            {
                bun.putString("messegername", String.valueOf(messageItem.getSenderName()));
                bun.putInt("whichtab", 0);
            }
            // The group id goes through the same String.valueOf conversion, so a missing id
            // arrives as "null".
            bun.putString("groupid", String.valueOf(messageItem.getGroupId()));
            replaceFragment(new Chatmessagefragment(), true, false, false, bun);
        } else if (messageItem.getMsgTitle().contains("Appointment")) {
            replaceFragment(new ItemFragment(), true, false, false, null);
        } else if (messageItem.getMsgTitle().equalsIgnoreCase("discussion story") ||
                messageItem.getMsgTitle().equalsIgnoreCase("new discussion story")) {
            initResIdSite(messageItem);
            replaceFragment(new Discussionmainscreen(), true, false, false, null);
        } else if (messageItem.getMsgTitle().equalsIgnoreCase("discussion topic") ||
                messageItem.getMsgTitle().equalsIgnoreCase("new discussion topic")) {
            initResIdSite(messageItem);
            replaceFragment(new Discussionmainscreen(), true, false, false, null);
        } else if (messageItem.getMsgTitle().toLowerCase().contentEquals("order update")) {
            // Tries the session tile whose refcode is "btnMyOrder" first and falls back to
            // MyOrdersFragment only when NavigatetoNewOrders returns false.
            if (!NavigatetoNewOrders("btnMyOrder", "")) {
                replaceFragment(new MyOrdersFragment(), true, true, false, null);
            }
        }
        else if(messageItem.getMsgTitle().toLowerCase().contentEquals("new event")
                || messageItem.getMsgTitle().toLowerCase().contentEquals("event updated")
                || messageItem.getMsgTitle().toLowerCase().contentEquals("event booking"))
        {
            // Event messages without a link do nothing on tap.
            if (messageItem.getLinkURL() != null && messageItem.getLinkURL().length() > 0) {
                // Common.changeTag converts the link into the tag that FileFragment reads from its
                // arguments.
                String tag = Common.changeTag(messageItem.getLinkURL());

                Bundle bundle = new Bundle();
                bundle.putString("Key", "Nolabel");
                bundle.putString(getString(R.string.str_tag), tag);
                bundle.putString(getString(R.string.str_page_title), messageItem.getMsgTitle());
                FileFragment fragment = new FileFragment();
                fragment.setArguments(bundle);
                replaceFragment(fragment, true, false, false, bundle);
            }
        }
        else
        {
            if (messageItem.getLinkURL() != null && messageItem.getLinkURL().length() > 0) {
                // The assignment inside the call stores the link in Urlshare before downloading,
                // so a link ending "?id=5" becomes "?id=5&ver=2.0" both for the request and for
                // NavigatePdf.
                runDownloadforFiles(Urlshare = (messageItem.getLinkURL() + "&ver=2.0"), messageItem.getMsgTitle());
            }
        }
    }

    /**
     * Deletion sends both the user id and the message id; the spinner stays visible until a
     * callback hides it.
     */
    private void OnTileDelete(Message messageItem) {
        loadingIndicatorView.setVisibility(View.VISIBLE);
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().deletemessages(
                localStorage.getString("id", ""), String.valueOf(messageItem.getMsgId()));
        new WSUtils().requestForJsonObject(activity, WSUtils.REQ_DEL_MSG, call, this);
    }

    private void initResIdSite(Message messageItem) {
        // Only user types 6, 10 and 35 are handled, and only when both the resident id and the
        // site id are non-empty; otherwise the stored family_id and family_siteid keep their old
        // values.
        if ((localStorage.getInt("userType", 0) == 6) || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
            if (messageItem.getResidentId() != null && messageItem.getResidentId().length() > 0
                    && messageItem.getSiteId() != null && messageItem.getSiteId().length() > 0) {
                localStorage.putString("family_id", messageItem.getResidentId());
                localStorage.putString("family_siteid", messageItem.getSiteId());
            }
        }
    }

    /**
     * Scans the "tiles" array in the stored session data for the first tile whose refcode matches.
     * A match returns true even when its tag is empty and no navigation happens. It returns false
     * when there is no session data or no match; malformed JSON shows the login-required toast and
     * also returns false.
     */
    private boolean NavigatetoNewOrders(String refCode, String linkURL) {
        try {
            if (localStorage.getString("SessionData", "").length() > 0) {
                JSONObject jsonObject = new JSONObject(localStorage.getString("SessionData", ""));
                JSONArray jsondari = jsonObject.getJSONArray("tiles");
                for (int i = 0; i < jsondari.length(); i++) {
                    JSONObject object = jsondari.getJSONObject(i);
                    if (object.has("refcode") && object.getString("refcode").contentEquals(refCode)) {
                        if (linkURL != null && linkURL.length() > 0) {
                            CustomNavigation(linkURL, object);
                            return true;
                        } else {
                            if (object.getString("tag").length() > 0) {
                                CustomNavigation(object.getString("tag"), object);
                            }
                            return true;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Common.showToast(activity, getString(R.string.str_reqlogin));
        }
        return false;
    }

    /**
     * The title comes from the tile's "name"; if that key is missing, getString throws and the
     * JSONException is handled by the caller's catch.
     */
    private void CustomNavigation(String linkURL, JSONObject object) throws JSONException {
        String tag = Common.changeTag(linkURL);
        Bundle bundle = new Bundle();
        bundle.putString("Key", "Nolabel");
        bundle.putString(getString(R.string.str_tag), tag);
        bundle.putString(getString(R.string.str_page_title), object.getString("name"));
        FileFragment fragment = new FileFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment, true, false, false, bundle);
    }

    /**
     * The progress dialog can't be cancelled and is dismissed in both callbacks before any
     * navigation happens.
     */
    public void runDownloadforFiles(String strURL, String msgtitle) {
        final ProgressDialog pg = new ProgressDialog(activity);
        pg.setMessage("Loading...");
        pg.setCancelable(false);
        pg.show();
        MyApplication.getWsClientListenerLocal().getdatafiles(strURL).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                pg.dismiss();
                // An empty body still opens the viewer, with file set to false.
                if (response.body() == null) {
                    NavigatePdf(false, msgtitle);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    // When isContent is true, the document is written to disk from "content" and
                    // the viewer is told whether the write succeeded; when it is false, the
                    // "weblink" value is opened in FileFragment instead.
                    if (jsonObject.has("isContent")) {
                        if (jsonObject.getBoolean("isContent")) {
                            if (jsonObject.has("content")) {
                                if (jsonObject.getString("content") != null && jsonObject.getString("content").length() > 0) {
                                    if (FileDownloader.writeResponseBodyToDisk11(activity, jsonObject.getString("content"))) {
                                        NavigatePdf(true, msgtitle);
                                    } else {
                                        NavigatePdf(false, msgtitle);
                                    }
                                } else {
                                    MessageDialog.showCustomMessage(activity, "No document available");
                                }
                            }
                        } else {
                            if (jsonObject.has("weblink")) {
                                if (jsonObject.getString("weblink") != null && jsonObject.getString("weblink").length() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Key", "Nolabel");
                                    bundle.putString("tag", jsonObject.getString("weblink"));
                                    // This bundle uses the literal keys "tag" and "pagetitle". The
                                    // cleanup drops the phrase "Tap here to view" and every dot,
                                    // so "Tap here to view Policy v1.2." becomes " Policy v12".
                                    bundle.putString("pagetitle", msgtitle.replace("Tap here to view", "").replace(".", ""));
                                    replaceFragment(new FileFragment(), true, false, false, bundle);
                                } else {
                                    MessageDialog.showCustomMessage(activity, "No document available");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object falls back to the viewer with file set to
                    // false.
                    e.printStackTrace();
                    NavigatePdf(false, msgtitle);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                pg.dismiss();
                NavigatePdf(false, msgtitle);
            }

        });
    }

    /**
     * The cleaned title is used as both page title and file name, alongside the saved Urlshare
     * link and the flag saying whether a file was written.
     */
    private void NavigatePdf(Boolean aBoolean, String msgtitle) {
        Bundle bundle = new Bundle();
        bundle.putString("pagetitle", msgtitle.replace("Tap here to view", "").replace(".", ""));
        bundle.putString("filename", msgtitle.replace("Tap here to view", "").replace(".", ""));
        bundle.putString("Urlshare", Urlshare);
        bundle.putBoolean("file", aBoolean);
        replaceFragment(new ViewPdfFragment(), true, false, false, bundle);
    }
}
