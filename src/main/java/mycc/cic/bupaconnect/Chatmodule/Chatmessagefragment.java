/*
 * Shows one chat conversation. It loads the group's message history from the server in pages,
 * renders it in a RecyclerView, and sends text or uploaded images as new messages. A sent message
 * is appended locally first, and the send reply later writes the server's message id onto that
 * entry, which is what makes long-press deletion possible. Static fields hold the current list,
 * adapter and activity so that static callers can push incoming messages for the open group
 * through usermessageinchatbox. Replies for history, sends and token refresh all arrive in
 * successResponse, keyed by request code, and an Unauthorized error triggers one token refresh
 * followed by a reload.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloudinary.android.MediaManager;
import com.cloudinary.android.callback.ErrorInfo;
import com.cloudinary.android.callback.UploadCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Chatmodule.Adapter.ConversationRecyclerView;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.ChatData;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.ChatList;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.Chatpojo;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.RecyclerItemClickListenerlongclick;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own IParserListener for history and token requests, while each send uses a wrapping
 * listener that first records which entry the reply belongs to.
 */
public class Chatmessagefragment extends BaseFragment implements IParserListener {
    View v;
    /**
     * These are static so that the static entry points can reach the list of whichever instance
     * was created last, until its view is destroyed.
     */
    static RecyclerView mRecyclerView;
    static ConversationRecyclerView mAdapter;
    static EditText text;
    ImageButton send;
    AVLoadingIndicatorView avHome;
    /**
     * Title shown in the toolbar, taken from the "messegername" argument.
     */
    String heading = "Message";
    /**
     * Open group's id as a string. The static append methods compare incoming group ids with it
     * case-insensitively, and every request parses it as an int.
     */
    public static String groupid = "0";
    /**
     * A nonzero value together with whichtab 1 lets a toolbar tap open the group details.
     */
    int participant_value = 0;
    private List<ChatList> mArrayList = new ArrayList<>();
    List<ChatData> data = new ArrayList<ChatData>();
    /**
     * Drawable id passed to every adapter this fragment builds.
     */
    private int imagename;
    String profileimageurl = "";
    public static boolean groupdelete = false;
    android.net.Uri Imageuri = null;
    /**
     * Logged-in user's id. usermessageinchatbox skips incoming messages with this sender, because
     * own messages are already appended when sent.
     */
    static String myid = "";
    /**
     * Used only to check that a camera output file decodes into an image before it is uploaded.
     */
    ImageView testimageview;
    /**
     * Activity used by usermessageinchatbox to reach the UI thread. While it is null, incoming
     * messages are dropped.
     */
    public static FragmentActivity thisfragmet;
    ImageView bt_attachment;
    /**
     * 1 marks a group chat and any other value a single chat. It picks the analytics label and
     * gates the toolbar tap.
     */
    int whichtab = 0;
    LocalStorage localStorage;
    /**
     * The requested row window runs from page (or previouscount on a swipe) up to count. Each
     * swipe moves it up: 1..50, then 51..101, then 102..151.
     */
    int page = 1;
    int count = 50;
    /**
     * First row of the last swipe window, later used to keep the scroll position after older rows
     * are prepended.
     */
    int previouscount = 0;
    /**
     * True only between a swipe and the handling of its reply. It makes that reply's rows reversed
     * and prepended instead of appended.
     */
    boolean isrefresh = false;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private File main_file;
    /**
     * The entry whose send reply is being handled. Each send's listener sets it just before the
     * reply reaches successResponse, so the reply's message id goes onto the message it answers.
     */
    ChatData sentmessage;

    public Chatmessagefragment(){}

    @Override
    public void onStart() {
        super.onStart();
        // Capitalizes only the first letter, so "john smith" becomes "John smith". An empty
        // heading skips substring and is shown unchanged.
        String cap = heading;
        if (heading.length() != 0) {
            cap = cap.substring(0, 1).toUpperCase() + cap.substring(1);
        }
        MainActivity.textViewHome.setText(cap);
    }

    @Override
    public void onResume() {
        super.onResume();

        MainActivity.toolbar.setVisibility(View.VISIBLE);

        // groupdelete is set outside this class when the group goes away. It is cleared first so
        // the removal runs once, and the fragment is removed and the back stack popped only when
        // this kind of fragment is the one in the home container.
        if (groupdelete) {
            groupdelete = false;
            Fragment fm = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
            if (fm instanceof Chatmessagefragment) {
                FragmentTransaction fragmentTransaction=MainActivity.parent.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(fm);
                fragmentTransaction.commit();
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The statics are cleared only while they still belong to this instance's list, so
        // destroying an older chat view does not detach a newer one that registered since.
        if (v != null && mRecyclerView == v.findViewById(R.id.recyclerView)) {
            mRecyclerView = null;
            mAdapter = null;
            text = null;
            thisfragmet = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.chat_messagemainfragment, container, false);
        // Registered here so static callers can reach the UI thread; onDestroyView clears it.
        thisfragmet = getActivity();
        localStorage = LocalStorage.getInstance(activity);

        avHome = v.findViewById(R.id.avihomepage);
        testimageview = v.findViewById(R.id.testimageviewchat);

        mSwipeRefreshLayout =v.findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.btn_color,R.color.btn_color,R.color.btn_color,R.color.btn_color);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each swipe requests the next older block. With count at 50, previouscount
                // becomes 51 and count 101, so rows 51..101 are fetched and then prepended because
                // isrefresh is set.
                isrefresh = true;
                previouscount = count + 1;
                count = count + 50;
                getperviousmessage(previouscount, count);
            }
        });

        // The stored theme must be a colour string that Color.parseColor accepts. An empty value
        // keeps the default indicator colour.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            avHome.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));
        }

        Bundle bundle = getArguments();
        // Without arguments the fragment keeps group "0" and the title "Message".
        if (bundle != null) {
            heading = bundle.getString("messegername", "Message");
            groupid = bundle.getString("groupid", "0");
            whichtab = bundle.getInt("whichtab", 0);
            participant_value = bundle.getInt("participant_value", 0);
        }
        imagename = R.drawable.ic_no_image;

        myid = localStorage.getString("id", "");

        mRecyclerView = v.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListenerlongclick(getActivity(), mRecyclerView, new RecyclerItemClickListenerlongclick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Positions index into data, so data must match the adapter's order. Only the
                // current user's messages that carry a server id open the delete prompt. A freshly
                // sent bubble qualifies once its send reply has set the id.
                String tempsendarid = data.get(position).getuserid();
                String tempmyid = localStorage.getString("id", "");
                String tempmessageid = data.get(position).getmessageid();

                if (tempsendarid.equalsIgnoreCase(tempmyid) && tempmessageid.length() != 0&& !tempmessageid.equalsIgnoreCase("")) {
                    Showalertdialog(position);
                }
            }
        }));

        text = v.findViewById(R.id.et_message);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls toward the end 500 ms after the input is tapped. The null checks cover
                // the view being destroyed within that delay.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() !=0) {
                            mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount());
                        }
                    }
                }, 500);
            }
        });
        send = v.findViewById(R.id.bt_send);
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0) {
            send.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is not sent and shows a prompt instead. The
                // analytics record below runs in both cases.
                if (!(text.getText().toString().trim().length() == 0)) {

                    String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
                    String chatresponsename = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                    String userid = localStorage.getString("id", "");

                    // The bubble is added before the request is made, as an own message (type "2")
                    // in the same display time format that history uses. The returned entry goes
                    // to the send so its reply can set the id.
                    ChatData sent = Setmessageinchatbox(groupid, text.getText().toString(), "text", currentDateandTime, "2", chatresponsename, userid);
                    senttextmessage(text.getText().toString(), "text", sent);
                } else {
                    OKShowalertdialog("Please provide some message", "message");
                }
                if(whichtab==1){
                    Recorddetails("GroupChat - "+heading,"Sendmessage");
                }else{
                    Recorddetails("SingleChat - "+heading,"Sendmessage");
                }
            }
        });
        bt_attachment = v.findViewById(R.id.bt_attachment);
        bt_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
                if(whichtab==1){
                    Recorddetails("GroupChat - "+heading,"Uploadfile");
                }else{
                    Recorddetails("SingleChat - "+heading,"Uploadfile");
                }
            }
        });
        // The toolbar is a shared view, so this listener stays set after the fragment leaves. The
        // instanceof check makes it act only while a chat fragment is in the home container, and
        // only group chats with participants open the details.
        MainActivity.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fm = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (fm instanceof Chatmessagefragment) {
                    if (whichtab == 1 && participant_value != 0) {
                        Fragment fm1 = new Groupdetailsfragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("groupid", groupid);
                        replaceFragment(fm1, true, false, false, bundle);
                    }
                }
            }
        });
        // When the group was deleted, history is not loaded, since onResume then removes this
        // fragment.
        if (!groupdelete) {
            // Cleared so a recreated view starts from the first page instead of keeping old
            // entries.
            data.clear();

            avHome.setVisibility(View.VISIBLE);
            page = 1;
            getperviousmessage(page,count);
        }
        return v;
    }
    /**
     * Passes the click label and a page label such as "GroupChat - " plus the title to
     * Common.CallUserActions, with this fragment as listener.
     */
    private void Recorddetails(String whichpage, String whichclick) {

        Common.CallUserActions(whichclick, whichpage, activity, this);
    }
    /**
     * Adds an incoming message for the open group by posting to the activity's UI thread, so
     * callers need not be on it. The time arrives as "yyyy-MM-dd HH:mm:ss" and is rebuilt into the
     * display format; for example, a time part "14:05:00" becomes "02:05 PM". Messages for another
     * group or from the current user are ignored. Nothing is added while no adapter exists.
     */
    public static void usermessageinchatbox(String groupidtrt, String message, String contenttype, String currentDateandTime, String type, String chatresponsename, String userid) {
        if (thisfragmet == null) {
            return;
        }
        thisfragmet.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (groupidtrt.equalsIgnoreCase(groupid)) {
                    if(!userid.equalsIgnoreCase(myid)){
                        List<ChatData> data = new ArrayList<ChatData>();
                        ChatData s = new ChatData();
                        s.setTime(GetTimeWithAMPMFromTime(currentDateandTime.split(" ")[0].trim(), "yyyy-MM-dd", "dd-MMM-yyyy") + " " + GetTimeWithAMPMFromTime(currentDateandTime.split(" ")[1].trim(), "HH:mm:ss", "hh:mm a"));
                        s.setType(type);
                        s.setText(message);
                        s.setinputtype(contenttype);
                        s.setusername(chatresponsename);

                        data.add(s);

                        if (mAdapter != null) {
                            mAdapter.addItem(data);
                            if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() != 0 && mRecyclerView.getAdapter().getItemCount() >0) {
                                mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The message is appended straight to the adapter and the list scrolls to the end. Its time is
     * already in display format, and the message is only shown when the group matches the open
     * one. The new entry is returned, so its send reply can set its message id; null for another
     * group.
     */
    public static ChatData Setmessageinchatbox(String groupidtrt, String message, String contenttype, String currentDateandTime, String type, String chatresponsename, String userid) {
        if (groupidtrt.equalsIgnoreCase(groupid)) {
            List<ChatData> data = new ArrayList<ChatData>();
            ChatData s = new ChatData();
            s.setTime(currentDateandTime);
            s.setType(type);
            s.setText(message);
            s.setinputtype(contenttype);
            s.setusername(chatresponsename);
            s.setuserid(userid);
            data.add(s);

            if (mAdapter != null) {
                mAdapter.addItem(data);
                // The try keeps a failed scroll from preventing the entry from being returned.
                try {
                    if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 0) {
                        mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return s;
        }
        return null;
    }

    /**
     * Posts the message as JSON to the send endpoint. groupid must parse as an int; otherwise the
     * exception is caught, nothing is sent and the input keeps its text. residentId is the stored
     * family id when one exists, else the user's own id. When sent is null, as for a bubble added
     * to another group, the reply sets sentmessage to null and no entry receives an id.
     */
    private void senttextmessage(String message, String contenttype, final ChatData sent) {
//        groupId, message, ContentType, senderName, senderId, residentId
        try {
            JSONObject obj1 = new JSONObject();
            obj1.put("groupId", Integer.parseInt(groupid));
            obj1.put("message", message);
            obj1.put("contentType", contenttype);
            obj1.put("senderId", MyApplication.getInstance().user.id);
            obj1.put("contentType", contenttype);
            obj1.put("senderName", localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", ""));

            if (localStorage.getString("family_id", "").length() > 0) {
                obj1.put("residentId", localStorage.getString("family_id", ""));
            } else {
                obj1.put("residentId", localStorage.getString("id", ""));
            }

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    (obj1.toString()));

            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().Sentchatmessage(body);

            WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_SENTCHATMESSAGE, call, new IParserListener() {
                @Override
                public void successResponse(int reqCode, Object msg) {
                    sentmessage = sent;
                    Chatmessagefragment.this.successResponse(reqCode, msg);
                }

                @Override
                public void unSuccessResponse(int reqCode, Object msg) {
                    Chatmessagefragment.this.unSuccessResponse(reqCode, msg);
                }

                @Override
                public void errorResponse(int reqCode, String error) {
                    Chatmessagefragment.this.errorResponse(reqCode, error);
                }

                @Override
                public void noInternetConnection(int reqCode) {
                    Chatmessagefragment.this.noInternetConnection(reqCode);
                }
            });

            // The input is cleared as soon as the request is handed off, not when the reply
            // arrives. Image sends clear it too.
            text.setText("");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests rows fromNumber..toNumber of the group's history for this user. The reply comes
     * back to this fragment's successResponse under REQ_PREVIOUSCHATMESSAGE. A non-numeric groupid
     * is caught, no request goes out, and the loader is left as it was.
     */
    private void getperviousmessage(int formnumber, int tonumber) {

        try {
            JSONObject obj1 = new JSONObject();
            obj1.put("groupId", Integer.parseInt(groupid));
            obj1.put("fromNumber", formnumber);
            obj1.put("toNumber", tonumber);
            obj1.put("userId", localStorage.getString("id", ""));

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    (obj1.toString()));

            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().Perviousmessage(body);
            WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_PREVIOUSCHATMESSAGE, call, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void successResponse(int reqCode, Object msg) {
        // Dispatches on request code: token refresh, history page or send reply. Any exception
        // while parsing hides the loader and shows the str_reqlogin message.
        try {
            if(reqCode == WSUtils.REQ_WHATS_HAPPENING_LOGIN){
                String data = String.valueOf(msg);
                // A reply containing "token" stores it and reloads history from row 1 up to the
                // current count. Any other reply is treated as a failed login.
                if (data.contains("token")) {
                    JSONObject object1 = new JSONObject(data);
                    String token = object1.getString("token");
                    LocalStorage.getInstance(getActivity()).putString("token", token);
                    if (!groupdelete) {
                        this.data.clear();
                        avHome.setVisibility(View.VISIBLE);
                        page = 1;
                        getperviousmessage(page,count);
                    }
                } else {
                    avHome.setVisibility(View.GONE);
                    String errormsg = getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(getActivity(), errormsg);
                }
            }else{
                if (reqCode == WSUtils.REQ_PREVIOUSCHATMESSAGE) {
                    // With no list registered, such as after the view is destroyed, the reply is
                    // dropped.
                    if (mRecyclerView == null) {
                        return;
                    }
                    avHome.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);

                    JSONObject jsnobje = new JSONObject(msg.toString());
                    Chatpojo response = new Gson().fromJson(jsnobje.toString(),
                            new TypeToken<Chatpojo>() {
                            }.getType());
                    if (response.getStatus()) {

                        mArrayList = response.getChatList();
                        // A swipe's rows are reversed because each one is then inserted at index
                        // 0. [a, b, c] becomes [c, b, a], and inserting c, then b, then a at the
                        // front leaves a, b, c in server order ahead of the rows already shown.
                        if (isrefresh) {
                            Collections.reverse(mArrayList);
                        }

                        String previousdate = "";
                        // An entry whose date differs from the last one seen is visited twice: the
                        // first visit only records the new date and steps i back, and the second
                        // converts it. For days D1, D1, D2, index 0 is visited twice, index 1 once
                        // and index 2 twice. Each entry is converted once, and groupedchartdtae
                        // always holds that entry's own date.
                        for (int i = 0; i < mArrayList.size(); i++) {
                            String currentdate = mArrayList.get(i).getSentDateTime().split(" ")[0].trim();
                            if (previousdate.equalsIgnoreCase("")) {
                                i = i - 1;
                                previousdate = currentdate;
                            } else {
                                if (!previousdate.equalsIgnoreCase(currentdate)) {
                                    previousdate = currentdate;
                                    i = i - 1;
                                } else {
                                    String groupedchartdtae = GetTimeWithAMPMFromTime(previousdate, "yyyy-MM-dd", "dd-MMM-yyyy");
                                    // Other senders' entries get type "1" and the current user's
                                    // get type "2". Both carry the server message id, so loaded
                                    // own messages can be deleted straight away.
                                    if (!mArrayList.get(i).getSenderId().equalsIgnoreCase(localStorage.getString("id", ""))) {
                                        ChatData s = new ChatData();
                                        s.setType("1");
                                        s.setText(mArrayList.get(i).getMessage());
                                        // The "yyyy-MM-dd" date and "HH:mm:ss" time are rebuilt
                                        // into "dd-MMM-yyyy hh:mm a", the format used for locally
                                        // sent bubbles.
                                        String currentDateandTime = groupedchartdtae + " " + GetTimeWithAMPMFromTime(mArrayList.get(i).getSentDateTime().split(" ")[1].trim(), "HH:mm:ss", "hh:mm a");
                                        s.setTime(currentDateandTime);
                                        s.setinputtype(mArrayList.get(i).getContentType());
                                        s.setusername(String.valueOf(mArrayList.get(i).getSenderName()));
                                        s.setmessageid(mArrayList.get(i).getMessageId());
                                        s.setuserid(mArrayList.get(i).getSenderId());

                                        if (isrefresh) {
                                            data.add(0, s);
                                        } else {
                                            data.add(s);
                                        }
                                    } else {
                                        ChatData s = new ChatData();
                                        s.setType("2");
                                        s.setText(mArrayList.get(i).getMessage());
                                        String currentDateandTime = groupedchartdtae + " " + GetTimeWithAMPMFromTime(mArrayList.get(i).getSentDateTime().split(" ")[1].trim(), "HH:mm:ss", "hh:mm a");
                                        s.setTime(currentDateandTime);
                                        s.setinputtype(mArrayList.get(i).getContentType());
                                        s.setusername(String.valueOf(mArrayList.get(i).getSenderName()));
                                        s.setmessageid(mArrayList.get(i).getMessageId());
                                        s.setuserid(mArrayList.get(i).getSenderId());
                                        if (isrefresh) {
                                            data.add(0, s);
                                        } else {
                                            data.add(s);
                                        }
                                    }
                                }
                            }
                        }
                        // Reset so the next reply, such as a reload after a delete, appends again.
                        isrefresh = false;

                        // With 51 or more rows, an existing adapter is only notified and the view
                        // scrolls to itemCount minus previouscount. For example, 101 rows after
                        // the first swipe (previouscount 51) scroll to position 50. With fewer
                        // rows, a new adapter is built each time and scrolled to the last row.
                        if (data.size() >= 51) {
                            if (mRecyclerView.getAdapter() == null) {
                                mAdapter = new ConversationRecyclerView(getActivity(), data, imagename);
                                mRecyclerView.setAdapter(mAdapter);
                                if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() != 0) {
                                    mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
                                }
                            } else {
                                mAdapter.notifyDataSetChanged();
                                if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() != 0 && mRecyclerView.getAdapter().getItemCount() >previouscount) {
                                    mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() - previouscount);
                                }
                            }
                        } else {
                            mAdapter = new ConversationRecyclerView(getActivity(), data, imagename);
                            mRecyclerView.setAdapter(mAdapter);
                            if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() != 0) {
                                mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount() - 1);
                            }
                        }
                    }
                } else if (reqCode == WSUtils.REQ_SENTCHATMESSAGE) {
                    // Hiding the loader here also ends the one shown during an image upload.
                    avHome.setVisibility(View.GONE);
                    JSONObject obj = new JSONObject(msg.toString());

                    if (obj.getBoolean("status")) {
                        String messageid = obj.getString("messageId");
                        // The server-assigned id goes onto the entry that this send appended, even
                        // when other messages were appended after it. That id is what lets the
                        // long-press delete accept it.
                        if (sentmessage != null) {
                            sentmessage.setmessageid(messageid);
                        }
                    }
                }
            }
        }catch (Exception e){
            avHome.setVisibility(View.GONE);
            String errormsg = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), errormsg);
            e.printStackTrace();
        }
    }

    @Override
    public void unSuccessResponse(int reqCode, Object errorMsg) {
        // Every unsuccessful reply, whatever the request, hides the loader and shows the same
        // str_reqlogin message.
        avHome.setVisibility(View.GONE);
        String errormsg = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), errormsg);
    }

    /**
     * Allows one token refresh per fragment instance. It is set to 1 on the first Unauthorized and
     * not reset here, so a later Unauthorized shows the error dialog instead.
     */
    int errorcount = 0;
    @Override
    public void errorResponse(int reqCode, String errorMsg) {
        // An Unauthorized error on any request asks for a new token. The token reply then reloads
        // history rather than repeating the failed request, so a failed send is not retried.
        if(errorMsg.equalsIgnoreCase("Unauthorized") && errorcount ==0){
            errorcount = 1;
            Requesttoken("refersh");
        }else{
            avHome.setVisibility(View.GONE);
            String errormsg = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), errormsg);
        }
    }

    @Override
    public void noInternetConnection(int reqCode) {
        // Treated like any other failure: the loader is hidden and the str_reqlogin message is
        // shown.
        avHome.setVisibility(View.GONE);
        String errormsg = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), errormsg);
    }

    /**
     * Reformats a string from one SimpleDateFormat pattern to another in the default locale. For
     * example, "14:05:00" with "HH:mm:ss" and "hh:mm a" gives "02:05 PM" in an English locale.
     * Input that does not parse is returned unchanged, so callers still get printable text.
     */
    public static String GetTimeWithAMPMFromTime(String date, String currentformate, String returnformate) {
        Date dt;
        String convertedtime = date;
        try {
            dt = new SimpleDateFormat(currentformate).parse(date);
            SimpleDateFormat sdf = new SimpleDateFormat(returnformate);
            convertedtime = sdf.format(dt);
            return convertedtime;

        } catch (ParseException e) {
            e.printStackTrace();
            return convertedtime;
        }
    }

    private void selectImage() {
        // Options are matched by their label text, so a label changed here needs the same change
        // in the comparisons below.
        final CharSequence[] options = {"Take Photo", "Choose Image from Gallery", "Cancel"};

        // On API 23 and later the chooser opens only when checkAndRequestPermissions returns true;
        // otherwise this tap ends here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if (!MarshamallowUtils.checkAndRequestPermissions(activity)) {
                return;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    try {

                        // Request code 102 means a full photo written into a FileProvider file,
                        // and 0 means a thumbnail-only camera result used when that file cannot be
                        // made.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            try {
                                photoFile = createImageFile();
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(intent, 0);

                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {

                                // The authority must match a FileProvider declared for the app, or
                                // getUriForFile throws and the catch below falls back to the
                                // thumbnail capture.
                                photoURI = FileProvider.getUriForFile(getActivity(),
                                        "mycc.cic.bupaconnect.FileProvider",
                                        photoFile);

                                cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(cameraIntent, 102);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 0);
                    }
                } else if (options[item].equals("Choose Image from Gallery")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 1 marks a gallery pick, which is previewed before any upload.
                    startActivityForResult(Intent.createChooser(intent, "Select Image"), 1);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    String currentPhotoPath;
    /**
     * Keeps the output file's URI across the camera activity, since the full-size result is read
     * from this file rather than from the returned intent.
     */
    Uri photoURI;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 reads the small "data" bitmap extra and stores it through MediaStore to get a URI
        // the uploader can read.
        if (requestCode == 0 && data != null) {
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            getResizedBitmap(thumbnail, 720);
            Imageuri = getImageUri(getActivity(), thumbnail);

            String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
            String chatresponsename = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
            String userid = localStorage.getString("id", "");
            // The local bubble shows a "URI: " placeholder text. The uploaded image's URL is sent
            // to the server only after the upload succeeds, and the reply's id goes onto this
            // bubble.
            uploadimagetocloudinary(Setmessageinchatbox(groupid, "URI: " + thumbnail, "image", currentDateandTime, "2", chatresponsename, userid));

        } else if (requestCode == 102) {
            try {
                // The photo is loaded into testimageview first. An empty output file, as left when
                // no photo was saved, yields no drawable, so nothing is added or uploaded.
                if (photoURI != null) {
                    testimageview.setImageResource(0);
                    testimageview.setImageURI(photoURI);
                    if (testimageview.getDrawable() != null) {
                        Imageuri = photoURI;
                        String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
                        String chatresponsename = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                        String userid = localStorage.getString("id", "");
                        uploadimagetocloudinary(Setmessageinchatbox(groupid, "URI: " + photoURI, "image", currentDateandTime, "2", chatresponsename, userid));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1 && data != null) {

            try {
                // A gallery pick is only previewed here; the upload starts when the user confirms
                // in the preview.
                Imageuri = data.getData();
                previewshow(Imageuri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Scales so the longer side equals maxSize while keeping the aspect ratio, and scales smaller
     * images up too. 1440x960 (ratio 1.5) becomes 720x480, 960x1440 becomes 480x720, and a square
     * takes the else branch to 720x720.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {

        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;

        if (bitmapRatio > 1) {
            height = (int) (maxSize / bitmapRatio);
            width = maxSize;
        } else {
            width = (int) (maxSize * bitmapRatio);
            height = maxSize;
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Inserts the bitmap into the shared MediaStore image collection under the title "Title" and
     * parses the returned content URI string.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * This uploads Imageuri unsigned, using the upload preset named in the call. On success, the
     * returned secure_url is sent as an "image" message for the sent entry, and the loader stays
     * visible until that send is answered.
     */
    private void uploadimagetocloudinary(final ChatData sent) {
        try {
            // The loader stays visible until the send reply, an upload error or an exception hides
            // it.
            avHome.setVisibility(View.VISIBLE);
            MediaManager.get().upload(Imageuri).unsigned("YOUR_UPLOAD_PRESET").option("resource_type", "image").callback(new UploadCallback() {
                @Override
                public void onStart(String requestId) {
                }

                @Override
                public void onProgress(String requestId, long bytes, long totalBytes) {
                }

                @Override
                public void onSuccess(String requestId, Map resultData) {
                    JSONObject json = new JSONObject(resultData);//convert to json object
                    String jsonstring = String.valueOf(json);
                    // The secure URL becomes the message text of an "image" send, and sent lets
                    // that reply tag the placeholder bubble.
                    profileimageurl = resultData.get("secure_url").toString();
                    senttextmessage(profileimageurl, "image", sent);
                }

                @Override
                public void onError(String requestId, ErrorInfo error) {
                    avHome.setVisibility(View.GONE);
                    MessageDialog.showCustomMessage(getActivity(), "Upload Error,Please try again");
                    Log.v("ERROR!!", error.getDescription());
                }

                @Override
                public void onReschedule(String requestId, ErrorInfo error) {
                }
            }).dispatch();

        } catch (Exception e) {
            avHome.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures directory for the
     * camera to write into. createTempFile adds characters after the time-stamp prefix, so
     * captures within the same second do not collide.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Asks for confirmation before deleting. Yes shows the loader and deletes the entry at that
     * position by its server id, reading it only when Yes is tapped. No just closes the dialog.
     */
    private void Showalertdialog(final int postion) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", "Are you sure, you want to delete this message?", "Yes", "No", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    avHome.setVisibility(View.VISIBLE);
                    String messageid = data.get(postion).getmessageid();
                    Deletepost(messageid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, true);
    }

    /**
     * Sends messageId as a form map and parses the raw response body. On status true the server's
     * message is shown with the "Delete" tag, whose OK reloads history; status false only hides
     * the loader. A non-2xx reply has a null body in Retrofit, so the exception path hides the
     * loader.
     */
    private void Deletepost(String iddelete) {

        HashMap<String, String> formBody = new HashMap<String, String>();
        formBody.put("messageId", iddelete);

        MyApplication.getWhatshappeningAPI().deletechatmessage(formBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String responsestring = response.body().string();
                    JSONObject obj = new JSONObject(String.valueOf(responsestring));
                    if (obj.getBoolean("status")) {
                        String message = obj.getString("message");
                        avHome.setVisibility(View.GONE);
                        OKShowalertdialog(message, "Delete");
                    } else {
                        avHome.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    avHome.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                avHome.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows a single Okay button. Only the "Delete" tag reloads on OK: data is cleared and rows
     * page..count are fetched again, for example 1..151 after two swipes, so the whole loaded
     * range returns without the deleted message. Other tags, such as "message", just close.
     */
    private void OKShowalertdialog(String messagestring, final String click) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", messagestring, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click.contains("Delete")) {
                    avHome.setVisibility(View.VISIBLE);
                    data.clear();
                    getperviousmessage(page, count);
                }
            }
        }, null, false);
    }

    /**
     * Shows a full-screen, non-cancelable preview of the picked image. The tick adds a "URI: "
     * placeholder bubble and uploads the image; the cross clears Imageuri so no pick stays
     * selected.
     */
    private void previewshow(Uri imagepass) {
        try {

            final Dialog dialogpreview = new Dialog(activity,android.R.style.Theme_Light);
            dialogpreview.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogpreview.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogpreview.setCancelable(false);
            dialogpreview.setContentView(R.layout.chat_galleryimagepreview);
            ImageView close = dialogpreview.findViewById(R.id.crossgallery);
            ImageView ok = dialogpreview.findViewById(R.id.rightgallery);
            ImageView quotepic = dialogpreview.findViewById(R.id.galleryimagepreview);

            dialogpreview.show();

            dialogpreview.setOnKeyListener(new Dialog.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int keyCode,
                                     KeyEvent event) {
                    // Any key, back included, dismisses the preview, and returning true consumes
                    // the event.
                    if (dialogpreview != null && dialogpreview.isShowing()) {
                        dialogpreview.dismiss();
                    }
                    return true;
                }
            });
            quotepic.setImageURI(imagepass);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentDateandTime = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
                    String chatresponsename = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                    String userid = localStorage.getString("id", "");
                    uploadimagetocloudinary(Setmessageinchatbox(groupid, "URI: " + imagepass, "image", currentDateandTime, "2", chatresponsename, userid));
                    if (dialogpreview != null && dialogpreview.isShowing()) {
                        dialogpreview.dismiss();
                    }
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Imageuri = null;
                    if (dialogpreview != null && dialogpreview.isShowing()) {
                        dialogpreview.dismiss();
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts the user id to the refresh endpoint. The reply reaches successResponse as
     * REQ_WHATS_HAPPENING_LOGIN, which stores the new token and reloads history.
     */
    public void Requesttoken(String whichcase) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("userId", localStorage.getString("id", ""));

            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    (obj.toString()));
            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().RefreshToken(body);

            WSUtils.requestForJsonObject(getActivity(), WSUtils.REQ_WHATS_HAPPENING_LOGIN, call, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
