/*
 * Lists the user's contacts and, when a row is tapped in single-chat mode, either opens the
 * existing one-to-one chat with that contact or asks the server to create one. onCreateView builds
 * the list and publishes this instance and its recycler through static fields. showadpter, a
 * static entry point, later rebuilds the list through those fields and stores the chat mode that
 * onItemClicked checks. The group lookup reads Contactlistfragment.nameList and
 * Chathomefragment.groupsListsadapter. The create request reports back through the IParserListener
 * callbacks, and each of them hides Contactlistfragment's progress view.
 */
package mycc.cic.bupaconnect.Chatmodule.Contactfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;

import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Chatmodule.Adapter.ContactAdapter;
import mycc.cic.bupaconnect.Chatmodule.Chathomefragment;
import mycc.cic.bupaconnect.Chatmodule.Chatmessagefragment;
import mycc.cic.bupaconnect.Chatmodule.Contactlistfragment;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.Contactlistshort;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.GroupsList;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class Myfamilyfragment extends BaseFragment implements ContactAdapter.ViewHolder.ClickListener ,IParserListener {
    /**
     * These fields are static so that showadpter, which has no instance, can reach the live list.
     * They hold the state of one fragment at a time: the last one whose view was created.
     */
    static ContactAdapter mAdapter;
    static Fragment setfragment;
    static RecyclerView mRecyclerViewsinglechat;
    static LinearLayoutManager mLayoutManagersinglechat;
    static ContactAdapter.ViewHolder.ClickListener clickListener;
    /**
     * showadpter sets chat_config even when no view exists, so the next tap uses the latest mode.
     * With the empty default, onItemClicked does nothing.
     */
    View v;static String chat_config="";
    LocalStorage localStorage;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // This must run before showadpter, which skips the rebuild while setfragment is null and
        // otherwise uses the recycler and layout manager set here.
        v = inflater.inflate(R.layout.chat_singlechatfragment, container, false);
        localStorage = LocalStorage.getInstance(activity);
        mRecyclerViewsinglechat = (RecyclerView) v.findViewById(R.id.recyclerView);
        mLayoutManagersinglechat = new LinearLayoutManager(getContext());
        mRecyclerViewsinglechat.setHasFixedSize(true);

        mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);
        // Publishing this instance is what lets showadpter rebuild the list. Until then,
        // showadpter only saves the mode and returns.
        setfragment=this;
        // The adapter reports row taps to this listener, which routes them to onItemClicked below.
        clickListener=(ContactAdapter.ViewHolder.ClickListener)this;

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the instance that last published itself clears the statics, so destroying an older
        // view does not wipe a newer fragment's list. The adapter is detached from the recycler
        // before the references are dropped.
        if (setfragment == this) {
            if (mRecyclerViewsinglechat != null) {
                mRecyclerViewsinglechat.setAdapter(null);
            }
            mAdapter = null;
            setfragment = null;
            mRecyclerViewsinglechat = null;
            mLayoutManagersinglechat = null;
            clickListener = null;
        }
        v = null;
    }

    /**
     * Replaces the list contents with new data by rebuilding the list: old child views and pooled
     * holders are discarded, then a fresh layout manager and a new adapter get the rows. usertype
     * and whichclass are passed through to the adapter unchanged.
     */
    public static void showadpter(List<Contactlistshort> showdataget, int whichtab, String chat_configva, int usertype,
                                  String whichclass)
    {
        chat_config=chat_configva;
        if (setfragment == null) {
            return;
        }
        // Clearing the laid-out views and the recycled pool keeps holders made for the previous
        // adapter out of the new one.
        mLayoutManagersinglechat.removeAllViews();
        mRecyclerViewsinglechat.getRecycledViewPool().clear();
        mLayoutManagersinglechat = new LinearLayoutManager(setfragment.getContext());
        mRecyclerViewsinglechat.setHasFixedSize(true);

        mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);
        mRecyclerViewsinglechat.setAdapter(null);
        // Uses the published fragment's context, which is present because the null check above has
        // passed.
        mAdapter = new ContactAdapter(setfragment.getContext(),showdataget,clickListener,chat_configva,usertype,whichclass);
        mRecyclerViewsinglechat.setAdapter(mAdapter);
    }

    /**
     * Every failure in the tap handling, such as a bad index, a missing list or a JSON error, is
     * caught and printed, so a tap never crashes the screen.
     */
    @Override
    public void onItemClicked(int positionget) {
        try {
            // In any other mode, the empty default included, a tap does nothing.
            if(chat_config.equalsIgnoreCase("Single_chat")) {

                boolean check_group_already_exist = false;
                String gropname = "", groupid = "";
                int indexgetpos = 0;

                        // The clicked row's getval() is used as an index back into the same
                        // nameList, and the row at that index supplies the contact's user id. A
                        // value out of range throws and lands in the catch below.
                        indexgetpos = Contactlistfragment.nameList.get(positionget).getval();
                        String id = Contactlistfragment.nameList.get(indexgetpos).getuserid();
                        List<GroupsList> fulllist = Chathomefragment.groupsListsadapter;

                        // Scans the known chat groups for one whose user id matches, ignoring
                        // case. Setting z to the list size ends the loop, so the first match wins.
                        for (int z = 0; z < fulllist.size(); z++) {
                            if (fulllist.get(z).getUserId().equalsIgnoreCase(id)) {

                                gropname = String.valueOf(fulllist.get(z).getParticipantName());
                                groupid = String.valueOf(fulllist.get(z).getGroupId());
                                check_group_already_exist = true;
                                z = fulllist.size();
                            }
                        }

                        // An existing group opens its message screen directly, with no server
                        // call.
                        if(check_group_already_exist){

                            // If the contact list is the fragment shown in the home container, it
                            // is removed and the back stack is popped before the chat screen
                            // replaces it.
                            Fragment fragment_check = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);

                        if (fragment_check instanceof Contactlistfragment) {
                            FragmentTransaction ft = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                            ft.remove(fragment_check);
                            ft.commit();
                            getActivity().getSupportFragmentManager().popBackStack();
                        }

                        Chatmessagefragment frag_sview = new Chatmessagefragment();
                        Bundle extras_sview = new Bundle();
                        extras_sview.putString("messegername", gropname);
                        extras_sview.putString("groupid", groupid);

                        // Chatmessagefragment receives the matched group's participant name and
                        // id, with whichtab fixed at 0.
                        extras_sview.putInt("whichtab",0);
                        replaceFragment(frag_sview, true, false, false, extras_sview);

                    } else {

                            // Otherwise builds a create-group request: empty name, image and
                            // description, the current user as creator, and a site id chosen by
                            // user type.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Name", "");
                            // For user types 6, 10 and 35 the site id comes from family_siteid.
                            // For every other type, 5 included, both arms of the inner check read
                            // siteId. The stored string is parsed as an int, so a non-numeric
                            // value throws and no request is sent. Example: userType 10 with
                            // family_siteid "42" sends SiteId 42.
                            jsonObject.put("SiteId",( localStorage.getInt("userType", 0)  != 6 && localStorage.getInt("userType", 0)  != 10 && localStorage.getInt("userType", 0)  != 35)? (localStorage.getInt("userType", 0)  == 5) ? Integer.valueOf(localStorage.getString("siteId", "0")).intValue() : Integer.valueOf(localStorage.getString("siteId", "0")).intValue() : Integer.valueOf(localStorage.getString("family_siteid", "0")).intValue());

                            jsonObject.put("ImageURL", "");
                            jsonObject.put("Description", "");
                            jsonObject.put("createdBy", localStorage.getString("id", ""));
                            // residentId is family_id for types 6, 10 and 35, and the user's own
                            // id for type 5. Other types send no residentId.
                            if (( localStorage.getInt("userType", 0)  == 6 || localStorage.getInt("userType", 0)  == 10 || localStorage.getInt("userType", 0)  == 35)) {
                                jsonObject.put("residentId", localStorage.getString("family_id", ""));
                            }
                            if ((localStorage.getInt("userType", 0)  == 5)) {
                                jsonObject.put("residentId", localStorage.getString("id", ""));
                            }
                            JSONArray array = new JSONArray();
                            // Always exactly two participants. Entry 0 is the current user with
                            // RoleId 1, and entry 1 is the tapped contact with RoleId 2. Both are
                            // marked as added by the current user.
                            for (int i = 0; i < 2; i++) {
                                JSONObject userobj = new JSONObject();

                                if (i == 0) {
                                    userobj.put("UserId", localStorage.getString("id", ""));
                                    userobj.put("RoleId", Integer.parseInt("1"));
                                    userobj.put("AddByUserId", localStorage.getString("id", ""));
                                    userobj.put("ImageURL", localStorage.getString("imgURL", ""));
                                    userobj.put("UserName", localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", ""));
                                } else {

                                    userobj.put("UserId", Contactlistfragment.nameList.get(indexgetpos).getuserid());
                                    userobj.put("RoleId", Integer.parseInt("2"));
                                    userobj.put("AddByUserId", localStorage.getString("id", ""));
                                    userobj.put("ImageURL", Contactlistfragment.nameList.get(indexgetpos).getimageurl());
                                    userobj.put("UserName", Contactlistfragment.nameList.get(indexgetpos).getName());

                                }
                                array.put(userobj);
                            }
                            jsonObject.put("participants", array);

                            
                            // Shows Contactlistfragment's progress view. Each of the four response
                            // callbacks below hides it again.
                            Contactlistfragment.avHomecontactlist.setVisibility(View.VISIBLE);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().createchatgroup(body);
                            WSUtils wsUtils = new WSUtils();
                            // WSUtils runs the call under REQ_CREATECHATGROUP and delivers the
                            // outcome to this instance's IParserListener methods.
                            wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_CREATECHATGROUP, call, Myfamilyfragment.this);

                        }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }

    /**
     * After a successful create, closes the contact list in the same way as the existing-group
     * path. It does not open the new chat itself.
     */
    @Override
    public void successResponse(int requestCode, Object response) {
        try {
            Contactlistfragment.avHomecontactlist.setVisibility(View.GONE);
            if (requestCode == WSUtils.REQ_CREATECHATGROUP) {

                Fragment fragment_check = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);

                if (fragment_check instanceof Contactlistfragment) {
                    FragmentTransaction ft = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    ft.remove(fragment_check);
                    ft.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Failure, error and no-connection responses only hide the progress view, leaving the contact
     * list open.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Contactlistfragment.avHomecontactlist.setVisibility(View.GONE);
    }

    @Override
    public void errorResponse(int requestCode, String response) {
        Contactlistfragment.avHomecontactlist.setVisibility(View.GONE);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        Contactlistfragment.avHomecontactlist.setVisibility(View.GONE);
    }
}
