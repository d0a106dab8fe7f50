/*
 * Shows one post with its comments and lets the user add a comment. When the fragment starts with
 * a connection, GetBlogPosts fetches the post named by the post id argument and parses it with
 * Gson into a one-element list. DisplaypostAdapter then binds its title, poster, dates, image and
 * HTML description, plus the comment list for certain user types. Tapping the comment area opens a
 * dialog whose submit button stores the text in the shared comments field and runs DoFileUpload.
 * That task posts the comment, then swaps in a fresh instance of this fragment for the same post
 * so the data is fetched again.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mycc.cic.bupaconnect.Adapters.CommentsAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.FullImage;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Post;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.ItemPostBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.ConnectionDetector;
import mycc.cic.bupaconnect.utils.HttpHandler;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IParserListener only so it can be passed to Common.CallUserActions; its four
 * callbacks are empty, so any response to those action reports is ignored.
 */
public class DisplayPostFragment extends BaseFragment implements IParserListener {

    /**
     * RecyclerView that receives the adapter built in Showlist once the post has loaded.
     */
    RecyclerView listdisplay;
    /**
     * Rebuilt on each successful fetch and always holds exactly the one parsed post.
     */
    private List<Post> postlist;
    /**
     * Written on the background thread by GetBlogPosts and read in onPostExecute; it stays null
     * when the JSON lacks a non-empty post object.
     */
    private Post post;
    /**
     * Shared by both async tasks: each creates a new dialog in onPreExecute and dismisses
     * whichever instance is current when it finishes.
     */
    private ProgressDialog pDialog;
    View view;
    /**
     * postid comes from the fragment arguments; comments is set by the dialog's submit button and
     * read by DoFileUpload on its worker thread.
     */
    String postid,comments;
    ConnectionDetector cd;
    LinearLayout llMain;
    PopupWindow popupWindow;
    View commentsView;

    /**
     * Reassigned each time the comment dialog opens, so the cancel and submit listeners read the
     * field of the latest dialog.
     */
    EditText etComments;

    public DisplayPostFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_display_post, container, false);
        commentsView=inflater.inflate(R.layout.post_comments,null);
        llMain=(LinearLayout)view.findViewById(R.id.LLMain);
        listdisplay = (RecyclerView) view.findViewById(R.id.displaylist);

        // Expects arguments carrying the post id under the str_postid key, as DoFileUpload
        // supplies when it recreates this fragment.
        Bundle bundle = getArguments();
        postid = bundle.getString(getString(R.string.str_postid));

        return view;
    }

    /**
     * Runs on every start, including a return from the back stack, so the post is fetched again
     * each time the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The static home title view may be null if MainActivity has not set it, so it is checked
        // before setting the "Comments" heading.
        if (MainActivity.textViewHome != null)
            MainActivity.textViewHome.setText("Comments");

        cd = new ConnectionDetector(getActivity());
        // Without a connection only a message dialog is shown and the list keeps whatever it held
        // before.
        if (cd.isConnectingToInternet()) {
            InitBlogPosts(postid);
        } else {
            MessageDialog.showCustomMessage(getActivity(), getString(R.string.toast_no_connection));
        }

    }

    /**
     * Despite its parameter name, the value passed is the post id; a null id skips the request
     * entirely.
     */
    void InitBlogPosts(String userid) {
        if (userid != null) {
            // The base URL is prefixed as-is, so it must end where a query can continue; for base
            // B, post 12 and user 7 the request is "Bpostid=12&userid=7".
            String url = String.format("%spostid=%s&userid=%s", MyApplication.getInstance().url_getpost, userid, MyApplication.getInstance().user.id);
            new GetBlogPosts().execute(url);
        }
    }

    /**
     * Fetches the post JSON off the UI thread and shows it in the list, with a non-cancelable
     * progress dialog blocking input meanwhile.
     */
    class GetBlogPosts extends AsyncTask<String, Void, String> {

        String jsonStr;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(getString(R.string.msg_pleasewait));
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * A null response from HttpHandler skips parsing and is passed on, which onPostExecute
         * turns into the str_reqlogin toast.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpHandler httpHandler = new HttpHandler();
            jsonStr = httpHandler.makeServiceCall(params[0]);
            if (jsonStr != null) {
                try {
                    JSONObject jObj = new JSONObject(jsonStr);
                    // The post sits under the object whose key is the str_blogspots string; a
                    // missing key throws JSONException, which leaves post unset.
                    JSONObject postObject = jObj.getJSONObject(getString(R.string.str_blogspots));
                    // An empty object is skipped so that post stays null and the failure branch
                    // runs later.
                    if (postObject.length() > 0) {
                        Type listType = new TypeToken<Post>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Gson maps the JSON object's fields onto the Post model; the TypeToken
                        // just yields the Post type.
                        post = gson.fromJson(postObject.toString(), listType);
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
            return jsonStr;
        }

        /**
         * Runs on the UI thread, so it can touch views and the progress dialog.
         */
        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            if (pDialog.isShowing())
                pDialog.dismiss();
            // Success needs both a response and a parsed post; the post is wrapped in a new list
            // so the adapter always receives a fresh one-element list.
            if (str != null && post != null) {
                postlist = new ArrayList<>();
                postlist.add(post);


                Showlist();

            } else {
                // Picks the message by cause: a response that did not parse gives
                // toast_no_connection, while no response at all gives str_reqlogin.
                Toast.makeText(activity, getString(str != null ? R.string.toast_no_connection : R.string.str_reqlogin), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * On cancellation onPostExecute does not run, so the dialog must be dismissed here too.
         */
        @Override
        protected void onCancelled() {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }

    /**
     * Counts whole days between two dates via getDateDiff; 36 hours apart gives 1 because the
     * conversion truncates.
     */
    public long daysBetween(Date startDate, Date endDate){
        return getDateDiff(startDate, endDate, TimeUnit.DAYS);
    }

    /**
     * Subtracts the millisecond timestamps (date2 minus date1) and converts to the requested unit;
     * an earlier date2 gives a negative result.
     */
    private long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillisec = date2.getTime() - date1.getTime();
        // TimeUnit.convert truncates toward zero; for example 172,800,000 ms converts to 2 days.
        return timeUnit.convert(diffInMillisec, TimeUnit.MILLISECONDS);
    }
    /**
     * Sorting relies on Post being Comparable; with the one-element list built in onPostExecute
     * the order does not change.
     */
    private void Showlist() {
        Collections.sort(postlist);
        DisplaypostAdapter adapter = new DisplaypostAdapter(postlist);
        listdisplay.setLayoutManager(new LinearLayoutManager(getContext()));
        listdisplay.setAdapter(adapter);
    }

    /**
     * Binds each Post to an item_post row through its data binding, and handles the comment dialog
     * through MyViewHolder.
     */
    private class DisplaypostAdapter extends RecyclerView.Adapter<DisplaypostAdapter.MyViewHolder> {
        private List<Post> prelist;

        private DisplaypostAdapter(List<Post> prelist) {
            this.prelist = prelist;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);

            return new MyViewHolder(view);
        }

        /**
         * The local post here shadows the fragment field; the click listener below captures this
         * final copy.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            final Post post = prelist.get(position);

            // The user's theme colour string is parsed with Color.parseColor only when present and
            // non-empty.
            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                holder.binding.relTitlebar.setBackgroundColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
                holder.binding.txtpostedon.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            }

            holder.binding.txttitle.setText(post.name);
            holder.binding.txttitle.setTypeface(MyApplication.getInstance().normalTypeface);

            // Falls back to "Unknown" so the poster text lines below never show null.
            String postername=post.displayPosterName !=null?post.displayPosterName:"Unknown";

            if (post.postedOn != null) {
                // Only the text before the first comma is converted for the date view; the full
                // postedOn string is still used in the "Posted on" line.
                String[] splitdate = post.postedOn.split(",");

                Log.d("Converted date", "" + Common.convDateTime(splitdate[0]));
                holder.binding.txtdate.setText(Common.convDateTime(splitdate[0]));
            }
            holder.binding.txtpostedby.setText(postername);

            // Shows "--" in place of the date when postedOn is missing, e.g. "Posted on -- by
            // Unknown".
            if(post.postedOn !=null) {
                holder.binding.txtpostedon.setText(String.format("Posted on %s by %s", post.postedOn, postername));
            } else{
                holder.binding.txtpostedon.setText(String.format("Posted on %s by %s", "--", postername));
            }
            holder.binding.txtpostedon.setTypeface(MyApplication.getInstance().normalTypeface);

            // Element 1 of the array from Common.fitImages is parsed as the image height in
            // pixels; the width fills the parent.
            String[] dSize=Common.fitImages(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(dSize[1]));
            holder.binding.imgpost.setLayoutParams(params);

            // An inline data URI is decoded locally, an http(s) URL is loaded by Glide, and
            // anything else shows the careshareback drawable.
            if(post.imgUrls !=null && post.imgUrls.contains("data:image")) {

                // Takes the text starting at the first comma of the data URI, which separates the
                // header from the Base64 payload, and decodes it to bytes for BitmapFactory.
                byte[] decodedStringimg = Base64.decode(post.imgUrls.substring(post.imgUrls.indexOf(",")).getBytes(), Base64.DEFAULT);
                Bitmap decodedByteimg = BitmapFactory.decodeByteArray(decodedStringimg, 0, decodedStringimg.length);
                holder.binding.imgpost.setImageBitmap(decodedByteimg);
            }
            else
            {
                if (post.imgUrls !=null && post.imgUrls.contains("http")) {
                    Glide.with(activity).load(post.imgUrls.replace("http://","https://")).into(holder.binding.imgpost);
                } else {
                    // Looks up the drawable id by name at run time; the resulting int is given to
                    // Glide as a resource id.
                    int imageIdentifier = getResources().getIdentifier("@drawable/" +
                            "careshareback", null, getActivity().getPackageName());
                    Glide.with(activity).load(imageIdentifier).into(holder.binding.imgpost);
                }

            }

            // The description is read without a null check and rendered as HTML in a WebView with
            // JavaScript enabled; an empty description leaves the WebView untouched.
            if(post.description.length()>0) {
                holder.binding.webdescription.getSettings().setJavaScriptEnabled(true);
                holder.binding.webdescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                holder.binding.webdescription.loadDataWithBaseURL(null, post.description, "text/html;charset=utf-8", "UTF-8", null);
            }

            // The comment section is shown only when the user's userType is one of the ten listed
            // values; for any other type those views keep their layout defaults.
            if(MyApplication.getInstance().user.userType==6 || MyApplication.getInstance().user.userType==3 || MyApplication.getInstance().user.userType==4 || MyApplication.getInstance().user.userType==25
                    ||MyApplication.getInstance().user.userType==8 || MyApplication.getInstance().user.userType==10 || MyApplication.getInstance().user.userType==35 || MyApplication.getInstance().user.userType==9
                    ||MyApplication.getInstance().user.userType==2 || MyApplication.getInstance().user.userType==7) {

                // A null comment list leaves the comment views as laid out; an empty list shows a
                // str_nocomments label instead of a list.
                if(post.comments !=null) {
                    if (post.comments.size() > 0) {

                        CommentsAdapter commentsAdapter = new CommentsAdapter(post.comments, activity);
                        holder.binding.rcycmnts.setLayoutManager(new LinearLayoutManager(activity));
                        holder.binding.rcycmnts.setAdapter(commentsAdapter);
                    } else {
                        // Built in code with a 10 px left margin and vertical centring, then
                        // appended to laypostcomments.
                        TextView no_results = new TextView(getContext());
                        no_results.setTypeface(MyApplication.getInstance().normalTypeface);
                        no_results.setTextColor(getResources().getColor(R.color.black));
                        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        no_results.setText(R.string.str_nocomments);
                        parms.gravity = Gravity.CENTER_VERTICAL;
                        parms.leftMargin = 10;
                        no_results.setLayoutParams(parms);
                        holder.binding.laypostcomments.addView(no_results);
                    }
                    // Hides laycomments and shows the comment display and list areas;
                    // laycmntdisplay is the view whose click opens the add-comment dialog.
                    holder.binding.laycomments.setVisibility(View.GONE);
                    holder.binding.laycmntdisplay.setVisibility(View.VISIBLE);
                    holder.binding.laypostcomments.setVisibility(View.VISIBLE);
                }
            }


            // The avatar is loaded only for a non-empty URL, falls back to ic_user on error, and
            // is cropped to a circle in setResource.
            if(post.postedUserImgUrl!=null && post.postedUserImgUrl.length()>0)
            {
                Glide.with(activity).load(post.postedUserImgUrl.replace("http://","https://")).asBitmap().error(R.drawable.ic_user).into(new BitmapImageViewTarget(holder.binding.img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.binding.img.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }

            // Opens FullImage with the raw imgUrls value under the "imgpost" extra, whether it is
            // a URL, a data URI or null.
            holder.binding.imgpost.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(activity, FullImage.class);
                    intent.putExtra("imgpost", post.imgUrls);
                    startActivity(intent);

                }
            });


        }

        @Override
        public int getItemCount() {

            return prelist.size();
        }

        /**
         * Binds the item layout once per holder and serves as the click listener for two views in
         * it.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            private ItemPostBinding binding;
            public MyViewHolder(View view) {
                super(view);
                // DataBindingUtil.bind returns the ItemPostBinding for the inflated item_post
                // view, and every bind step above goes through it.
                binding = DataBindingUtil.bind(view);
                binding.laycmntdisplay.setOnClickListener(this);
                binding.laycomments.setOnClickListener(this);

            }

            /**
             * Only clicks on laycmntdisplay open the dialog; the AddComments action is reported
             * before the dialog is built.
             */
            @Override
            public void onClick(View view) {

                int id = view.getId();
                if (id == R.id.laycmntdisplay) {

                    callUserActivity("AddComments");
                    final Dialog dialog = new Dialog(activity);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The layout is inflated fresh into the dialog each time, so each opening
                    // starts with an empty comment field.
                    dialog.setContentView(R.layout.post_comments);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

                    Window window = dialog.getWindow();
                    lp.copyFrom(window.getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                    // Overrides the MATCH_PARENT width set above to five sixths of the screen; for
                    // a 1080 px screen that is 1080 - 180 = 900 px.
                    lp.width = Common.SCREEN_WIDTH - (Common.SCREEN_WIDTH / 6);

                    window.setAttributes(lp);
                    // The transparent background lets the layout's own background show, and
                    // ADJUST_RESIZE keeps the buttons above the keyboard.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    dialog.show();

                    etComments = (CustomEditText) dialog.findViewById(R.id.etComments);
                    Button cancel = (Button)dialog.findViewById(R.id.etCancel);
                    cancel.setTypeface(MyApplication.getInstance().normalTypeface);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Clears the text only when something was typed, then reports
                            // CancelComment.
                            if(etComments.length()>0) {
                                etComments.setText("");
                            }
                            callUserActivity("CancelComment");
                        }
                    });

                    Button submit = (Button)dialog.findViewById(R.id.etSubmit);
                    submit.setTypeface(MyApplication.getInstance().normalTypeface);
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Stored in the fragment field because DoFileUpload reads comments
                            // rather than taking it as a parameter.
                            comments = etComments.getText().toString();

                            // An empty comment is rejected with a message and the dialog stays
                            // open.
                            if (comments.length() == 0) {
                                MessageDialog.showCustomMessage(getActivity(), "Please add comments");
                            } else {
                                // Passes the fragment's postid, not the id of the bound post; with
                                // the single-post list these are the same post.
                                new DoFileUpload().execute(postid);
                                dialog.dismiss();
                            }

                        }
                    });

                    // Tints both button backgrounds with the theme colour using SRC_ATOP, which
                    // keeps each background's shape.
                    if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                        submit.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                        cancel.getBackground().setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);
                    }

                }

            }
            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * Reports a named user action under the "WhatsHappening" context, passing this fragment as the
     * listener whose callbacks are empty.
     */
    private void callUserActivity(String activityname)
    {
        Common.CallUserActions(activityname,"WhatsHappening",activity,this);
    }

    /**
     * Sends the typed comment as a form-encoded POST, then reloads the post by replacing this
     * fragment with a new instance.
     */
    class DoFileUpload extends AsyncTask<String, Void, Void> {

        private String postId;
        /**
         * Set only when any exception is thrown during the request; a successful read leaves it
         * false.
         */
        private boolean failed;

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            pDialog = new ProgressDialog(activity);
            pDialog.setMessage(getString(R.string.msg_save_comments));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... arg0) {

            // Kept in a field so onPostExecute can build the arguments for the replacement
            // fragment.
            postId = arg0[0];

            // initialize
            String sendComment = "";
            BufferedReader reader = null;

            try {

                // add Post id
                sendComment = URLEncoder.encode(getString(R.string.str_postid), getString(R.string.str_utf8_encode)) + "=" + URLEncoder.encode(arg0[0], getString(R.string.str_utf8_encode));
                // Each key and value is URL-encoded separately, giving a body of the form
                // postid=..&userid=..&comments=.. with resource strings as keys.
                sendComment += "&" + URLEncoder.encode(getString(R.string.key_userid), getString(R.string.str_utf8_encode)) + "=" + URLEncoder.encode(MyApplication.getInstance().user.id, getString(R.string.str_utf8_encode));
                sendComment += "&" + URLEncoder.encode(getString(R.string.key_comments), getString(R.string.str_utf8_encode)) + "=" + URLEncoder.encode(comments, getString(R.string.str_utf8_encode));

                // Unlike the fetch, this URL is used as-is, with all parameters sent in the
                // request body.
                URL url = new URL(MyApplication.getInstance().url_insertcomment);
                URLConnection conn = url.openConnection();
                // setDoOutput makes URLConnection send a request body, which for HTTP means a
                // POST.
                conn.setDoOutput(true);
                OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());

                // write parameters
                wr.write(sendComment);
                wr.flush();

                // Opening the input stream completes the request; the lines are read to the end
                // and discarded.
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                // Read and discard the server response
                while ((reader.readLine()) != null) {
                }

            } catch (Exception ex) {
                // Any failure, from encoding to network I/O, lands here and marks the upload as
                // failed for onPostExecute.
                ex.printStackTrace();
                failed = true;
            } finally {
                try {
                    // Close errors, including a reader that was never opened, are swallowed here.
                    reader.close();
                } catch (Exception ex) {
                }
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog and
         * display next fragment.
         */
        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            // Dismisses the shared dialog, which is the one this task created unless another task
            // replaced it since.
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // Failure shows a toast, while success reports SaveComment.
            if (failed) {
                Toast.makeText(activity, "Comment not saved", Toast.LENGTH_SHORT).show();
            } else {
                callUserActivity("SaveComment");
            }
            // Stops before using getFragmentManager if the fragment has been detached, e.g. after
            // the user left while the upload ran.
            if (!isAdded()) return;
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.str_postid), postId);
            FragmentManager manager = getFragmentManager();
            FragmentTransaction trans = manager.beginTransaction();
            // A new instance with the same post id re-runs onStart and so fetches the post and its
            // comments again.
            BaseFragment activityFragment = new DisplayPostFragment();
            activityFragment.setArguments(bundle);
            trans.replace(R.id.homeFragment, activityFragment, getString(R.string.tag_display_post_fragment));
            // Adding to the back stack means Back returns to the previous instance of this screen.
            trans.addToBackStack(null);
            trans.commit();

        }
    }

    /**
     * The four listener callbacks below do nothing.
     */
    @Override
    public void successResponse(int requestCode, Object result) {

    }

    @Override
    public void errorResponse(int requestCode, String errorMsg) {

    }

    @Override
    public void unSuccessResponse(int requestCode, Object result) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }
}
