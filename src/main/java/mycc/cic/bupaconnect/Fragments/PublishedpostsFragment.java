/*
 * Loads the published posts for the signed-in user from a web service and shows them in a
 * RecyclerView. Each request is sent through WSUtils with this fragment as listener, and the reply
 * comes back through the IParserListener callbacks, keyed by request code. A paged request
 * (REQ_PUBLISHED_POSTS) uses the static Common.startCount/Common.endCount window. If its reply
 * carries "ver" 2, the page is appended to posts and shown by Showlist with the paging adapter. If
 * "ver" is 1 or absent, CallPublish(false) sends an unpaged request, whose reply replaces posts
 * and is shown by ShowlistV1. Each time scrolling stops, RunPostView starts a timer that records a
 * view for the first fully visible post.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.FullImage;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Post;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.ItemPostBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Every WSUtils request started here, including the user-action log, reports back through the four
 * listener callbacks below.
 */
public class PublishedpostsFragment extends BaseFragment implements IParserListener {

    private ProgressBar progressBar;
    RecyclerView listpublish;
    /**
     * Grows page by page through addAll in paged mode, and is replaced wholesale by the decoded
     * list in unpaged mode.
     */
    private List<Post> posts = new ArrayList<>();
    /**
     * Holds the most recently decoded page; listconditions reads its size to decide whether to
     * show the end-of-list toast.
     */
    private List<Post> posts2;
    /**
     * Null whenever no view-record timer is pending; every cancel removes the runnable and then
     * nulls the handler, so a non-null check means a timer may be queued.
     */
    Handler handler = null;
    View view;
    String tagURL;
    String title;
    /**
     * Points at the same list the current adapter shows, so CallPostView can turn a layout
     * position into a post.
     */
    private List<Post> adapterlist = new ArrayList<>();
    Runnable runnable;
    /**
     * Milliseconds the list must stay idle before the view-record call fires.
     */
    final int delay = 6000;
    final int[] first = {0};
    CustomTextView txtNo;
    LocalStorage localStorage;
    LinearLayoutManager linearLayoutManager;
    /**
     * Last visible position captured just before a page request; Showlist uses it to restore the
     * scroll after rebuilding the adapter.
     */
    int currentVisiblePosition = 0;

    Bundle args;
    String strStaffMain = "";
    /**
     * Set true by CallStaffFamily once it has sent its request.
     */
    public Boolean staffFamily = false;
    private Parcelable recyclerViewState;
    LinearLayout llMain;
    private ProgressDialog dialogPublish;
    /**
     * Blocks a second page request while one is outstanding; it is set when the last row binds and
     * cleared when a non-empty page arrives or the view is recreated.
     */
    private boolean loadingPage = false;


    public PublishedpostsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending view-record timer so it cannot fire after the view and its layout
        // manager are gone.
        if(handler!=null){
            handler.removeCallbacks(runnable);
            handler=null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_publishedposts, container, false);
        localStorage = LocalStorage.getInstance(activity);
        llMain = (LinearLayout)view.findViewById(R.id.LLMain) ;
        listpublish=(RecyclerView)view.findViewById(R.id.publishlist);
        progressBar=(ProgressBar)view.findViewById(R.id.pgpost);
        txtNo = (CustomTextView)view.findViewById(R.id.tvNoData);
        posts = new ArrayList<>();

        // The paging window lives in static fields, so it is reset to rows 1 to 5 each time the
        // view is created; otherwise a later visit would start from an earlier page range.
        Common.startCount=1;
        Common.endCount = 5;
        loadingPage = false;
        args = getArguments();

        // The header shows the stored "postpublish" text when it is non-empty, and the default
        // heading otherwise.
        if(localStorage.getString("postpublish","")!=null && localStorage.getString("postpublish","").length()>0){
            MainActivity.textViewHome.setText(localStorage.getString("postpublish",""));
        }
        else {
            MainActivity.textViewHome.setText("What's Happening?");
        }

        // Arguments with keyuser "stafffamily" request posts directly through CallStaffFamily with
        // the paged code. A different keyuser value starts no request here, and missing arguments
        // go through CallPublish.
        if(args != null && args.containsKey("keyuser")) {
            if(args.getString("keyuser").contentEquals("stafffamily")){
                dialogPublish = new ProgressDialog(getActivity());
                dialogPublish.setCancelable(true);
                dialogPublish.getWindow().setGravity(Gravity.BOTTOM);
                progressBar.setVisibility(View.VISIBLE);
                CallStaffFamily(WSUtils.REQ_PUBLISHED_POSTS);
            }
        }
        else {
            CallPublish(true);
        }



        // Only the idle state matters: each time scrolling comes to rest, the view-record timer is
        // restarted for whatever is then on screen.
        listpublish.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        RunPostView();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });


        view.setFocusableInTouchMode(true);
        view.requestFocus();

        return view;
    }

    /**
     * The guard covers an empty list and NO_POSITION (-1), which the delayed runnable can pass
     * when no row is fully visible when it fires. The post id and the stored user id are sent, and
     * the REQ_POST_VIEW reply is only logged.
     */
    private void CallPostView(int pos){
        if(adapterlist !=null && adapterlist.size() >0 && pos != RecyclerView.NO_POSITION) {
            Post item = adapterlist.get(pos);
            Call<JsonElement> call = MyApplication.getWsClientListenerLocal().
                    getPostView(item.id, localStorage.getString("id", ""));
            WSUtils wsUtils = new WSUtils();
            wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_POST_VIEW, call, this);

        }
    }


    /**
     * A true chckURL means the paged endpoint, sent with the current start/end window under
     * REQ_PUBLISHED_POSTS; false means the unpaged V1 endpoint under REQ_PUBLISHED_POSTS_V2. The
     * endpoint and its stored parameters are chosen by the stored userType.
     */
    private void CallPublish(boolean chckURL){
        dialogPublish = new ProgressDialog(getActivity());
        dialogPublish.getWindow().setGravity(Gravity.BOTTOM);
        dialogPublish.setCancelable(true);
        progressBar.setVisibility(View.VISIBLE);

        int requestCode =0;
        if(chckURL==true){
            requestCode =WSUtils.REQ_PUBLISHED_POSTS;
        }
        else{
            requestCode =WSUtils.REQ_PUBLISHED_POSTS_V2;
        }

        Call<JsonElement> call = null;

        // User types 6, 10 and 35 get family posts, keyed by family site id, user id and family
        // id; 5 gets resident posts; any other value, including the default 0, falls to the last
        // branch.
        if(localStorage.getInt("userType",0) == 6 || localStorage.getInt("userType",0) == 10 || localStorage.getInt("userType",0) == 35) {
            if (chckURL==true) {
                call = MyApplication.getWsClientListenerLocal().
                        getPublishedPostsFamily(localStorage.getString("family_siteid",""),localStorage.getString("id", ""), localStorage.getString("family_id", ""), Common.startCount,Common.endCount);
            }

            else {
                call = MyApplication.getWsClientListenerLocal().
                        getPublishedPostsFamilyV1(localStorage.getString("family_siteid",""),localStorage.getString("id", ""), localStorage.getString("family_id", ""));
            }

        }
        else if(localStorage.getInt("userType", 0) == 5){
            if (chckURL==true) {
                call = MyApplication.getWsClientListenerLocal().
                        getPublishedPostsResident(localStorage.getString("siteId", ""),localStorage.getString("id", ""), Common.startCount,Common.endCount);
            }

            else{
                call = MyApplication.getWsClientListenerLocal().
                        getPublishedPostsResidentV1(localStorage.getString("siteId", ""),localStorage.getString("id", ""));
            }

        }
        else{
            // The staff-family path sends its own request and returns before the generic send. Its
            // unpaged case maps to REQ_PUBLISHED_POSTS_STAFFFAM, so the reply is parsed by the
            // same branch as V2 replies.
            if(args != null && args.containsKey("keyuser")) {
                if(args.getString("keyuser").contentEquals("stafffamily")){
                    CallStaffFamily(chckURL ? WSUtils.REQ_PUBLISHED_POSTS : WSUtils.REQ_PUBLISHED_POSTS_STAFFFAM);
                    return;

                }
            }
            else {
                if (chckURL==true) {
                    call = MyApplication.getWsClientListenerLocal().getPublishedPosts(localStorage.getString("siteId", ""), Common.startCount,Common.endCount);
                }
                else{
                    call = MyApplication.getWsClientListenerLocal().getPublishedPostsV1(localStorage.getString("siteId", ""));
                }
            }


        }

        
        // The reply is delivered to this fragment's callbacks under requestCode, which decides how
        // successResponse parses it.
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(),requestCode, call, this);
    }


    /**
     * Cancelling first means only the most recent scroll stop counts. For example, if the user
     * stops on a post and scrolls again after two seconds, the earlier timer is dropped and that
     * post is not recorded.
     */
    private void RunPostView(){
        if(handler!=null){
            handler.removeCallbacks(runnable);
            handler=null;
        }



        if(handler==null) {
            handler = new Handler();
        }
        // The layout manager is re-read here because Showlist and ShowlistV1 install a new one
        // each time they rebuild the list.
        linearLayoutManager = (LinearLayoutManager)listpublish.getLayoutManager();

        // No timer is scheduled when no row is fully visible, for example when a single post is
        // taller than the list.
        int pos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (pos != RecyclerView.NO_POSITION) {
            // Records a view for the first fully visible post after it stays on screen for the delay
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The position is read again when the timer fires, so the recorded post is
                    // whichever one is first fully visible after the delay, not the one seen when
                    // it was scheduled.
                    int postion = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    CallPostView(postion);
                }
            };

            handler.postDelayed(runnable, delay);


        }
    }

    @Override
    public void successResponse(int reqCode, Object resObj) {

        // The paged reply is checked for valid JSON first; any other body hides the list and shows
        // the login error text.
        if(reqCode == WSUtils.REQ_PUBLISHED_POSTS) {
            if(Common.isJSONValid(resObj.toString())) {
                try {
                    JSONObject jsonObject = new JSONObject(resObj.toString());
                    // "ver" picks the mode: 1 or a missing key falls back to the unpaged request,
                    // 2 parses the page here, and any other value does nothing.
                    if(jsonObject.has("ver")) {
                        int ver = jsonObject.getInt("ver");
                        if (ver == 1) {
                            CallPublish(false);
                        }
                        else if(ver == 2){



                            try {
                                JSONObject queryResult = new JSONObject(resObj.toString());
                                if (queryResult.has("blogposts")) {
                                    JSONArray dataObject = queryResult.getJSONArray("blogposts");

                                    if(dataObject==null) {
                                        listconditions();
                                    }

                                    else if (dataObject != null && dataObject.length() > 0) {
                                        // TypeToken keeps the ArrayList<Post> element type, which
                                        // generic erasure would otherwise lose for Gson.
                                        Type listType = new TypeToken<ArrayList<Post>>() {
                                        }.getType();
                                        posts2 = new Gson().fromJson(dataObject.toString(), listType);

                                        if(posts2.size()>0) {
                                                // Clearing loadingPage lets the next bind of the
                                                // last row ask for the following page. Appending
                                                // means that after two pages of five, posts holds
                                                // ten items and the rebuilt adapter shows all of
                                                // them.
                                                loadingPage = false;
                                                posts.addAll(posts2);
                                          Showlist();
                                        }


                                    } else {
                                       // An empty page is treated as either "no posts at all" or
                                       // "end reached", depending on the current window;
                                       // listconditions makes that choice.
                                       listconditions();
                                    }


                                }

                            } catch (JSONException e) {
                                listconditions();
                            }




                        }
                    }
                    else{
                        CallPublish(false);
                    }
                }
                catch (JSONException e) {
                    listconditions();
                }
            }
            else {


                listpublish.setVisibility(View.GONE);
                Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin),llMain);
            }
        }
        else if(reqCode == WSUtils.REQ_PUBLISHED_POSTS_V2 || reqCode == WSUtils.REQ_PUBLISHED_POSTS_STAFFFAM) {

            try {
                JSONObject queryResult = new JSONObject(resObj.toString());
                if (queryResult.has("blogposts")) {
                    JSONArray dataObject = queryResult.getJSONArray("blogposts");

                    if (dataObject != null && dataObject.length() > 0) {

                        Type listType = new TypeToken<ArrayList<Post>>() {
                        }.getType();
                        posts = new Gson().fromJson(dataObject.toString(), listType);
                        ShowlistV1();

                    } else {
                        // An empty "blogposts" array shows the "No Posts published" text in place
                        // of the list.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }



                        listpublish.setVisibility(View.GONE);
                        Common.ShowErrorText(getContext(),"No Posts published",llMain);

                    }
                } else {


                    listpublish.setVisibility(View.GONE);
                    Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin),llMain);

                }

            } catch (JSONException e) {
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.INVISIBLE);
                }


                listpublish.setVisibility(View.GONE);
                Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin),llMain);


            }
        }



        else if(reqCode == WSUtils.REQ_POST_VIEW) { //send post view count event.

            // The view-record reply needs no UI change, so it is only logged.
            Log.d("PostView", "Post Recorded");

        }

    }

    /**
     * When startCount is still 1, the first page was empty, so the list is hidden and the no-data
     * text shown. loadingPage is not cleared here, so once the end is reached, binding the last
     * row sends no more page requests.
     */
    private void listconditions() {

        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if(Common.startCount==1) {
            listpublish.setVisibility(View.GONE);
            txtNo.setVisibility(View.VISIBLE);
        }
        else if(posts2.size()>2) {

            Common.showToast(getActivity(), "No more items to load");


        }
    }

    /**
     * Any unsuccessful reply, whatever its request code, hides the progress bar and the list and
     * shows the login error text in llMain.
     */
    @Override
    public void unSuccessResponse(int reqCode, Object errObj) {

        if(progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        listpublish.setVisibility(View.GONE);
        Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin),llMain);
    }

    @Override
    public void errorResponse(int reqCode, String errMsg) {
        if(progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        listpublish.setVisibility(View.GONE);

        // Error messages containing "Unauthorized" get the token-expired text; all other errors
        // get the login text.
        if (errMsg.contains("Unauthorized")) {
            Common.ShowErrorText(getContext(), getString(R.string.str_tokenexpire),llMain);
        } else {
            Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin),llMain);
        }
    }

    /**
     * Like the other failure callbacks, this ignores reqCode and replaces the list with the
     * no-connection text.
     */
    @Override
    public void noInternetConnection(int reqCode) {
        if(progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        listpublish.setVisibility(View.GONE);
        Common.ShowErrorText(getContext(), getString(R.string.toast_no_connection),llMain);
    }

    /**
     * The action log reports to this fragment as listener, so a failure in that request hides the
     * post list like any other failed call.
     */
    private void callUserActivity() {
        Common.CallUserActions("Comments", "WhatsHappening", activity, this);
    }

    /**
     * A new adapter and layout manager are installed on every call, so each unpaged reply redraws
     * the list from the top.
     */
    private void ShowlistV1() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (posts != null && posts.size() > 0) {

            publishpostAdapterVersion1 adapter = new publishpostAdapterVersion1((posts));
            linearLayoutManager = new LinearLayoutManager(activity);
            listpublish.setLayoutManager(linearLayoutManager);
            listpublish.setAdapter(adapter);
            adapter.notifyDataSetChanged();


            // Posting to the view defers RunPostView until after the layout pass, when the layout
            // manager can report a real first visible position instead of NO_POSITION.
            listpublish.post(new Runnable() {
                @Override
                public void run() {
                    RunPostView();
                }
            });


        } else {
            Toast.makeText(activity, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The whole accumulated list is rebound after every page, and the scroll is then restored to
     * where the reader was before the request.
     */
    private void Showlist(){

        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (posts != null && posts.size() > 0) {


            publishpostAdapter adapter = new publishpostAdapter((posts));
            linearLayoutManager = new LinearLayoutManager(activity);
            listpublish.setLayoutManager(linearLayoutManager);
            listpublish.setAdapter(adapter);


            // Zero means a fresh first page. Otherwise the list moves one past the last row
            // visible before loading; for example, last visible 4 scrolls to 5, the first post of
            // the second page of five.
            if(currentVisiblePosition==0) {
                listpublish.scrollToPosition(currentVisiblePosition);
            }
            else {
                listpublish.scrollToPosition(currentVisiblePosition + 1);
            }

            // The position is reset so a later rebuild that did not come from paging starts at the
            // top.
            currentVisiblePosition=0;
            adapter.notifyDataSetChanged();


            listpublish.post(new Runnable() {
                @Override
                public void run() {
                    RunPostView();
                }
            });


        } else {
            Toast.makeText(activity, R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Binds posts for paged mode and asks for the next page when its last row is bound.
     */
    private class publishpostAdapter extends RecyclerView.Adapter<publishpostAdapter.MyViewHolder> {
        private List<Post> prelist;

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ItemPostBinding binding;


            public MyViewHolder(View view) {
                super(view);
                binding = DataBindingUtil.bind(view);
                // The comments area is the only child routed to this holder's onClick.
                binding.laycomments.setOnClickListener(this);
                binding.imgedit.setVisibility(View.GONE);

            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                final Post postobj = prelist.get(position);

                if (v.getId() == R.id.laycomments) {
                    // Residents (userType 5) get no action here; the bind step also hides the
                    // comments area for them.
                    if(localStorage.getInt("userType",0)==5) {

                    }
                    else {

                        // The pending view-record timer is cancelled before leaving, so it cannot
                        // fire against this list after the fragment is replaced.
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                            handler = null;
                        }
                        // The action is logged, then DisplayPostFragment opens with the post id
                        // stored under the str_postid key.
                        callUserActivity();
                        Bundle args = new Bundle();
                        args.putString(getString(R.string.str_postid), postobj.id);
                        DisplayPostFragment viewFragment = new DisplayPostFragment();
                        replaceFragment(viewFragment, true, false, false, args);



                    }
                }

            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }


        private publishpostAdapter(List<Post> publishpost) {
            // The adapter and the fragment share one list reference, so positions used by
            // CallPostView match the rows on screen.
            this.prelist = publishpost;
            adapterlist = publishpost;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_post, parent, false);


            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            // Reaching the last item loads the next page
            if(position==prelist.size()-1 && !loadingPage) {

                loadingPage = true;
                Common.startCount=Common.endCount+1;
                Common.endCount+=5;
                // The last visible row is saved so Showlist can bring the reader back to the new
                // rows after rebuilding.
                currentVisiblePosition=linearLayoutManager.findLastVisibleItemPosition();
                Log.d("currentVisiblePos",""+currentVisiblePosition+"  "+"Common.startCount "+Common.startCount +"  "+"Common.endCount  "+Common.endCount);
                CallPublish(true);

            }

            final Post post = prelist.get(position);

            // Family user types get the family colour on the comment button. The title bar colour
            // is then set from the theme for every user type in the step below.
            if(localStorage.getInt("userType",0)==6 ||localStorage.getInt("userType",0)==10 ||localStorage.getInt("userType",0)==35) {
                holder.binding.imgpostcomment.setTextColor(getResources().getColor(R.color.colorhomefamily));
                holder.binding.imgpostcomment.setBackgroundResource(R.drawable.background_with_shadow_f);

            }
            else {
                // The theme defaults to "#6459A7". A stored value that Color.parseColor cannot
                // read makes it throw IllegalArgumentException.
                if (localStorage.getString("theme", "#6459A7") != null && localStorage.getString("theme", "#6459A7").length() > 0) {
                    holder.binding.relTitlebar.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "#6459A7")));
                }
            }
            if (localStorage.getString("theme", "#6459A7") != null && localStorage.getString("theme", "#6459A7").length() > 0) {
                holder.binding.relTitlebar.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "#6459A7")));
            }
            holder.binding.txttitle.setText(post.name);


            String postedBy = post.displayPosterName!= null ? post.displayPosterName : "";
            if (post.postedOn != null) {
                // Only the text before the first comma of postedOn goes through
                // Common.convDateTime for the date field; the full text appears in the "Posted on"
                // line.
                String date = post.postedOn.split(",")[0];
                Log.d("Converted date",""+Common.convDateTime(date));
                holder.binding.txtdate.setText(Common.convDateTime(date));
            }
            else {
                holder.binding.txtdate.setText("--");
            }
            holder.binding.txtpostedby.setText(postedBy);
            if (post.postedOn != null) {
                holder.binding.txtpostedon.setText(String.format("Posted on %s by %s", post.postedOn, postedBy));
            }
            else {
                holder.binding.txtpostedon.setText(String.format("Posted on %s by %s", "--", postedBy));
            }

            holder.binding.txtpostedon.setTypeface(MyApplication.getInstance().normalTypeface);

            // The image takes the full width, and its height is the second entry of
            // Common.fitImages parsed as an int.
            int w = LinearLayout.LayoutParams.MATCH_PARENT;
            String[] res = Common.fitImages(getActivity());


            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w,Integer.parseInt(res[1]));
            holder.binding.imgpost.setLayoutParams(lp);


            // There are three image cases: a "data:image" value is base64-decoded into a bitmap; a
            // value containing "/" is loaded by Glide as a URL; anything else, including null,
            // gets the app_family_icon placeholder.
            if(post.imgUrls!=null && post.imgUrls.contains("data:image")){

                String image=post.imgUrls.substring(post.imgUrls.indexOf(",")+0);
                byte[] backBytes = Base64.decode(image.getBytes(), Base64.DEFAULT);

                Bitmap iconBit = BitmapFactory.decodeByteArray(backBytes, 0, backBytes.length);
                holder.binding.imgpost.setImageBitmap(iconBit);

            }



            else if(post.imgUrls!=null && post.imgUrls.contains("/")){

                // The https form is written back into the post, so the full-image click handler
                // also passes the upgraded URL.
                post.imgUrls = post.imgUrls.replace("http://", "https://");
                Glide.with(activity)
                        .load(post.imgUrls)
                        .error(R.drawable.app_family_icon)
                        .into(holder.binding.imgpost);

            }
            else
            {
                getResources().getIdentifier("@drawable/careshareback", null, getActivity().getPackageName());
                Glide.with(activity)
                        .load(R.drawable.app_family_icon)
                        .error(R.drawable.app_family_icon)
                        .into(holder.binding.imgpost);
            }


            if(post.description!=null && post.description.length()>0) {
                holder.binding.webdescription.getSettings().setJavaScriptEnabled(true);
                holder.binding.webdescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                holder.binding.webdescription.loadDataWithBaseURL(null,post.description,"text/html;charset=utf-8","UTF-8",null);
            }


            if(localStorage.getInt("userType",0)==5) {
                holder.binding.laycomments.setVisibility(View.GONE);
            }
            else {
                holder.binding.laycomments.setVisibility(View.VISIBLE);
            }
            // post.comments must be non-null for every post, because its size is read without a
            // check.
            holder.binding.txtCommentsnew.setText(String.valueOf(post.comments.size()));


            // The avatar is loaded as a bitmap, and setResource is overridden to wrap it in a
            // circular RoundedBitmapDrawable before display.
            if(post.postedUserImgUrl!=null && post.postedUserImgUrl.length()>0){
                post.postedUserImgUrl = post.postedUserImgUrl.replace("http://", "https://");
                Glide.with(activity)
                        .load(post.postedUserImgUrl)
                        .asBitmap()
                        .error(R.drawable.ic_user)
                        .into(new BitmapImageViewTarget(holder.binding.img) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                holder.binding.img.setImageDrawable(circularBitmapDrawable);
                            }
                        });

            }


            // Tapping the image opens FullImage with the raw imgUrls value, which may be a data
            // URI, a URL or null.
            holder.binding.imgpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent i= new Intent(activity, FullImage.class);
                    i.putExtra("imgpost",post.imgUrls);
                    startActivity(i);

                }
            });


        }

        @Override
        public int getItemCount() {
            Log.d("prelistsize",""+prelist.size());
            return prelist.size();
        }
    }


    /**
     * Binds posts for unpaged mode. It has no next-page trigger, gives family users the family
     * colour on the title bar and "Posted on" text as well, and sets the title typeface.
     */
    private class publishpostAdapterVersion1 extends RecyclerView.Adapter<publishpostAdapterVersion1.MyViewHolder> {
        private List<Post> prelist;

        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ItemPostBinding binding;


            public MyViewHolder(View view) {
                super(view);
                binding = DataBindingUtil.bind(view);
                binding.laycomments.setOnClickListener(this);
                binding.imgedit.setVisibility(View.GONE);

            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                final Post postobj = prelist.get(position);

                // Unlike the paged adapter, there is no user-type check and no action log: any tap
                // on the comments area opens the post.
                if (v.getId() == R.id.laycomments) {
                    if(handler!=null){
                        handler.removeCallbacks(runnable);
                        handler=null;
                    }
                    Bundle args = new Bundle();
                    args.putString(getString(R.string.str_postid), postobj.id);
                    DisplayPostFragment viewFragment = new DisplayPostFragment();
                    replaceFragment(viewFragment, true, false,false, args);


                }

            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }


        private publishpostAdapterVersion1(List<Post> publishpost) {
            this.prelist = publishpost;
            // clear() empties the list the previous adapter published before adapterlist is
            // pointed at this adapter's list.
            adapterlist.clear();
            adapterlist = publishpost;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_post, parent, false);


            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            final Post post = prelist.get(position);

            if(localStorage.getInt("userType",0)==6 ||localStorage.getInt("userType",0)==10 || localStorage.getInt("userType",0)==35) {
                holder.binding.relTitlebar.setBackgroundColor(getResources().getColor(R.color.colorhomefamily));
                holder.binding.txtpostedon.setTextColor(getResources().getColor(R.color.colorhomefamily));
                holder.binding.imgpostcomment.setTextColor(getResources().getColor(R.color.colorhomefamily));
                holder.binding.imgpostcomment.setBackgroundResource(R.drawable.background_with_shadow_f);

            }
            else {
                if (localStorage.getString("theme", "#6459A7") != null && localStorage.getString("theme", "#6459A7").length() > 0) {
                    holder.binding.relTitlebar.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "#6459A7")));
                }
            }
            holder.binding.txttitle.setText(post.name);


            holder.binding.txttitle.setTypeface(MyApplication.getInstance().normalTypeface);
            // A missing poster name shows "Unknown" here, where the paged adapter shows an empty
            // string.
            String postedBy = post.displayPosterName!= null ? post.displayPosterName : "Unknown";
            if (post.postedOn != null) {
                holder.binding.txtpostedon.setText(String.format("Posted on %s by %s", post.postedOn, postedBy));
            }
            else {
                holder.binding.txtpostedon.setText(String.format("Posted on %s by %s", "--", postedBy));
            }

            holder.binding.txtpostedon.setTypeface(MyApplication.getInstance().normalTypeface);


            int w = LinearLayout.LayoutParams.MATCH_PARENT;
            String[] res = Common.fitImages(getActivity());


            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w,Integer.parseInt(res[1]));
            holder.binding.imgpost.setLayoutParams(lp);




            if(post.imgUrls!=null && post.imgUrls.contains("data:image")){

                String image=post.imgUrls.substring(post.imgUrls.indexOf(",")+0);
                byte[] backBytes = Base64.decode(image.getBytes(), Base64.DEFAULT);

                Bitmap iconBit = BitmapFactory.decodeByteArray(backBytes, 0, backBytes.length);
                holder.binding.imgpost.setImageBitmap(iconBit);

            }

            else if(post.imgUrls!=null && post.imgUrls.contains("http")){

                Glide.with(activity)
                        .load(post.imgUrls.replace("http://", "https://"))
                        .error(R.drawable.ic_no_image)
                        .into(holder.binding.imgpost);

            }
            else
            {
                getResources().getIdentifier("@drawable/careshareback", null, getActivity().getPackageName());
                Glide.with(activity)
                        .load(R.drawable.app_family_icon)
                        .error(R.drawable.app_family_icon)
                        .into(holder.binding.imgpost);
            }


            if(post.description!=null && post.description.length()>0) {
                holder.binding.webdescription.getSettings().setJavaScriptEnabled(true);
                holder.binding.webdescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                holder.binding.webdescription.loadDataWithBaseURL(null,post.description,"text/html;charset=utf-8","UTF-8",null);
            }

                if(localStorage.getInt("userType",0)==5) {
                    holder.binding.laycomments.setVisibility(View.GONE);
                }
                else {
                    holder.binding.laycomments.setVisibility(View.VISIBLE);
                }
            // As in the paged adapter, comments must be non-null for every post.
            holder.binding.txtCommentsnew.setText(String.valueOf(post.comments.size()));

            if(post.postedUserImgUrl!=null && post.postedUserImgUrl.length()>0){
                // The https upgrade is applied only to the request, leaving postedUserImgUrl
                // unchanged on the post.
                Glide.with(activity)
                        .load(post.postedUserImgUrl.replace("http://", "https://"))
                        .asBitmap()
                        .error(R.drawable.ic_user)
                        .into(new BitmapImageViewTarget(holder.binding.img) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                holder.binding.img.setImageDrawable(circularBitmapDrawable);
                            }
                        });

            }


            holder.binding.imgpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent i= new Intent(activity, FullImage.class);
                    i.putExtra("imgpost",post.imgUrls);
                    startActivity(i);

                }
            });


        }

        @Override
        public int getItemCount() {
            return prelist.size();
        }
    }

    /**
     * Needs non-null arguments with a "tag" value. The "siteId" and "id" arguments fill the
     * placeholders in "tag" through String.format, and the current window is appended; for
     * example, a window of 6 to 10 adds "&FromRowNum=6&ToRowNum=10". The request code passed in
     * decides which successResponse branch parses the reply.
     */
    private void CallStaffFamily(int requestCode) {
        strStaffMain = "";
        strStaffMain = String.format(args.getString("tag"), args.getString("siteId"), args.getString("id"));
        String url = strStaffMain;
        url = url + "&FromRowNum="+Common.startCount+"&ToRowNum="+Common.endCount;

        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().
                getClientPosts(url);
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), requestCode, call, this);
        staffFamily = true;
    }
}
