/*
 * Binds discussion posts to feed rows in a RecyclerView, where each row shows the author, title,
 * HTML description in a WebView, counts and a media pager with page dots. Taps on like, comment
 * and the overflow menu change the shared post list locally and send like or delete requests
 * through the Whatshappening API with Retrofit. Comment and update requests go to the host through
 * Clickupdatebutton. Three fields carry the current slider page across the rebind that
 * notifyItemChanged triggers, so the row returns to the page the user was on. Each bind also
 * records first-seen post ids and timestamps in the Globalvalue lists, which the constructor and a
 * successful delete clear.
 */
package mycc.cic.bupaconnect.Discussion.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Discussion.Discussionmainscreen;
import mycc.cic.bupaconnect.Fragments.FullImageFragmentnwh;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Adapter.SliderPagerAdapter;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.Whatshappening.Model.ClickableViewPager;
import mycc.cic.bupaconnect.Whatshappening.Utils.Post;
import mycc.cic.bupaconnect.Whatshappening.Utils.PostContent;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter passes itself as the IParserListener when it records user actions, and its callback
 * methods are empty, so the results of those calls are ignored.
 */
public class DiscussionFeedAdapter extends RecyclerView.Adapter<DiscussionFeedAdapter.progam> implements IParserListener {

    Context context;
    /**
     * This is the caller's list itself, since the constructor assigns it without copying, so
     * likes, comment counts and deletions made here are visible to the host too.
     */
    List<Post> post;
    String thumbnilurl = "";
    Clickupdatebutton clickupdatebutton;
    /**
     * Overwritten with the position on every bind, so it holds the last position bound.
     */
    int postion_comment = 0;
    /**
     * The pager page saved on a like or comment tap. The rebind of row clicklike_postion restores
     * it while likeclick is true, then resets all three fields to 0, false and -1.
     */
    int positionitem_slider = 0;
    boolean likeclick = false;
    int clicklike_postion = -1;
    /**
     * Rebuilt on every bind and handed to that row's SliderPagerAdapter. It holds one empty entry
     * when the post has no media.
     */
    ArrayList<String> mainurl;

    /**
     * Clearing the shared view-tracking lists makes each new adapter start recording viewed posts
     * from scratch. The catch keeps a failure there from stopping construction.
     */
    public DiscussionFeedAdapter(FragmentActivity mainActivity, ArrayList<Post> listitem, Clickupdatebutton onupdatebuttonclick) {
        context = mainActivity;
        post = listitem;
        clickupdatebutton = onupdatebuttonclick;
        try {
            Globalvalue.postidview.clear();
            Globalvalue.dateview.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public progam onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.whats_item_feed, parent, false);
        return new progam(view);
    }


    /**
     * Turns post HTML into HTML with clickable links. The text is parsed into spans, web, email,
     * phone and map links are added, and a phone-number pattern is linked with a tel: scheme. The
     * result is serialized back to HTML for the WebView. The pattern takes an optional plus with
     * one to four digits, then seven to fifteen digits, so "+441234567890" becomes a tel link.
     */
    String getParsedLinks(String txt) {
        SpannableString s2 = null;
        try {

            Spanned s = HtmlCompat.fromHtml(txt, HtmlCompat.FROM_HTML_MODE_LEGACY);
            // The links already in the HTML are captured before Linkify runs, because the mask
            // form of Linkify.addLinks first removes any existing URLSpans.
            URLSpan[] currentSpans = s.getSpans(0, s.length(), URLSpan.class);
            s2 = new SpannableString(s);
            Linkify.addLinks(s2, Linkify.ALL);
            Linkify.addLinks(s2, Pattern.compile("(\\+?[0-9]{1,4})?[0-9]{7,15}"), "tel:");
            // keep the links that were already present in the HTML
            for (URLSpan urlSpan : currentSpans) {
                int spanStart = s.getSpanStart(urlSpan);
                int spanEnd = s.getSpanEnd(urlSpan);
                s2.setSpan(urlSpan, spanStart, spanEnd, 0);
            }


        } catch (
                Exception e) {
            e.printStackTrace();
        }


        // The bind falls back to the unparsed text when the result is null or empty.
        return HtmlCompat.toHtml(s2, HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);


    }


    @Override
    public void onBindViewHolder(@NonNull progam holder, final int position) {
        try {
            final String commentShortText = post.get(position).getDescription();

            // Note: postion_comment ends up holding whichever position was bound last.
            postion_comment = position;
            int likeCount = post.get(position).getPostLikesCount();
            final int viewCount = post.get(position).getPostViewsCount();
            final int commentCount = post.get(position).getPostCommentsCount();
            holder.counttextnumber.setText(String.valueOf(commentCount));

            // Newlines become <br> because HTML parsing collapses raw newlines into spaces, which
            // would merge the description's lines.
            final String newline = commentShortText.replace("\n", "<br>");
            String result = "";
            try {
                result = getParsedLinks(newline);
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (result == null || result.length() == 0) {
                result = newline;
            }
            // JavaScript stays off and windows cannot open themselves, so the post HTML is shown
            // as static markup. A null base URL loads it as about:blank content.
            holder.commenttext.getSettings().setJavaScriptEnabled(false);
            holder.commenttext.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            holder.commenttext.loadDataWithBaseURL(null, result, "text/html;charset=utf-8", "UTF-8", null);


            String texttitle = post.get(position).getTitle();
            // A null or empty title hides the heading. setText still runs with the raw value.
            if (texttitle == null || texttitle.equalsIgnoreCase("")) {
                holder.headingtitletext.setVisibility(View.GONE);
            } else {
                holder.headingtitletext.setVisibility(View.VISIBLE);
            }
            holder.headingtitletext.setText(post.get(position).getTitle());

            holder.allviewcount.setText(String.valueOf(viewCount) + " Views");

            String Posteddatetime = (post.get(position).getCreatedOn());
            holder.datetimepost.setText(Posteddatetime);
            holder.samplenametext.setText(post.get(position).getPostedUserName());


            // Hidden when liking is not allowed, and shown again otherwise.
            if (post.get(position).getCanLike() == false) {
                holder.btnLike.setVisibility(View.GONE);
                holder.tsLikesCounter.setVisibility(View.GONE);
            } else {
                holder.btnLike.setVisibility(View.VISIBLE);
                holder.tsLikesCounter.setVisibility(View.VISIBLE);
            }

            if (post.get(position).getCanComment() == false) {
                holder.btnComments.setVisibility(View.GONE);
                holder.counttextnumber.setVisibility(View.GONE);
            } else {
                holder.btnComments.setVisibility(View.VISIBLE);
                holder.counttextnumber.setVisibility(View.VISIBLE);
            }

            final List<PostContent> postcontent = post.get(position).getPostContents();
            String imagaurl = post.get(position).getPostedImageURL();
            // The avatar loads only for a non-empty URL that does not contain the text "null"
            // anywhere. Otherwise the image view is left as it is.
            if (imagaurl != null) {
                if (!imagaurl.contains("null") && imagaurl.length() != 0) {
                    try {
                        // Glide decodes to a Bitmap and center-crops it. The custom target wraps
                        // it in a circular RoundedBitmapDrawable so the avatar appears round.
                        Glide.with(context)
                                .load(imagaurl)
                                .asBitmap()
                                .centerCrop()
                                .into(new BitmapImageViewTarget(holder.ivUserProfile) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        final RoundedBitmapDrawable imageBitmap =
                                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        imageBitmap.setCircular(true);
                                        holder.ivUserProfile.setImageDrawable(imageBitmap);

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            // The listener captures this bind's position, so it acts on whatever post sits at that
            // index when tapped.
            holder.btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = position;
                    // The like state and count change locally first. Like sends "1" and unlike
                    // "0".
                    if (post.get(position).getCanLike() == true) {
                        if (post.get(position).getIsLiked() == true) {
                            post.get(position).setIsLiked(false);
                            post.get(position).setPostLikesCount((int) post.get(position).getPostLikesCount() - 1);
                            // Saving the pager page before notifyItemChanged lets the rebind near
                            // the end of onBindViewHolder restore it. For example, a user on page
                            // 2 who unlikes a post with 10 likes sees 9 and stays on page 2. The
                            // rebind builds a new pager adapter that would otherwise start at page
                            // 0.
                            positionitem_slider = holder.mvViewPager.getCurrentItem();
                            // With the default three-argument onBindViewHolder, the payload string
                            // still leads to a full bind at this position.
                            notifyItemChanged(pos, "ACTION_LIKE_BUTTON_CLICKED");
                            likeclick = true;
                            clicklike_postion = position;
                            holder.btnLike.setImageResource(R.drawable.ic_heart_outline_grey);

                            // The status string goes in the userId slot, and the current user id
                            // goes in the createdBy slot.
                            likefunction(post.get(position).getPostId(), "0", Globalvalue.userid);
                            RecordAction("DisLikePost");
                        } else {
                            post.get(position).setIsLiked(true);
                            post.get(position).setPostLikesCount((int) post.get(position).getPostLikesCount() + 1);
                            positionitem_slider = holder.mvViewPager.getCurrentItem();
                            notifyItemChanged(pos, "ACTION_LIKE_BUTTON_CLICKED");
                            likeclick = true;
                            clicklike_postion = position;
                            holder.btnLike.setImageResource(R.drawable.ic_heart_red);
                            likefunction(post.get(position).getPostId(), "1", Globalvalue.userid);
                            RecordAction("LikePost");
                        }

                    }
                }


            });

            // A comment tap saves the pager page the same way as a like, because the host later
            // calls commentcountincrease. That triggers the rebind which restores the page.
            holder.btnComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (post.get(position).getCanComment() == true) {
                        positionitem_slider = holder.mvViewPager.getCurrentItem();
                        likeclick = true;
                        clicklike_postion = position;
                        clickupdatebutton.oncommentclick(post.get(position).getPostId(), position);
                        RecordAction("CommentPost");
                    }
                }


            });
            holder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the post's creator, compared case-insensitively with
                    // Globalvalue.userid, gets the update and delete menu. Others get an alert
                    // instead.
                    if (post.get(position).getCreatedBy().equalsIgnoreCase(Globalvalue.userid)) {

                        PopupMenu popup = new PopupMenu(context, v);
                        int whisListcount = Collections.frequency(Globalvalue.postidview, post.get(position).getPostId());
                        // One TypefaceSpan styles both menu titles with the font named by
                        // R.string.normalfont.
                        TypefaceSpan tfSpan = new TypefaceSpan(context.getString(R.string.normalfont));

                        SpannableStringBuilder SS1 = new SpannableStringBuilder("Update post");
                        SS1.setSpan(tfSpan, 0, SS1.length(), 0);

                        SpannableStringBuilder SS2 = new SpannableStringBuilder("Delete post");
                        SS2.setSpan(tfSpan, 0, SS2.length(), 0);

                        // Item ids 1 and 2 are the values the click listener below switches on.
                        popup.getMenu().add(0, 1, 1, SS1);
                        popup.getMenu().add(0, 2, 2, SS2);
                        popup.show();

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                int id = item.getItemId();
                                if (id == 1) {
                                    popup.dismiss();
                                    Gson gson = new Gson();
                                    // The whole post is serialized with Gson, and the host gets it
                                    // along with the position as a string, for editing.
                                    String json = gson.toJson(post.get(position));

                                    clickupdatebutton.onupdatebuttonclick(String.valueOf(position), json);
                                    RecordAction("Updatetopic");
                                } else if (id == 2) {
                                    popup.dismiss();
                                    // Delete is confirmed first. Only the YES button of that
                                    // dialog calls deletepost.
                                    dialgdelteshow("Are you sure, you want to delete this topic?", post.get(position).getPostId(), position, "delete");
                                    RecordAction("Deletetopic");
                                }
                                // Returning false reports the menu click as not consumed.
                                return false;
                            }
                        });

                    } else {
                        Showalertdialog("You will not be able to edit or delete this topic");
                    }
                }
            });


            // The heart icon and counter are set from the model on every bind, after any local
            // like change, so a rebind shows the updated state.
            if (post.get(position).getIsLiked()) {
                holder.btnLike.setImageResource(R.drawable.ic_heart_red);
            } else {
                holder.btnLike.setImageResource(R.drawable.ic_heart_outline_grey);
            }
            holder.tsLikesCounter.setText(String.valueOf(post.get(position).getPostLikesCount()));

            if (postcontent != null && postcontent.size() != 0) {
                thumbnilurl = "";
                // The SliderLayout is emptied on each bind. The media itself is shown through the
                // ViewPager below.
                holder.sliderLayout.removeAllSliders();
                mainurl = new ArrayList<>();
                for (int i = 0; i < postcontent.size(); i++) {
                    thumbnilurl = postcontent.get(i).getMediaUrl();
                    thumbnilurl = thumbnilurl.replaceFirst("^http://", "https://");
                    mainurl.add(thumbnilurl);

                }
                holder.showimagecontatnt.setVisibility(View.VISIBLE);
            } else {
                mainurl = new ArrayList<>();
                mainurl.add("");
                holder.showimagecontatnt.setVisibility(View.GONE);
            }


            SliderPagerAdapter featuredAdapter = new SliderPagerAdapter((Activity) context, mainurl);
            holder.mvViewPager.setAdapter(featuredAdapter);
            // Old listeners are cleared first so that repeated binds of the same holder do not
            // stack page-change callbacks.
            holder.mvViewPager.clearOnPageChangeListeners();
            holder.mvViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // The dot count here uses the media list size. The initial call below uses
                    // mainurl's size, which is 1 for a post whose media list is empty.
                    if (postcontent != null) {
                        addBottomDots(i, holder.ll_dots, postcontent.size());
                    } else {
                        addBottomDots(i, holder.ll_dots, 1);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // The first page is marked as current at bind time. For example, a post with 3 media
            // items gets 3 dots with the first one darker.
            addBottomDots(0, holder.ll_dots, mainurl.size());
            holder.mvViewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(int positionitem) {

                    // Tapping a page opens FullImageFragmentnwh with every media URL as delivered
                    // (without the https rewrite), the matching media types and the tapped index
                    // under "list", "media" and "pos". The cast requires the constructor's
                    // activity to be a MainActivity.
                    if (postcontent != null) {
                        final PostContent selectedpost = postcontent.get(positionitem);

                        ArrayList<String> url = new ArrayList<>();
                        ArrayList<String> mediatype = new ArrayList<>();
                        for (int i = 0; i < postcontent.size(); i++) {
                            url.add(postcontent.get(i).getMediaUrl());
                            mediatype.add(postcontent.get(i).getMediaType());
                        }

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", url);
                        bundle.putSerializable("media", mediatype);
                        bundle.putInt("pos", positionitem);

                        FullImageFragmentnwh imgList = new FullImageFragmentnwh();
                        imgList.setArguments(bundle);
                        ((MainActivity) context).replaceFragment(imgList, true, false, false, bundle);

                    }
                }

            });


            // The first bind of each post id appends the id and a local millisecond timestamp to
            // parallel lists. Later binds of the same id add nothing, so the two lists stay
            // aligned by index.
            if (!Globalvalue.postidview.contains(post.get(position).getPostId())) {
                Globalvalue.postidview.add(post.get(position).getPostId());
                String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
                Globalvalue.dateview.add(timeStamp);
            }

            // Runs only in the rebind of the row that was tapped. It restores the saved page when
            // the post has a media list, then resets the flags so later binds start at page 0.
            if (likeclick && clicklike_postion == position) {
                likeclick = false;
                if (postcontent != null) {
                    holder.mvViewPager.setCurrentItem(positionitem_slider);
                }
                positionitem_slider = 0;
                clicklike_postion = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position. After a delete another post takes that position, so onBindViewHolder sets
        // every listener, hidden view and the dots row again.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so the same id later refers to whichever post moves into that
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return post.size();
    }

    /**
     * The caller passes the status ("1" like, "0" unlike) as userId, which goes into the "likes"
     * field. The current user id arrives as createdBy and is replaced by staffuserid when
     * staffclientusing is set.
     */
    private void likefunction(String postId, String userId, String createdBy) {

        // Builds the request body as postId, likes (the status parsed to the integer 1 or 0) and
        // createdBy. A status that is not numeric throws, and the catch then stops the request
        // from being sent.
        try {
            HashMap<String, Object> likemap = new HashMap<>();

            likemap.put("postId", String.valueOf(postId));
            likemap.put("likes", Integer.parseInt(userId));
            if (Globalvalue.staffclientusing) {
                likemap.put("createdBy", String.valueOf(Globalvalue.staffuserid));
            } else {
                likemap.put("createdBy", String.valueOf(createdBy));
            }
            MyApplication.getWhatshappeningAPI().likeapost(likemap).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // The body is read, but its content does not affect the row. The count and
                        // icon were already changed before the call.
                        String webServiceData = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On a network failure the str_reqlogin message is shown. The local like state
                    // keeps the change made on tap.
                    String requestcode = context.getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(context, requestcode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a DeleteTopic request for the post id. On a response with a body, it removes the post
     * at the given index from the shared list and redraws every row.
     */
    public void deletepost(String postid, int postion) {
        try {
            Discussionmainscreen.showDialog();
            HashMap<String, Object> removemap = new HashMap<>();
            removemap.put("postId", String.valueOf(postid));


            MyApplication.getWhatshappeningAPI().DeleteTopic(removemap).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Discussionmainscreen.showDialog();
                        // Retrofit gives no body for non-2xx responses, so this throws and the
                        // catch skips the removal. Only a successful response removes the post.
                        String webServiceData = response.body().string();

                        // The view-tracking lists are cleared because positions shift after a
                        // removal, and rows will record their posts again as they rebind.
                        Globalvalue.postidview.clear();
                        Globalvalue.dateview.clear();
                        // The index captured at bind time is removed, so it must still point at
                        // the same post when the response arrives.
                        post.remove(postion);
                        Showalertdialog("Topic deleted successfully");
                        notifyDataSetChanged();
                        // When the last post is gone, the host is told through refreshlistindelet.
                        if (post.size() <= 0) {
                            clickupdatebutton.refreshlistindelet();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Discussionmainscreen.showDialog();
                    String requestcode = context.getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(context, requestcode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the page-indicator row with one bullet per page in a light color and recolors the
     * bullet at currentPage darker. A count of 0 leaves the row empty but visible. A currentPage
     * outside the count throws, and the catch leaves the bullets in the light color.
     */
    private void addBottomDots(int currentPage, LinearLayout ll_dots, int postiondot) {
        try {
            CustomTextView[] dots = new CustomTextView[postiondot];

            ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new CustomTextView(context);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(20);
                dots[i].setTextColor(Color.parseColor("#A2A2A2"));
                dots[i].setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                ll_dots.addView(dots[i]);
            }

            // A single page hides the dots row, and more pages show it.
            if (postiondot == 1) {
                ll_dots.setVisibility(View.GONE);
            } else {
                ll_dots.setVisibility(View.VISIBLE);
            }

            if (dots.length > 0) {
                dots[currentPage].setTextColor(Color.parseColor("#343434"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a one-button "Okay" dialog whose click handler does nothing.
     */
    private void Showalertdialog(String msg) {
        MessageDialog.showAlertMessage2(context, "Message", msg, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, null, false);
    }

    /**
     * Shows a YES/NO dialog where YES either sends the post to the host for updating, when mode is
     * "update", or deletes it for any other mode. The NO handler is null.
     */
    private void dialgdelteshow(String msg, String postid, int position, String mode) {
        MessageDialog.showAlertMessage2(context, "Message", msg, "YES", "NO", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode.equalsIgnoreCase("update")) {
                    Gson gson = new Gson();
                    String json = gson.toJson(post.get(position));
                    clickupdatebutton.onupdatebuttonclick(String.valueOf(position), json);
                } else {
                    deletepost(postid, position);
                }
            }
        }, null, true);
    }

    /**
     * Actions are recorded under the "discussion board" label only while MainActivity.parent is
     * set. Otherwise nothing is sent.
     */
    private void RecordAction(String actionType) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(actionType, "discussion board", MainActivity.parent, this);
        }
    }

    @Override
    public void successResponse(int reqcode, Object objres) {

    }

    @Override
    public void unSuccessResponse(int reqcode, Object response) {

    }

    @Override
    public void errorResponse(int reqcode, String errmsg) {

    }

    @Override
    public void noInternetConnection(int reqcode) {

    }

    /**
     * Callbacks the host implements for update requests (position and post JSON), comment taps
     * (post id and position) and the list becoming empty after a delete.
     */
    public interface Clickupdatebutton {
        void onupdatebuttonclick(String position1, String jsonpost);

        void oncommentclick(String postid, int position);

        void refreshlistindelet();
    }

    /**
     * Called by the host with a new comment count. Negative counts are ignored. For example, (4,
     * 2) sets post 2's count to 4 and rebinds that row, which restores the slider page saved by
     * the comment tap.
     */
    public void commentcountincrease(int commentcount, int postiton) {
        if (commentcount > -1) {
            try {
                post.get(postiton).setPostCommentsCount(commentcount);
                notifyItemChanged(postiton, "ACTION_LIKE_BUTTON_CLICKED");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the row's views, looked up once from whats_item_feed when the holder is created, so
     * binds can reach them without searching the layout again.
     */
    public class progam extends RecyclerView.ViewHolder {
        ImageView btnLike, ivFeedCenter, btnComments, ivUserProfile;
        ImageButton btnMore;
        WebView commenttext;
        CustomTextView datetimepost, samplenametext, counttextnumber;
        SliderLayout sliderLayout;
        CustomTextView tsLikesCounter;
        CustomTextView allviewcount, headingtitletext;
        LinearLayout vImageRoot, ll_dots;
        ClickableViewPager mvViewPager;
        FrameLayout showimagecontatnt;

        public progam(@NonNull View itemView) {
            super(itemView);

            btnLike = itemView.findViewById(R.id.btnLike);
            ivFeedCenter = itemView.findViewById(R.id.ivFeedCenter);
            btnComments = itemView.findViewById(R.id.btnComments);
            ivUserProfile = itemView.findViewById(R.id.ivUserProfile);
            btnMore = itemView.findViewById(R.id.btnMore);
            commenttext = itemView.findViewById(R.id.commenttext);
            datetimepost = itemView.findViewById(R.id.datetimepost);
            samplenametext = itemView.findViewById(R.id.samplenametext);
            counttextnumber = itemView.findViewById(R.id.counttextnumber);

            sliderLayout = itemView.findViewById(R.id.slider);
            tsLikesCounter = itemView.findViewById(R.id.tsLikesCounter);
            allviewcount = itemView.findViewById(R.id.allviewcount);
            headingtitletext = itemView.findViewById(R.id.headingtitletext);
            vImageRoot = itemView.findViewById(R.id.vImageRoot);
            ll_dots = (LinearLayout) itemView.findViewById(R.id.ll_dots);
            mvViewPager = itemView.findViewById(R.id.vp_slider);
            showimagecontatnt = itemView.findViewById(R.id.showimagecontatnt);

        }
    }


}
