/*
 * Lists contacts and handles a tap in single-chat mode by opening the chat already held with that
 * contact, or by requesting a new two-person chat group from the server. onCreateView publishes
 * this instance, its recycler and its layout manager through static fields. showadpter is static
 * and fills the list through those fields, also saving the chat mode that onItemClicked checks.
 * Existing chats are found in Chathomefragment.groupsListsadapter by the user id of the tapped
 * entry in Contactlistfragment.nameList. The server's answer arrives through the IParserListener
 * callbacks, each of which hides Contactlistfragment's progress view.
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
import mycc.cic.bupaconnect.Chatmodule.Adapter.ContactAdapter2;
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

public class Mystafffragment extends BaseFragment implements ContactAdapter2.ViewHolder.ClickListener ,IParserListener {
    /**
     * Static because showadpter has no instance to work with. These fields describe only the most
     * recently created view of this class.
     */
    static ContactAdapter2 mAdapter;
    static Fragment setfragment;
    static RecyclerView mRecyclerViewsinglechat;
    static LinearLayoutManager mLayoutManagersinglechat;
    static ContactAdapter2.ViewHolder.ClickListener clickListener;
    /**
     * The mode is kept across view rebuilds. While it is empty, taps are ignored.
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
        // Until this assignment runs, showadpter stores the mode and returns without touching the
        // list.
        setfragment=this;
        // Makes this fragment the adapter's tap listener, so row taps reach onItemClicked.
        clickListener=(ContactAdapter2.ViewHolder.ClickListener)this;

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static state is cleared only if it still belongs to this instance, so a newer
        // fragment's list survives an older view being destroyed.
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
     * Installs new contact data by discarding the old views and pooled holders, then attaching a
     * new layout manager and a new ContactAdapter2. It does nothing beyond saving the mode while
     * no view is published.
     */
    public static void showadpter(List<Contactlistshort> showdataget, int whichtab, String chat_configva, int usertype,
                                  String whichclass) {
        chat_config=chat_configva;
        if (setfragment == null) {
            return;
        }

        // Dropping views and pooled holders first stops holders from the old adapter being reused
        // by the new one.
        mLayoutManagersinglechat.removeAllViews();
        mRecyclerViewsinglechat.getRecycledViewPool().clear();
        mLayoutManagersinglechat = new LinearLayoutManager(setfragment.getContext());
        mRecyclerViewsinglechat.setHasFixedSize(true);

        mRecyclerViewsinglechat.setLayoutManager(mLayoutManagersinglechat);
        mRecyclerViewsinglechat.setAdapter(null);
        mAdapter = new ContactAdapter2(setfragment.getContext(),showdataget,clickListener,chat_configva,usertype,whichclass);
        mRecyclerViewsinglechat.setAdapter(mAdapter);
    }

    /**
     * Any exception while handling the tap is printed and swallowed by the catch at the end.
     */
    @Override
    public void onItemClicked(int positionget) {

        try {

            // The mode comparison ignores case. Any other mode does nothing on a tap.
            if (chat_config.equalsIgnoreCase("Single_chat")) {

                boolean check_group_already_exist = false;
                String gropname = "", groupid = "";
                int indexgetpos = 0;

                        // Two lookups: the tapped row's getval() gives a position in nameList, and
                        // the entry at that position gives the contact's user id.
                        indexgetpos = Contactlistfragment.nameList.get(positionget).getval();
                        String id = Contactlistfragment.nameList.get(indexgetpos).getuserid();
                        List<GroupsList> fulllist = Chathomefragment.groupsListsadapter;

                        // Stops at the first group whose user id matches, ignoring case, by
                        // setting z to the list size.
                        for (int z = 0; z < fulllist.size(); z++) {
                            if (fulllist.get(z).getUserId().equalsIgnoreCase(id)) {

                                gropname = String.valueOf(fulllist.get(z).getParticipantName());
                                groupid = String.valueOf(fulllist.get(z).getGroupId());
                                check_group_already_exist = true;
                                z = fulllist.size();
                            }
                        }


                        // When a chat already exists, its message screen opens at once and no
                        // request is made.
                        if(check_group_already_exist){

                            // Removes the contact list from the home container and pops the back
                            // stack, but only when that list is the fragment currently shown
                            // there.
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

                            // Passes the found group's name and id to the message screen, with tab
                            // 0.
                            extras_sview.putInt("whichtab",0);
                        replaceFragment(frag_sview, true, false, false, extras_sview);

                    }else {

                            // With no existing chat, builds the create-group body: blank name,
                            // image and description, and the current user as creator.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Name", "");
                            // The site id reads family_siteid for user types 6, 10 and 35 and
                            // siteId for all others, with type 5 taking siteId in both inner arms.
                            // Example: userType 5 with siteId "7" gives SiteId 7. A non-numeric
                            // stored value throws, so nothing is sent.
                            jsonObject.put("SiteId",( localStorage.getInt("userType", 0)  != 6 && localStorage.getInt("userType", 0)  != 10 && localStorage.getInt("userType", 0)  != 35)? (localStorage.getInt("userType", 0)  == 5) ? Integer.valueOf(localStorage.getString("siteId", "0")).intValue() : Integer.valueOf(localStorage.getString("siteId", "0")).intValue() : Integer.valueOf(localStorage.getString("family_siteid", "0")).intValue());

                            jsonObject.put("ImageURL", "");
                            jsonObject.put("Description", "");
                            jsonObject.put("createdBy", localStorage.getString("id", ""));
                            // The user type here comes from MyApplication's user object, while
                            // SiteId above reads it from local storage. Types 6, 10 and 35 get
                            // family_id as residentId, type 5 gets the user's own id, and others
                            // get none.
                            if ((MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35)) {
                                jsonObject.put("residentId", localStorage.getString("family_id", ""));
                            }
                            if ((MyApplication.getInstance().user.userType == 5)) {
                                jsonObject.put("residentId", localStorage.getString("id", ""));
                            }
                            JSONArray array = new JSONArray();
                            // Builds two participant entries: the current user as RoleId 1, then
                            // the tapped contact as RoleId 2, both added by the current user.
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

                            
                            // The progress view stays visible until one of the response callbacks
                            // hides it.
                            Contactlistfragment.avHomecontactlist.setVisibility(View.VISIBLE);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                            Call<JsonElement> call = MyApplication.getWhatshappeningAPI().createchatgroup(body);
                            WSUtils wsUtils = new WSUtils();
                            // Results for REQ_CREATECHATGROUP come back to this fragment through
                            // the IParserListener methods.
                            wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_CREATECHATGROUP, call, Mystafffragment.this);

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
     * A successful create only closes the contact list, using the same remove-and-pop as the
     * existing-chat path. The new chat is not opened here.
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
     * The non-success, error and offline callbacks just hide the progress view and keep the list
     * on screen.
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
