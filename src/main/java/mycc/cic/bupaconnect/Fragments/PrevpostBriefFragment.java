/*
 * Builds a vertical list of blog post cards in code from JSON fetched off the main thread.
 * GetBlogPosts takes a URL as its first argument, parses the "blogposts" array into the posts
 * field in the background, and then, back on the main thread, dismisses its progress dialog and
 * calls createView. createView appends one card per post to LLMain: an image, the post name, and a
 * "Posted by" line. Tapping a card opens PublishedpostsFragment for that post. The posts field is
 * shared by the task and createView, and AsyncTask runs onPostExecute only after doInBackground
 * has assigned it.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Post;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrevpostBriefFragment extends Fragment {
    View view;
    /**
     * Taken from MainActivity.parent when the fragment is built; the progress dialog uses this
     * context, not the fragment's own.
     */
    private Context context = MainActivity.parent;
    private List<Post> posts;
    private ProgressDialog pDialog;
    LinearLayout llMain;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_prevpost_brief, container, false);


        InitBlogPosts();

        return view;
    }

    void InitBlogPosts()
    {
        // Reads the user type from the application singleton and compares it with 6 and 10.
        int userType = MyApplication.getInstance().user.userType;

        if (userType == 6 ||  userType == 10) {
        }
    }

    /**
     * Needs view to be inflated already. A null posts adds nothing, and llMain is never cleared,
     * so each call appends a fresh set of cards after any that are already there.
     */
    void createView() {

        llMain = (LinearLayout) view.findViewById(R.id.LLMain);

        if (posts != null) {
            for (final Post post : posts) {
                LinearLayout.LayoutParams lp;
                //Main container
                LinearLayout linearLayoutContent = new LinearLayout(this.getContext());
                // Each card is an outer vertical LinearLayout with a shadow background, holding a
                // clickable white RelativeLayout (image and name) followed by the posted-by text.
                linearLayoutContent.setBackgroundResource(R.drawable.background_with_shadow);
                linearLayoutContent.setPadding(20, 20, 20, 20);
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.bottomMargin = 25;
                linearLayoutContent.setOrientation(LinearLayout.VERTICAL);
                linearLayoutContent.setLayoutParams(lp);
                // A final local copy lets the click listener below capture this post's id.
                final String postid = post.id;


                //Inner container
                RelativeLayout linearLayoutContentInner = new RelativeLayout(this.getContext());
                // The inner RelativeLayout gets LinearLayout.LayoutParams because its parent is
                // the vertical LinearLayout.
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                linearLayoutContentInner.setBackgroundColor(Color.WHITE);
                linearLayoutContentInner.setPadding(10, 10, 10, 10);
                linearLayoutContentInner.setClickable(true);
                linearLayoutContentInner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle args = new Bundle();
                        args.putString("postid", postid);
                        // Replaces the homeFragment container with PublishedpostsFragment, passing
                        // the id under "postid", and adds the change to the back stack so Back
                        // returns to this list.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        PublishedpostsFragment publishedpostsFragment = new PublishedpostsFragment();
                        publishedpostsFragment.setArguments(args);
                        transaction.replace(R.id.homeFragment, publishedpostsFragment, "pubpostFragment");
                        transaction.addToBackStack("pubpostFragment") ;
                        transaction.commit();
                    }
                });
                linearLayoutContentInner.setLayoutParams(lp);

                //icon
                ImageView imgHeading = new ImageView(this.getContext());
                // The size is 250 by 250 raw pixels, not dp, so the image looks smaller on dense
                // screens.
                RelativeLayout.LayoutParams layout_Heading = new RelativeLayout.LayoutParams(250, 250);
                layout_Heading.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // The generated id lets the name's RIGHT_OF rule and the content's BELOW rule
                // point at this image.
                imgHeading.setId(View.generateViewId());
                layout_Heading.leftMargin = 10;
                layout_Heading.rightMargin=10;
                // The placeholder n1 is set first, and the branches below then replace it.
                imgHeading.setImageResource(R.drawable.n1);
                // imgUrls picks the source: text containing "data:image" is decoded inline as
                // Base64, any other text with a "/" is loaded by Picasso as a URL or path (e.g.
                // "images/a.png"), and anything else falls back to the bundled careshareback
                // drawable.
                if (post.imgUrls.contains("data:image")) {
                    // Drops everything before the first comma of the data URI, so the media-type
                    // header is not passed to the Base64 decoder.
                    String ss = post.imgUrls.substring(post.imgUrls.indexOf(","));
                    byte[] imageAsBytes = Base64.decode(ss.getBytes(), Base64.DEFAULT);
                    imgHeading.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
                } else if (post.imgUrls.contains("/")) {
                    Context con = this.getContext();
                    Picasso.with(con).load(post.imgUrls).into(imgHeading);
                } else {
                    Context con = this.getContext();
                    // Looks up the drawable by name at run time; getIdentifier returns 0 when no
                    // resource matches.
                    int drawpic=getResources().getIdentifier("@drawable/careshareback", null, getActivity().getPackageName());
                    Picasso.with(con).load(drawpic).into(imgHeading);
                }
                imgHeading.setLayoutParams(layout_Heading);
                linearLayoutContentInner.addView(imgHeading);

                //Name
                TextView textViewHeading = new TextView(this.getContext());
                RelativeLayout.LayoutParams tvHead = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tvHead.addRule(RelativeLayout.RIGHT_OF, imgHeading.getId());
                tvHead.addRule(RelativeLayout.CENTER_VERTICAL);
                textViewHeading.setTextColor(getResources().getColor(R.color.primarytextcolor));
                textViewHeading.setText(post.name);

                textViewHeading.setPadding(10, 0, 0, 0);
                textViewHeading.setTypeface(MyApplication.getInstance().normalTypeface);
                textViewHeading.setTextSize(18);
                textViewHeading.setLayoutParams(tvHead);
                linearLayoutContentInner.addView(textViewHeading);

                linearLayoutContent.addView(linearLayoutContentInner);

                TextView textViewContent = new TextView(this.getContext());
                RelativeLayout.LayoutParams tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tv.addRule(RelativeLayout.BELOW, imgHeading.getId());
                textViewContent.setTextColor(getResources().getColor(R.color.primarytextcolor));
                // Shows the raw userId and postedOn values, e.g. "Posted by 17 on 2020-01-01".
                textViewContent.setText("Posted by "+post.userId+" on "+post.postedOn);
                textViewContent.setPadding(10, 10, 0, 0);
                textViewContent.setTypeface(MyApplication.getInstance().normalTypeface);
                textViewContent.setTextSize(12);
                textViewContent.setLayoutParams(tv);
                linearLayoutContent.addView(textViewContent);
                llMain.addView(linearLayoutContent);
            }
        }

    }

    /**
     * Runs as an AsyncTask: onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker, and the task writes into the enclosing fragment's posts and
     * pDialog.
     */
    public class GetBlogPosts extends AsyncTask<String, Void, Void> {

        String jsonStr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Please wait...");
            // The dialog cannot be dismissed by the user, so it stays up until onPostExecute or
            // onCancelled closes it.
            pDialog.setCancelable(false);
            pDialog.show();

        }


        @Override
        protected Void doInBackground(String... arg0) {

            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String urll = arg0[0];

            // When the call returns null, parsing is skipped and posts keeps its earlier value,
            // which may be null.
            jsonStr = sh.makeServiceCall(urll);

            if (jsonStr != null) {
                try {

                    JSONObject jsonObject = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray slots = jsonObject.getJSONArray("blogposts");

                    Type type = new TypeToken<ArrayList<Post>>() {
                    }.getType();
                    Gson gson = new Gson();
                    posts = gson.fromJson(slots.toString(), type);


                } catch (final JSONException e) {

                }

            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // createView runs even when the fetch or parse failed, in which case it draws from
            // whatever posts already holds.
            createView();
        }

        @Override
        protected void onCancelled() {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }
}
