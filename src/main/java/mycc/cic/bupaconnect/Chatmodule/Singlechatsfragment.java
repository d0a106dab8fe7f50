/*
 * Shows a list of chats, opens a conversation on tap and deletes a chat on long press after
 * confirmation. The list arrives through the static showadpter, which stores it in showdatalive
 * and builds a ChatAdapter when the view exists; taps and long presses index into showdatalive. A
 * confirmed delete sends the group id through WSUtils. Once the user dismisses the result dialog,
 * the success callback removes the row from Chathomefragment.groupsListsadapter. View references
 * are static and released in onDestroyView by the instance that set them.
 */
package mycc.cic.bupaconnect.Chatmodule;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Chatmodule.Adapter.ChatAdapter;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.GroupsList;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class Singlechatsfragment  extends BaseFragment implements ChatAdapter.ViewHolder.ClickListener,IParserListener {
    LocalStorage localStorage;
    View v;
    /**
     * Row index saved at long press and read when the delete result is acknowledged; it stays -1
     * until a long press happens.
     */
    int deleteposition=-1;
    /**
     * Holds the last list given to showadpter, even while no view exists, and is not cleared in
     * onDestroyView. Item clicks read names and group ids from it.
     */
    static List<GroupsList> showdatalive = new ArrayList<>();
    static RecyclerView mRecyclerViewsinglechat;
    static LinearLayoutManager mLayoutManagersinglechat;
    static ChatAdapter mAdapter;
    AVLoadingIndicatorView avihomepagechat;
    static Fragment setfragment;
    static TextView nobookingtextsingle;
    static ChatAdapter.ViewHolder.ClickListener clickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.chat_singlechatfragment, container, false);
        localStorage = LocalStorage.getInstance(activity);
        avihomepagechat = (AVLoadingIndicatorView)v.findViewById(R.id.avihomepagechat);

        // Applied only when a non-empty colour string is stored; otherwise the indicator keeps its
        // default colour.
        if (localStorage.getString("theme", "") != null && localStorage.getString("theme", "").length() > 0)
            avihomepagechat.setIndicatorColor(Color.parseColor(localStorage.getString("theme", "")));

        // Stored statically so showadpter can hand this fragment to each new adapter as its click
        // listener.
        clickListener = this;
        mRecyclerViewsinglechat = (RecyclerView) v.findViewById(R.id.recyclerView);
        nobookingtextsingle = (TextView)v.findViewById(R.id.nobookingtext);
        mLayoutManagersinglechat = new LinearLayoutManager(getContext());
        mRecyclerViewsinglechat.setHasFixedSize(true);
        mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);

        // The static showadpter depends on these references. Before onCreateView or after
        // onDestroyView it only stores the list.
        setfragment = Singlechatsfragment.this;

        return v;
    }

    /**
     * Any whichtab other than 0 stores the list but leaves the recycler with no adapter, since the
     * old one is detached first. For tab 0, a new layout manager and adapter are built on each
     * call, and an empty list shows the empty-state text instead.
     */
    public static void showadpter(List<GroupsList> showdataget, int whichtab) {
        if (mRecyclerViewsinglechat == null) {
            showdatalive = showdataget;
            return;
        }
        mRecyclerViewsinglechat.setAdapter(null);
        showdatalive = showdataget;

        if (whichtab == 0) {
            mLayoutManagersinglechat = new LinearLayoutManager(setfragment.getContext());
            mRecyclerViewsinglechat.setHasFixedSize(true);
            mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);
            mAdapter = new ChatAdapter(setfragment.getContext(), showdataget,clickListener, 1);
            mRecyclerViewsinglechat.setAdapter(mAdapter);

            if(showdatalive.size()==0){
                nobookingtextsingle.setText("No chat list available");
                nobookingtextsingle.setVisibility(View.VISIBLE);
            }else{
                nobookingtextsingle.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onItemClicked(int position) {
        try {
            // Opens the conversation, passing the participant name and group id as strings with
            // whichtab 0. An out-of-range position is caught and nothing opens.
            Chatmessagefragment mFragment = new Chatmessagefragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("messegername", String.valueOf(showdatalive.get(position).getParticipantName()));
            mBundle.putString("groupid",  String.valueOf(showdatalive.get(position).getGroupId()));
            mBundle.putInt("whichtab", 0);
            replaceFragment(mFragment, true, false, false, mBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onItemLongClicked(int position) {
        try {
            // The position is saved before the dialog because the delete result arrives later, and
            // its dialog needs to know which row to remove.
            deleteposition = position;
            alertdialogfun("Are you sure, You want to delete this Chat ?", "delete", String.valueOf(showdatalive.get(position).getGroupId()));
        }catch (Exception e){
            e.printStackTrace();
            String message = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), message);
        }

        // The long click is consumed, so the row's click does not open the chat as well.
        return true;
    }


    private void alertdialogfun(String text, String clickopertion,String superid) {
            // Only the Yes button triggers deletegroupchat, with the group id captured at long
            // press.
            MessageDialog.showAlertMessage2(getActivity(), "Message", text, "Yes", "No", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deletegroupchat(superid);
                }
            }, null, true);
    }



    /**
     * The group id is sent as a number. If superid is not an integer, Integer.valueOf throws, the
     * spinner is hidden and no request is sent.
     */
    private void deletegroupchat(String superid) {
        avihomepagechat.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonstring = new JSONObject();
            jsonstring.put("groupId",Integer.valueOf(superid));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstring.toString());
            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().Deletechatgroup(body);
            WSUtils utils = new WSUtils();
            utils.requestForJsonObject(getActivity(), WSUtils.REQ_GROUPDLETE, call, this);

        }catch (Exception e){
            e.printStackTrace();
            avihomepagechat.setVisibility(View.GONE);
        }
    }





    @Override
    public void successResponse(int requestCode, Object responseObject) {
        // Only the delete request is handled here. In the message, "group" is replaced with
        // "chat", so "group deleted" reads "chat deleted"; an empty message stays empty.
        if (requestCode == WSUtils.REQ_GROUPDLETE) {
            try {
                avihomepagechat.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(responseObject.toString());
                String message = jsonObject.getString("message");
                String replacess = "";
                if (message.length() != 0) {
                    replacess = message.replace("group", "chat");
                }
                MessageDialog.showAlertMessage2(getActivity(), "Message", replacess, "Okay", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removal happens when the user taps Okay, not when the response arrives.
                        // It uses the index saved at long press on
                        // Chathomefragment.groupsListsadapter, and nothing in the response beyond
                        // its message is read.
                        Chathomefragment.groupsListsadapter.remove(deleteposition);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }

                        // The empty-state text appears only when that shared list has no rows left
                        // and the view still exists.
                        if (Chathomefragment.groupsListsadapter.size() == 0 && nobookingtextsingle != null) {
                            nobookingtextsingle.setText("No chat list available");
                            nobookingtextsingle.setVisibility(View.VISIBLE);
                        }
                    }
                }, null, false);
            }catch (Exception e){
                e.printStackTrace();
                avihomepagechat.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void unSuccessResponse(int requestCode, Object responseObject) {
        // All three failure callbacks hide the spinner and show the same generic message.
        // getString throws when the fragment is not attached, and the try absorbs that.
        avihomepagechat.setVisibility(View.GONE);
        try {
            String message = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorResponse(int requestCode, String error) {
        avihomepagechat.setVisibility(View.GONE);
        try {
            String message = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noInternetConnection(int requestCode) {
        avihomepagechat.setVisibility(View.GONE);
        try {
            String message = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the instance that set the static references releases them, so an older instance
        // being destroyed cannot blank a newer view. showdatalive is kept.
        if (setfragment == this) {
            mRecyclerViewsinglechat = null;
            mLayoutManagersinglechat = null;
            mAdapter = null;
            setfragment = null;
            nobookingtextsingle = null;
            clickListener = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


}
