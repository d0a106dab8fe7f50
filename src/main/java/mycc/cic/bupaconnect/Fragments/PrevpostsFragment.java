/*
 * Shows the signed-in user's own posts and lets them add a comment to one. onCreateView inflates
 * both the list layout and a reusable comment-popup layout, then InitBlogPosts requests the posts
 * through WSUtils with this fragment as the listener. On success the JSON array is parsed with
 * Gson into posts and bound to a RecyclerView through PrevpostAdapter. Tapping a row's comment
 * area opens a PopupWindow over the shared commentsView. Submitting stores the typed text in the
 * comments field and starts DoFileUpload, which posts the comment as a form and then replaces this
 * fragment with a fresh instance so the list is fetched again.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.FullImage;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Post;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentPrevpostsBinding;
import mycc.cic.bupaconnect.databinding.ItemPostBinding;
import mycc.cic.bupaconnect.databinding.PostCommentsBinding;
import mycc.cic.bupaconnect.utils.Common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PrevpostsFragment extends BaseFragment implements IParserListener {
    FragmentPrevpostsBinding binding;
    /**
     * commentsView is inflated once per onCreateView and reused as the content of every comment
     * popup, so all rows share one EditText and one pair of buttons.
     */
    View view, commentsView;
    private List<Post> posts;
    /**
     * Holds the most recently opened comment popup; onPause dismisses it so it does not stay on
     * screen after the fragment is paused.
     */
    PopupWindow popupWindow;
    LinearLayout llMain;
    PostCommentsBinding bindingCommt;
    EditText etComments;
    /**
     * Carries the popup text from the submit click to DoFileUpload, whose background thread reads
     * it while building the request body.
     */
    String comments;

    private ProgressDialog pDialog;

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText("My Posts");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prevposts, container, false);
        view = binding.getRoot();

        // Inflated with attachToRoot false so the view stays detached and can later be handed to a
        // PopupWindow instead of being added to the fragment's layout.
        bindingCommt = DataBindingUtil.inflate(inflater, R.layout.post_comments, container, false);
        commentsView = bindingCommt.getRoot();

        // The fetch starts from onCreateView, so every recreation of the view loads the list
        // again.
        InitBlogPosts();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    void InitBlogPosts() {

        // The loading dialog shown here is hidden first thing in each of the four listener
        // callbacks.
        Common.showLoadingDialog(getContext());
        Call<JsonElement> mService = MyApplication.getWsClientListenerLocal().getMyPosts(MyApplication.getInstance().user.id);
        WSUtils.requestForJsonObject(getContext(), WSUtils.REQ_GET_MY_POSTS, mService, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        Common.hideLoadingDialog();
        // The dialog is hidden before this check so the spinner does not stay up when the fragment
        // has already been detached; everything after needs a context and the binding.
        if (!isAdded()) return;
        switch (requestCode) {
            case WSUtils.REQ_GET_MY_POSTS:
                parseGetDraftPosts(response.toString());
                break;
        }
    }

    /**
     * Expects a JSON object holding an array under the key from str_blogspots. On JSONException an
     * error is shown and posts keeps its earlier value, which is null on the first load, so
     * control then falls into the "No Posts Created" branch as well.
     */
    private void parseGetDraftPosts(String c) {
        try {
            JSONObject objJson = new JSONObject(c);
            JSONArray objValuesArray = objJson.getJSONArray(getString(R.string.str_blogspots));
            Type listType = new TypeToken<ArrayList<Post>>() {
            }.getType();
            posts = new Gson().fromJson(objValuesArray.toString(), listType);
        } catch (JSONException je) {
            Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), binding.LLMain);
        }
        // A null list and an empty list are handled the same way: the RecyclerView is hidden and
        // the message is centred in LLMain.
        if (posts != null && posts.size() > 0) {
            Showlist();
        } else {
            binding.prevpostlist.setVisibility(View.GONE);
            binding.LLMain.setGravity(Gravity.CENTER);
            Common.ShowErrorText(getContext(), "No Posts Created", binding.LLMain);
        }
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Common.hideLoadingDialog();
        Common.ShowErrorText(getContext(), getString(R.string.str_reqlogin), binding.LLMain);
    }

    @Override
    public void errorResponse(int requestCode, String response) {
        Common.hideLoadingDialog();
        if (!isAdded()) return;
        Common.ShowErrorText(getContext(), response, binding.LLMain);
    }

    @Override
    public void noInternetConnection(int requestCode) {
        Common.hideLoadingDialog();
        Common.ShowErrorText(getContext(), getString(R.string.toast_no_connection), binding.LLMain);
    }

    private void Showlist() {
        if (posts.size() > 0) {
            // The adapter receives the posts list itself, so the submit handler's
            // posts.get(getAdapterPosition()) indexes the same rows the adapter shows.
            PrevpostAdapter adapter = new PrevpostAdapter(posts, activity);
            binding.prevpostlist.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.prevpostlist.setAdapter(adapter);
        } else {
            Toast.makeText(getContext(), getString(R.string.str_reqlogin), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts whole days from start to end. TimeUnit.convert truncates toward zero, so a 36-hour
     * gap gives 1, and an end before the start gives a negative count.
     */
    public long daysBetween(Date startDate, Date endDate) {
        return getDateDiff(startDate, endDate, TimeUnit.DAYS);
    }

    private long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        // Negative when date2 is earlier than date1; the sign carries through the conversion.
        long diffInMillisec = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillisec, TimeUnit.MILLISECONDS);
    }

    /**
     * Binds each Post to an item_post row. It uses the fragment's resources, its activity and its
     * shared popup fields, which is why it is an inner class.
     */
    private class PrevpostAdapter extends RecyclerView.Adapter<PrevpostAdapter.MyViewHolder> {
        private List<Post> prelist;
        MainActivity activityAdapter;

        private PrevpostAdapter(List<Post> model, MainActivity activity) {
            this.prelist = model;
            this.activityAdapter = activity;
        }

        @Override
        public PrevpostAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activityAdapter).inflate(R.layout.item_post, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final Post post = prelist.get(position);

            // User types 6, 10 and 35 get the family colour on both the title bar and the "posted
            // on" text; every other type gets only the admin colour on the title bar.
            if (MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10 || MyApplication.getInstance().user.userType == 35) {
                holder.itemBinding.relTitlebar.setBackgroundColor(getResources().getColor(R.color.colorhomefamily));
                holder.itemBinding.txtpostedon.setTextColor(getResources().getColor(R.color.colorhomefamily));
            } else {
                holder.itemBinding.relTitlebar.setBackgroundColor(getResources().getColor(R.color.colorhomeadmin));
            }

            String strTitle;
            if (post.name != null && post.name.length() > 0) {
                strTitle = post.name;
                holder.itemBinding.txttitle.setText(strTitle);
            } else {
                strTitle = "Untitled";
                holder.itemBinding.txttitle.setText(strTitle);
            }
            holder.itemBinding.txttitle.setTypeface(MyApplication.getInstance().normalTypeface);

            String strPostedBy;
            if (post.displayPosterName != null && post.displayPosterName.length() > 0) {
                strPostedBy = post.displayPosterName;
            } else {
                strPostedBy = "Unknown";
            }

            // Only the text before the first comma is passed to convDateTime, so a value such as
            // "A, B" is reduced to "A". A null postedOn becomes an empty string.
            String strPostedDate = post.postedOn != null ? post.postedOn.split(",")[0] : "";

            Log.d("Converted date", "" + Common.convDateTime(strPostedDate));

            holder.itemBinding.txtdate.setText(Common.convDateTime(strPostedDate));

            holder.itemBinding.txtpostedby.setText(strPostedBy);

            if (post.postedOn != null && post.postedOn.length() > 0) {
                // The byline keeps the full postedOn text, unlike the date field above, and shows
                // "--" when the text is missing or empty.
                holder.itemBinding.txtpostedon.setText(String.format("Posted on %s by %s", post.postedOn, strPostedBy));
            } else {
                holder.itemBinding.txtpostedon.setText(String.format("Posted on %s by %s", "--", strPostedBy));
            }
            holder.itemBinding.txtpostedon.setTypeface(MyApplication.getInstance().normalTypeface);

            // fitImages returns strings; index 1 is parsed as the pixel height of the image frame,
            // and parseInt throws if it is not an integer.
            String height = Common.fitImages(activityAdapter)[1];

            FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(height));
            holder.itemBinding.imgpost.setLayoutParams(parms);

            // Three sources are tried in order. A data URI is Base64-decoded from the text
            // starting at its first comma and shown as a bitmap. Any other value containing "/" is
            // loaded by Glide with http upgraded to https. Everything else falls back to the
            // careshareback drawable, which is looked up by name.
            if (post.imgUrls != null && post.imgUrls.contains("data:image")) {
                byte[] decode = Base64.decode((post.imgUrls.substring(post.imgUrls.indexOf(",")).getBytes()), Base64.DEFAULT);
                holder.itemBinding.imgpost.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
            } else if (post.imgUrls != null && post.imgUrls.contains("/")) {
                Glide.with(activityAdapter).load(post.imgUrls.replace("http://", "https://")).into(holder.itemBinding.imgpost);
            } else {
                int id = getResources().getIdentifier("@drawable/careshareback", null, activityAdapter.getPackageName());
                Glide.with(activityAdapter).load(id).into(holder.itemBinding.imgpost);
            }
            if (post.description != null && post.description.length() > 0) {
                holder.itemBinding.webdescription.getSettings().setJavaScriptEnabled(true);
                holder.itemBinding.webdescription.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // The description is rendered as HTML in the row's WebView with no base URL, so
                // relative links in it have nothing to resolve against.
                holder.itemBinding.webdescription.loadDataWithBaseURL(null, post.description, "text/html;charset=utf-8", "UTF-8", null);
            }

            // Both comment sections of the shared item layout are kept hidden in this list.
            holder.itemBinding.laypostcomments.setVisibility(View.GONE);
            holder.itemBinding.laycomments.setVisibility(View.GONE);


            if (post.postedUserImgUrl != null && post.postedUserImgUrl.length() > 0) {
                // The avatar is fetched as a bitmap so setResource can wrap it in a circular
                // RoundedBitmapDrawable; if the load fails, ic_user is shown instead.
                Glide.with(activity).load(post.postedUserImgUrl.replace("http://", "https://")).asBitmap().error(R.drawable.ic_user).into(new BitmapImageViewTarget(holder.itemBinding.img) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.itemBinding.img.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }

            holder.itemBinding.imgpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent fltt = new Intent(activity, FullImage.class);
                    // FullImage receives the raw imgUrls value, which may be a data URI or a URL.
                    fltt.putExtra("imgpost", post.imgUrls);
                    startActivity(fltt);
                }
            });
        }

        @Override
        public int getItemCount() {
            return prelist.size();
        }

        /**
         * Binds the row view through DataBindingUtil once, at creation, and listens only for
         * clicks on the comment area laycmntdisplay.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ItemPostBinding itemBinding;

            public MyViewHolder(View view) {
                super(view);
                itemBinding = DataBindingUtil.bind(view);

                itemBinding.laycmntdisplay.setOnClickListener(this);

            }

            @Override
            public void onClick(final View view) {
                if (view.getId() == R.id.laycmntdisplay) {
                    // A new focusable PopupWindow is built on each click around the same
                    // commentsView; focusable lets the EditText take keyboard input. Because the
                    // button listeners below are set again on every click, submit always uses the
                    // holder that opened the popup.
                    popupWindow = new PopupWindow(commentsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                    etComments = commentsView.findViewById(R.id.etComments);

                    popupWindow.setElevation(5.0f);

                    Button btnCancel = commentsView.findViewById(R.id.etCancel);
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });

                    Button btnSubmit = commentsView.findViewById(R.id.etSubmit);
                    btnSubmit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            // The position is read when submit is pressed, not when the popup
                            // opened.
                            String postid = posts.get(getAdapterPosition()).id;

                            // The text is stored in the fragment field before the task starts,
                            // since doInBackground reads it from there.
                            comments = etComments.getText().toString();
                            new DoFileUpload().execute(postid);
                            popupWindow.dismiss();
                        }
                    });
                    // Centred on LLMain and moved 100 pixels up from the centre.
                    popupWindow.showAtLocation(binding.LLMain, Gravity.CENTER, 0, -100);
                }
            }


            public ViewDataBinding getBinding() {
                return itemBinding;
            }
        }
    }

    /**
     * Sends one comment for the post id passed as the first argument, then reloads the list.
     */
    class DoFileUpload extends AsyncTask<String, Void, Void> {
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is attached to MainActivity.parent and is cancellable, so it may already
            // be gone by the time onPostExecute runs.
            pDialog = new ProgressDialog(MainActivity.parent);
            pDialog.setMessage(getString(R.string.msg_save_comments));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(String... stringid) {
            OutputStreamWriter wr;
            BufferedReader rd = null;
            try {
                // Builds a form body of three key=value pairs joined by "&": post id, user id and
                // comment text. Keys come from string resources, and each key and value is
                // URL-encoded using the charset name from str_utf8_encode.
                String data = URLEncoder.encode(getString(R.string.str_postid), getString(R.string.str_utf8_encode)) + "=" + URLEncoder.encode(stringid[0], getString(R.string.str_utf8_encode));
                data += "&" + URLEncoder.encode(getString(R.string.key_userid), getString(R.string.str_utf8_encode)) + "=" + URLEncoder.encode(MyApplication.getInstance().user.id, getString(R.string.str_utf8_encode));
                data += "&" + URLEncoder.encode(getString(R.string.key_comments), getString(R.string.str_utf8_encode)) + "=" + URLEncoder.encode(comments, getString(R.string.str_utf8_encode));
                URL url = new URL(MyApplication.getInstance().url_insertcomment);

                URLConnection conn = url.openConnection();

                // Setting doOutput lets the connection send the body; for HTTP this turns the
                // default GET into a POST.
                conn.setDoOutput(true);
                wr = new OutputStreamWriter(conn.getOutputStream());
                wr.write(data);
                wr.flush();

                // Opening the input stream completes the request and waits for the server's reply,
                // which is then read to the end line by line.
                rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;

                // Read Server Response
                while ((line = rd.readLine()) != null) {
                    sb.append(line).append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("DateErr:", e.getMessage());
                // Any exception in building, sending or reading marks the upload as failed, which
                // onPostExecute reports.
                failed = true;
            } finally {
                try {
                    rd.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void file_url) {
            super.onPostExecute(file_url);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // The toast uses the activity field and is shown before the isAdded check, so it can
            // still appear after the fragment has been detached.
            if (failed) {
                Toast.makeText(activity, "Comment not saved", Toast.LENGTH_SHORT).show();
            }
            if (!isAdded()) return;
            // Replacing the homeFragment container with a new PrevpostsFragment reloads the posts.
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            Fragment fragment = new PrevpostsFragment();
            transaction.replace(R.id.homeFragment, Fragment.instantiate(MainActivity.parent, fragment.getClass().getName()));
            transaction.commitAllowingStateLoss();
        }
    }
}
