/*
 * Lists the signed-in user's pending chat group invitations and lets the user accept, reject or
 * delete each one. The adapter's button callbacks pass a row position, which indexes the static
 * InvitationList to build a JSON request; WSUtils sends it with a request code, and the shared
 * IParserListener callbacks branch on that code. After a successful accept, reject or delete, the
 * Okay button on the confirmation dialog requests the pending list again. That response goes to
 * showpendinglist, which replaces the list and rebuilds the adapter. View references are static so
 * showpendinglist can run without an instance, and onDestroyView releases them.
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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Chatmodule.Adapter.Invitationlistadapter;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.InvitationList;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.Invitationpojo;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;

public class Invitationfragment extends BaseFragment implements IParserListener, Invitationlistadapter.ViewHolder.ClickListener {
    static LocalStorage localStorageini;
    View v;
    AVLoadingIndicatorView avihomepagechat;
    static RecyclerView mRecyclerViewsinglechatini;
    static LinearLayoutManager mLayoutManagersinglechatini;
    static Invitationlistadapter mAdapterini;
    /**
     * Shared by every instance and not cleared in onDestroyView. The positions passed to the
     * button callbacks index into it, so it must be the same list the current adapter was built
     * from; showpendinglist keeps this true by passing this exact list to the adapter.
     */
    static List<InvitationList> InvitationList = new ArrayList<>();
    static Fragment setfragmentini;
    static Invitationlistadapter.ViewHolder.ClickListener clickListenerini;
    static TextView nobookingtext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.chat_singlechatfragment, container, false);
        localStorageini = LocalStorage.getInstance(activity);
        avihomepagechat = (AVLoadingIndicatorView)v.findViewById(R.id.avihomepagechat);

        // The stored theme is a colour string for Color.parseColor. When it is missing or empty,
        // the indicator keeps its default colour.
        if (localStorageini.getString("theme", "") != null && localStorageini.getString("theme", "").length() > 0)
            avihomepagechat.setIndicatorColor(Color.parseColor(localStorageini.getString("theme", "")));


        nobookingtext = (TextView)v.findViewById(R.id.nobookingtext);
        mRecyclerViewsinglechatini = (RecyclerView) v.findViewById(R.id.recyclerView);
        mLayoutManagersinglechatini = new LinearLayoutManager(getContext());
        mRecyclerViewsinglechatini.setHasFixedSize(true);
        mRecyclerViewsinglechatini.setLayoutManager(mLayoutManagersinglechatini);
        // These static references let showpendinglist build an adapter without an instance.
        // Before onCreateView has set them, or after onDestroyView, showpendinglist does nothing.
        setfragmentini = Invitationfragment.this;
        clickListenerini = this;

        // Repeats the theme colouring above with the same result, since nothing in between changes
        // the indicator.
        if (localStorageini.getString("theme", "") != null && localStorageini.getString("theme", "").length() > 0)
            avihomepagechat.setIndicatorColor(Color.parseColor(localStorageini.getString("theme", "")));



        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the instance that last ran onCreateView clears the shared references. Destroying an
        // older instance after a newer one has started therefore does not blank out the newer
        // view.
        if (setfragmentini == this) {
            mRecyclerViewsinglechatini = null;
            mLayoutManagersinglechatini = null;
            mAdapterini = null;
            setfragmentini = null;
            clickListenerini = null;
            nobookingtext = null;
        }
    }


    /**
     * Logs the action under the Groupinvitation screen name. Callers run it right after
     * dispatching the request, so it is logged whatever the server answers.
     */
    private void Recorddetails(String actiontype) {
        Common.CallUserActions(actiontype,"Groupinvitation",activity,this);
    }


    /**
     * The spinner stays up until one of the four listener callbacks hides it. The body carries the
     * current user's id from local storage plus the invitation's groupId, userName and
     * addByUserId. If position is outside InvitationList, the catch swallows the error and the
     * request still goes out with only userId.
     */
    public void acceptapicall(int position) {
        avihomepagechat.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",localStorageini.getString("id",""));
            jsonObject.put("groupId",InvitationList.get(position).getGroupId());
            jsonObject.put("userName",InvitationList.get(position).getUserName());
            jsonObject.put("addByUserId",InvitationList.get(position).getAddByUserId());
        }catch (Exception e){
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().chatacceptinvitaation(body);
        WSUtils utils = new WSUtils();
        utils.requestForJsonObject(getActivity(), WSUtils.REQ_CHAT_ACCEPTINVITATION, call, this);

        Recorddetails("Accept");
    }

    /**
     * Same body and spinner handling as acceptapicall, sent to the cancel endpoint and logged as
     * Reject.
     */
    public void cencelapicall(int position) {
        avihomepagechat.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",localStorageini.getString("id",""));
            jsonObject.put("groupId",InvitationList.get(position).getGroupId());
            jsonObject.put("userName",InvitationList.get(position).getUserName());
            jsonObject.put("addByUserId",InvitationList.get(position).getAddByUserId());
        }catch (Exception e){
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().chatcancelinvitaation(body);
        WSUtils utils = new WSUtils();
        utils.requestForJsonObject(getActivity(), WSUtils.REQ_CHAT_CANCELINVITATION, call, this);


        Recorddetails("Reject");
    }

    /**
     * Same body again, sent to the delete endpoint and logged as Delete.
     */
    public void deleteapicall(int position) {
        avihomepagechat.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",localStorageini.getString("id",""));
            jsonObject.put("groupId",InvitationList.get(position).getGroupId());
            jsonObject.put("userName",InvitationList.get(position).getUserName());
            jsonObject.put("addByUserId",InvitationList.get(position).getAddByUserId());
        }catch (Exception e){
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().chatdeleteinvitaation(body);
        WSUtils utils = new WSUtils();
        utils.requestForJsonObject(getActivity(), WSUtils.REQ_CHAT_DELETEINVITATION, call, this);


        Recorddetails("Delete");
    }

    /**
     * Asks for the current user's pending invitations; the answer arrives as
     * REQ_ADDRESS_CHAT_GETINVATION and is drawn by showpendinglist. Within this class, only the
     * confirmation dialog calls it.
     */
    private void getrefreshpendinglistitem() {
        avihomepagechat.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",localStorageini.getString("id",""));
        }catch (Exception e){
            e.printStackTrace();
        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonElement> call = MyApplication.getWhatshappeningAPI().Getpendinginvitation(body);
        WSUtils utils = new WSUtils();
        utils.requestForJsonObject(getActivity(), WSUtils.REQ_ADDRESS_CHAT_GETINVATION, call, this);
    }



    /**
     * Detaching the old adapter first means that, on any failure below, the list shows no stale
     * rows. Every exception is printed and swallowed, including those from null view references,
     * so callers never see a failure. The response is parsed to a JSONObject and re-serialised
     * before Gson maps it onto Invitationpojo.
     */
    public static void showpendinglist(Object responseObject) {
        try {
            mRecyclerViewsinglechatini.setAdapter(null);
            JSONObject jsonObject = new JSONObject(responseObject.toString());
            Gson gson = new Gson();
            String Json = jsonObject.toString();
            Invitationpojo Gsonnotificationlist = gson.fromJson(Json,
                    new TypeToken<Invitationpojo>() {
                    }.getType());
            if(Gsonnotificationlist.getStatus()){
                // The old list is emptied before the reference is swapped, so any adapter still
                // holding it sees no rows. If the response carries no invitation list, the size
                // check throws and the catch leaves the view without an adapter.
                InvitationList.clear();
                InvitationList = Gsonnotificationlist.getInvitationList();
                if(InvitationList.size()!=0) {
                    nobookingtext.setVisibility(View.GONE);
                    mLayoutManagersinglechatini = new LinearLayoutManager(setfragmentini.getContext());
                    mRecyclerViewsinglechatini.setHasFixedSize(true);
                    mRecyclerViewsinglechatini.setLayoutManager(mLayoutManagersinglechatini);
                    // A fresh layout manager and adapter are built on every refresh, bound to the
                    // newly assigned InvitationList.
                    mAdapterini = new Invitationlistadapter(setfragmentini.getContext(), InvitationList, clickListenerini, 2);
                    mRecyclerViewsinglechatini.setAdapter(mAdapterini);
                }else{
                    nobookingtext.setVisibility(View.VISIBLE);
                }
            }else{
                // On a false status, the server's message is shown in the empty-state text instead
                // of a list.
                String message = Gsonnotificationlist.getMessage();
                nobookingtext.setText(message);
                nobookingtext.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    @Override
    public void successResponse(int requestCode, Object responseObject) {
        try {
            String responseString = String.valueOf(responseObject);



            if (requestCode == WSUtils.REQ_CHAT_ACCEPTINVITATION) {
                JSONObject jsonObject = new JSONObject(responseObject.toString());
                if (jsonObject.getBoolean("status")) {
                    dialgdelteshow(jsonObject.getString("message"));
                }
            }else if (requestCode == WSUtils.REQ_CHAT_CANCELINVITATION) {
                JSONObject jsonObject = new JSONObject(responseObject.toString());
                if (jsonObject.getBoolean("status")) {
                    dialgdelteshow(jsonObject.getString("message"));
                }
            }else if (requestCode == WSUtils.REQ_CHAT_DELETEINVITATION) {
                JSONObject jsonObject = new JSONObject(responseObject.toString());
                if (jsonObject.getBoolean("status")) {
                    dialgdelteshow(jsonObject.getString("message"));
                }
            }else if (requestCode == WSUtils.REQ_ADDRESS_CHAT_GETINVATION) {
                showpendinglist(responseObject);
            }


            avihomepagechat.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
            avihomepagechat.setVisibility(View.GONE);
            String message = getString(R.string.str_reqlogin);
            MessageDialog.showCustomMessage(getActivity(), message);
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object responseObject) {
        // Also reveals the empty-state text so the list area is not left blank. The null check
        // covers a response arriving after onDestroyView.
        if (nobookingtext != null) nobookingtext.setVisibility(View.VISIBLE);
        avihomepagechat.setVisibility(View.GONE);
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }

    @Override
    public void errorResponse(int requestCode, String error) {
        avihomepagechat.setVisibility(View.GONE);
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        avihomepagechat.setVisibility(View.GONE);
        String message = getString(R.string.str_reqlogin);
        MessageDialog.showCustomMessage(getActivity(), message);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }

    /**
     * The three button callbacks pass the row position straight to the request builders. Plain
     * clicks do nothing, and long clicks return false so they are not consumed.
     */
    @Override
    public void onacceptbutton(int position) {
        acceptapicall(position);
    }

    @Override
    public void oncancelbutton(int position) {
        cencelapicall(position);
    }

    @Override
    public void ondeletebutton(int position) {
        deleteapicall(position);
    }


    /**
     * The dialog's single button refreshes the invitation list and sets the static
     * Chathomefragment.refershchatlist flag. The refresh is not requested until the user taps
     * Okay.
     */
    private void dialgdelteshow(String message) {
        MessageDialog.showAlertMessage2(getActivity(), "Message", message, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getrefreshpendinglistitem();
                Chathomefragment.refershchatlist=true;
            }
        }, null, false);
    }

}
