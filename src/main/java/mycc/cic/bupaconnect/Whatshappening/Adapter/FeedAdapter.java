/*
 * Binds a list of Post objects to feed rows in a RecyclerView. Each row shows an HTML description
 * in a WebView, a title, counts, a circular avatar loaded by Glide, and a swipeable media pager
 * with dot indicators. Like, comment and more-menu taps change the shared Post list in place, call
 * the host through Clickupdatebutton, and send like or delete requests through Retrofit. Adapter
 * fields carry state from a tap to the rebind it triggers, so the tapped row keeps its pager page.
 * Each bind also records every newly seen post id with a timestamp in the Globalvalue lists, which
 * the constructor and a successful delete clear.
 */
package mycc.cic.bupaconnect.Whatshappening.Adapter;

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

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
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
import mycc.cic.bupaconnect.Fragments.FullImageFragmentnwh;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.Whatshappening.Mainscreenwhatshappening;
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

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.progam> implements IParserListener {
    /**
     * The list given to the constructor, held by reference, so deletepost's removals and the count
     * changes made here also change the caller's list.
     */
    List<Post> post;
    Context context;
    Clickupdatebutton clickupdatebutton;
    /**
     * Scratch value reused inside the media loop of onBindViewHolder; it ends up holding the last
     * media URL of the last bound row.
     */
    String thumbnilurl="";
    /**
     * Rebuilt on every bind and handed to that row's SliderPagerAdapter, so each bind replaces it
     * with a fresh list.
     */
    ArrayList<String> mainurl;
    /**
     * Set to the position of the most recent bind.
     */
    int postion_comment=0;
    /**
     * Pager page saved by a like or comment tap, restored by the next bind of the same row, then
     * reset to 0.
     */
    int positionitem_slider=0;
    /**
     * Set by a like or comment tap and cleared by the matching rebind, so the page restore happens
     * once.
     */
    boolean likeclick=false;
    /**
     * Row that the pending page restore belongs to; -1 means none, which matches no real position.
     */
    int clicklike_postion=-1;

    public FeedAdapter(FragmentActivity activity, ArrayList<Post> body, Clickupdatebutton clickupdatebutton) {
        context=activity;
        post=body;
        this.clickupdatebutton=clickupdatebutton;

        try
        {
            // A new adapter starts its view tracking from empty lists; any exception here is only
            // printed, and construction continues.
            Globalvalue.postidview.clear();
            Globalvalue.dateview.clear();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public progam onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.whats_item_feed, parent, false);

        return new progam(view);
    }



    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a removal every later row's id shifts down by one.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only reused for the same position,
        // which after a delete holds another post. With 20 posts, RecyclerView keeps 20 separate
        // types.
        return position;
    }

    /**
     * Converts the HTML description to spans, adds links for web, email, phone and map text, adds
     * tel: links for long digit runs, then converts the result back to HTML.
     */
    String getParsedLinks(String input) {
        Spanned spannedMessage = null;
        SpannableString spanString=null;
        try {
            spannedMessage = HtmlCompat.fromHtml(input, HtmlCompat.FROM_HTML_MODE_LEGACY);
            // The HTML's own links are captured before linkifying because Linkify.addLinks with a
            // mask removes existing URLSpans from the text.
            URLSpan[] URLSpans = spannedMessage.getSpans(0, spannedMessage.length(), URLSpan.class);
            spanString = new SpannableString(spannedMessage);
            Linkify.addLinks(spanString,Linkify.ALL);
            // Optional "+" and 1 to 4 digits, then 7 to 15 digits; the link URL is the scheme plus
            // the matched text. For example, "+441234567890" becomes a link to tel:+441234567890,
            // while a 6-digit number gets no link.
            Linkify.addLinks(spanString,Pattern.compile("(\\+?[0-9]{1,4})?[0-9]{7,15}"), "tel:");

            // re-apply the original HTML links on top of the linkified text
            for (URLSpan span : URLSpans) {
                spanString.setSpan(span, spannedMessage.getSpanStart(span), spannedMessage.getSpanEnd(span), 0);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Each paragraph line is written as its own HTML paragraph.
        return HtmlCompat.toHtml(spanString,HtmlCompat.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
    }

    @Override
    public void onBindViewHolder(final progam holder, final int position) {
        try {
            String description = post.get(position).getDescription();
            // Everything below reads the post at this position; the click listeners capture this
            // same position, so a later removal only reaches them after a rebind.
            postion_comment=position;

            post.get(position).getPostLikesCount().intValue();

            int postviewcount=post.get(position).getPostViewsCount();

            int postcommentcount=post.get(position).getPostCommentsCount();
            holder.counttextnumber.setText(String.valueOf(postcommentcount));

            // Raw newlines do not break lines in HTML, so each is turned into a br tag before the
            // WebView renders the text.
            String newString = description.replace("\n", "<br>");

            try {

                // The linked version replaces the text only when it is non-null and non-empty;
                // otherwise the br-converted text is shown as it is.
                String strseeMore = getParsedLinks(newString);
                if(strseeMore!=null) {
                    if (strseeMore.length() != 0)
                        newString = strseeMore;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // JavaScript is switched off and may not open windows before the post HTML is loaded
            // into this WebView.
            holder.commenttext.getSettings().setJavaScriptEnabled(false);
            holder.commenttext.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            // A null base URL means relative links in the description have no base to resolve
            // against.
            holder.commenttext.loadDataWithBaseURL(null, newString, "text/html;charset=utf-8", "UTF-8", null);

            final String titleheading=post.get(position).getTitle();

            // The title view is hidden for a null or empty title, and shown otherwise.
            if(titleheading!=null){
                if(titleheading.equalsIgnoreCase("")){
                    holder.headingtitletext.setVisibility(View.GONE);

                }else{
                    holder.headingtitletext.setVisibility(View.VISIBLE);
                }
            }else{
                holder.headingtitletext.setVisibility(View.GONE);
            }

            // The title text is set even when the view is hidden, so the view always holds this
            // post's title.
            holder.headingtitletext.setText(post.get(position).getTitle());

            holder.allviewcount.setText(String.valueOf(postviewcount)+" Views");
            holder.datetimepost.setText(post.get(position).getCreatedOn());
            holder.samplenametext.setText(post.get(position).getPostedUserName());

            // Both the like button and its counter are shown or hidden together by the post's
            // canLike flag; comments below follow canComment the same way.
            if(!post.get(position).getCanLike())
            {
                holder.btnLike.setVisibility(View.GONE);
                holder.tsLikesCounter.setVisibility(View.GONE);

            }else{
                holder.btnLike.setVisibility(View.VISIBLE);
                holder.tsLikesCounter.setVisibility(View.VISIBLE);
            }


            if(!post.get(position).getCanComment())
            {
                holder.btnComments.setVisibility(View.GONE);
                holder.counttextnumber.setVisibility(View.GONE);

            }else{
                holder.btnComments.setVisibility(View.VISIBLE);
                holder.counttextnumber.setVisibility(View.VISIBLE);
            }




            final List<PostContent> listpostcontent=post.get(position).getPostContents();

            String postimageurl=post.get(position).getPostedImageURL();

            // The avatar loads only when the URL is non-null, is non-empty and does not contain
            // the text "null"; otherwise the ImageView keeps whatever it already shows.
            if(postimageurl!=null){
                if(postimageurl.contains("null")){

                }else{
                    if(postimageurl.length()==0){

                    }else{
                        try {
                            // The image is decoded as a centre-cropped bitmap, then wrapped in a
                            // circular RoundedBitmapDrawable instead of being set directly.
                            Glide.with(context).load(postimageurl).asBitmap()
                                    .centerCrop()
                                    .into(new BitmapImageViewTarget(holder.ivUserProfile) {
                                        @Override
                                        protected void setResource(Bitmap longBitmap) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(context.getResources(), longBitmap);
                                            circularBitmapDrawable.setCircular(true);
                                            holder.ivUserProfile.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            }

            // Toggles the like: flips isLiked, moves the count by one, saves the pager page, asks
            // for a rebind and sends the new state. For example, a liked post with 5 likes becomes
            // unliked with 4, and the request sends likes 0.
            holder.btnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final int itemPosition = position;
                    if (post.get(position).getCanLike())
                    {

                        if (post.get(position).getIsLiked()) {
                            post.get(position).setIsLiked(false);
                            int nCount = post.get(position).getPostLikesCount();
                            nCount--;
                            post.get(position).setPostLikesCount(nCount);
                            // Rebinding gives the pager a new adapter, which puts it back on page
                            // 0, so the current page is saved first and restored at the end of the
                            // next bind.
                            positionitem_slider=holder.mvViewPager.getCurrentItem();
                            // With this payload and no payload-aware onBindViewHolder override,
                            // RecyclerView rebinds the row fully on its next layout pass; since
                            // that runs later, the flags set just after are in place before the
                            // rebind reads them.
                            notifyItemChanged(itemPosition, "ACTION_LIKE_BUTTON_CLICKED");
                            likeclick=true;
                            clicklike_postion=position;
                            // The icon changes at once so the tap shows before the rebind; the
                            // rebind then sets the same icon from isLiked.
                            holder.btnLike.setImageResource(R.drawable.ic_heart_outline_grey);
                            likefunction(post.get(position).getPostId(),"0",Globalvalue.userid);

                            RecordAction("DisLikePost");
                        } else {
                            post.get(position).setIsLiked(true);
                            int nCount = post.get(position).getPostLikesCount();
                            nCount++;
                            post.get(position).setPostLikesCount(nCount);
                            positionitem_slider=holder.mvViewPager.getCurrentItem();
                            notifyItemChanged(itemPosition, "ACTION_LIKE_BUTTON_CLICKED");

                            likeclick=true;
                            clicklike_postion=position;
                            holder.btnLike.setImageResource(R.drawable.ic_heart_red);
                            likefunction(post.get(position).getPostId(),"1",Globalvalue.userid);

                            RecordAction("LikePost");
                        }
                    }
                }
            });

            // Uses the same page-restore flags as a like, then hands the post id and position to
            // the host; the host can later report the new count through commentcountincrease.
            holder.btnComments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(post.get(position).getCanComment()) {
                        positionitem_slider=holder.mvViewPager.getCurrentItem();
                        likeclick=true;
                        clicklike_postion=position;
                        clickupdatebutton.oncommentclick(post.get(position).getPostId(),position);

                        RecordAction("CommentPost");
                    }
                }
            });
            holder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the post's creator, compared with Globalvalue.userid ignoring case,
                    // gets the menu; anyone else sees the cannot-edit message.
                    if(post.get(position).getCreatedBy().equalsIgnoreCase(Globalvalue.userid)) {

                        // For user types 2 and 7, a published post shows the cannot-edit message
                        // instead of the menu; other user types get the menu whether or not the
                        // post is published.
                        if ((MyApplication.getInstance().user.userType == 2 || MyApplication.getInstance().user.userType == 7)) {
                          if (post.get(position).getIsPublished()) {
                              Showalertdialog("You will not be able to edit or delete this post");
                          } else {
                              PopupMenu popup = new PopupMenu(context, v);
                              int preview=Collections.frequency(Globalvalue.postidview,post.get(position).getPostId());

                              TypefaceSpan tfs = new TypefaceSpan("fonts/Montserrat-Regular.ttf");

                              SpannableStringBuilder ssb = new SpannableStringBuilder("Update post");
                              ssb.setSpan(tfs, 0, ssb.length(), 0);

                              SpannableStringBuilder ssb1 = new SpannableStringBuilder("Delete post");
                              ssb1.setSpan(tfs, 0, ssb1.length(), 0);

                              // Item ids 1 and 2 are the values the switch below uses to tell
                              // Update from Delete.
                              popup.getMenu().add(0, 1, 1, ssb);
                              popup.getMenu().add(0, 2, 2, ssb1);


                              popup.show();//showing popup menu
                              popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                  public boolean onMenuItemClick(MenuItem item) {


                                      switch (item.getItemId()) {
                                          case 1:
                                              popup.dismiss();
                                              // Update sends the whole post as Gson JSON, with the
                                              // position as a string, to the host.
                                              String mydata = new Gson().toJson(post.get(position));
                                              clickupdatebutton.onupdatebuttonclick(String.valueOf(position), mydata);
                                              RecordAction("UpdatePost");
                                              break;
                                          case 2:

                                              popup.dismiss();

                                              // Delete asks for confirmation first; the "delete"
                                              // tag makes YES run deletepost. The action is
                                              // recorded when the menu item is chosen, before the
                                              // user answers.
                                              dialgdelteshow("Are you sure, you want to delete this post?", post.get(position).getPostId(), position, "delete");
                                              RecordAction("DeletePost");

                                              break;

                                          default:
                                              break;

                                      }

                                      // The popup is already dismissed in each case, so the return
                                      // value does not decide whether the menu closes.
                                      return false;
                                  }
                              });

                          }
                        }else{
                            PopupMenu popup = new PopupMenu(context, v);

                            TypefaceSpan tfs = new TypefaceSpan("fonts/Montserrat-Regular.ttf");

                            SpannableStringBuilder ssb = new SpannableStringBuilder("Update post");
                            ssb.setSpan(tfs, 0, ssb.length(), 0);

                            SpannableStringBuilder ssb1= new SpannableStringBuilder("Delete post");
                            ssb1.setSpan(tfs, 0, ssb1.length(), 0);

                            popup.getMenu().add(0, 1, 1, ssb);
                            popup.getMenu().add(0, 2, 2, ssb1);


                            popup.show();//showing popup menu
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {


                                    switch (item.getItemId()) {
                                        case 1:
                                            popup.dismiss();
                                            String mydata = new Gson().toJson(post.get(position));
                                            clickupdatebutton.onupdatebuttonclick(String.valueOf(position),mydata);
                                            RecordAction("UpdatePost");
                                            break;
                                        case 2:

                                            popup.dismiss();

                                            dialgdelteshow("Are you sure, you want to delete this post?",post.get(position).getPostId(),position,"delete");
                                            RecordAction("DeletePost");

                                            break;

                                        default:
                                            break;

                                    }

                                    return false;
                                }
                            });
                        }


                    }else{

                        Showalertdialog("You will not be able to edit or delete this post");
                    }
                }
            });
            // Sets the icon from the post's current isLiked, which after a like tap already holds
            // the toggled value.
            if (post.get(position).getIsLiked()) {
                holder.btnLike.setImageResource(R.drawable.ic_heart_red);
            } else {
                holder.btnLike.setImageResource(R.drawable.ic_heart_outline_grey);
            }

            int like = post.get(position).getPostLikesCount();
            holder.tsLikesCounter.setText(String.valueOf(like));

            if(listpostcontent!=null){
                thumbnilurl="";
                holder.sliderLayout.removeAllSliders();

                mainurl =new ArrayList<String>();
                for(int i=0;i<listpostcontent.size();i++){
                    thumbnilurl=listpostcontent.get(i).getMediaUrl();

                    thumbnilurl=thumbnilurl.replaceFirst("^http://","https://");

                    mainurl.add(thumbnilurl);


                }
                holder.showimagecontatnt.setVisibility(View.VISIBLE);

            }else{
                // A post without media still gets one empty page, so the pager and the dot count
                // of 1 stay consistent, but the whole media container is hidden.
                mainurl =new ArrayList<String>();
                mainurl.add("");
                holder.showimagecontatnt.setVisibility(View.GONE);
            }


            // The cast holds because the constructor only accepts a FragmentActivity.
            final SliderPagerAdapter myCustomPagerAdapter = new SliderPagerAdapter((Activity) context, mainurl);
            holder.mvViewPager.setAdapter(myCustomPagerAdapter);

            // adding bottom dots
            holder.mvViewPager.clearOnPageChangeListeners();
            // Listeners are cleared just before this one is added, so each rebind leaves exactly
            // one listener redrawing the dots with the page count.
            holder.mvViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    if(listpostcontent!=null)
                        addBottomDots(i, holder.ll_dots,listpostcontent.size());
                    else
                        addBottomDots(i, holder.ll_dots,1);
                }

                @Override
                public void onPageScrollStateChanged(int i) {


                }
            });
            // The first draw marks page 0; mainurl.size() equals the content count, or 1 when
            // there is none.
            addBottomDots(0,holder.ll_dots,mainurl.size());

            // A tapped page opens a full-screen fragment with every media URL (not rewritten to
            // https), every media type and the tapped index; posts without contents do nothing.
            // This requires the context to be a MainActivity.
            holder.mvViewPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {

                    if(listpostcontent!=null){
                        PostContent object = listpostcontent.get(pos);
                        ArrayList<String> url=new ArrayList<>();

                        ArrayList<String> getmediatype=new ArrayList<>();

                        for(int i=0;i<listpostcontent.size();i++) {
                            url.add(listpostcontent.get(i).getMediaUrl());
                            getmediatype.add(listpostcontent.get(i).getMediaType());
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", url);
                        bundle.putSerializable("media", getmediatype);
                        bundle.putInt("pos",pos);
                        Fragment fragment = new FullImageFragmentnwh();
                        fragment.setArguments(bundle);
                        ((MainActivity) context).replaceFragment(fragment, true, false, false,bundle);

                    }

                }
            });

            // Only the first bind of a post id records it; the id and a millisecond timestamp in
            // the device locale are appended together, so both lists stay index-aligned.
            if(!Globalvalue.postidview.contains(post.get(position).getPostId())) {
                Globalvalue.postidview.add(post.get(position).getPostId());
                String dateinset=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
                Globalvalue.dateview.add(dateinset);
            }

            // Restores the saved page only in the bind of the tapped row and then clears the
            // flags; for a post without media the page is left as it is, but the flags are still
            // cleared.
            if(likeclick){
                if(clicklike_postion==position){
                    likeclick=false;
                    if(listpostcontent!=null)
                        holder.mvViewPager.setCurrentItem(positionitem_slider);
                    positionitem_slider=0;
                    clicklike_postion=-1;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callbacks to the host: update hands over a post as JSON, comment hands over a post id and
     * row, and refreshlistindelet runs after the last post is deleted.
     */
    public interface Clickupdatebutton{

        void onupdatebuttonclick(String position,String mydata);
        void oncommentclick(String postid,int pos);
        void refreshlistindelet();

    }


    /**
     * Holds the row's child views, looked up once when the row is inflated so binds do not search
     * the layout again.
     */
    public class progam extends RecyclerView.ViewHolder {

        ImageView btnLike;
        ImageView ivFeedCenter;
        ImageView btnComments;
        ImageView ivUserProfile;
        ImageButton btnMore;
        WebView commenttext;
        CustomTextView datetimepost;
        CustomTextView samplenametext;
        CustomTextView counttextnumber;
        SliderLayout sliderLayout;
        CustomTextView tsLikesCounter;
        CustomTextView allviewcount;
        CustomTextView headingtitletext;
        LinearLayout vImageRoot;
        LinearLayout ll_dots;
        ClickableViewPager mvViewPager;
        FrameLayout showimagecontatnt;


        public progam(View itemView) {
            super(itemView);
            btnLike = (ImageView) itemView.findViewById(R.id.btnLike);
            ivFeedCenter = (ImageView) itemView.findViewById(R.id.ivFeedCenter);
            btnComments = (ImageView) itemView.findViewById(R.id.btnComments);
            ivUserProfile = (ImageView) itemView.findViewById(R.id.ivUserProfile);
            btnMore = (ImageButton) itemView.findViewById(R.id.btnMore);
            commenttext = (WebView) itemView.findViewById(R.id.commenttext);
            datetimepost = (CustomTextView) itemView.findViewById(R.id.datetimepost);
            samplenametext = (CustomTextView) itemView.findViewById(R.id.samplenametext);
            counttextnumber = (CustomTextView) itemView.findViewById(R.id.counttextnumber);
            sliderLayout=(SliderLayout) itemView.findViewById(R.id.slider);
            tsLikesCounter = (CustomTextView) itemView.findViewById(R.id.tsLikesCounter);
            allviewcount = (CustomTextView) itemView.findViewById(R.id.allviewcount);
            headingtitletext = (CustomTextView) itemView.findViewById(R.id.headingtitletext);
            vImageRoot = (LinearLayout) itemView.findViewById(R.id.vImageRoot);
            ll_dots = (LinearLayout) itemView.findViewById(R.id.ll_dots);
            mvViewPager = (ClickableViewPager) itemView.findViewById(R.id.vp_slider);
            showimagecontatnt=(FrameLayout)itemView.findViewById(R.id.showimagecontatnt);

        }
    }
    /**
     * Rebuilds the dot row with one bullet per page, all grey except the current one, which is
     * darker. For example, 3 pages with currentPage 1 give three dots with the second one dark; a
     * count of 0 leaves the row empty but visible.
     */
    private void addBottomDots(int currentPage, LinearLayout ll_dots,int postiondot) {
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

            // The dot row is hidden for a single page and shown otherwise.
            if (dots.length == 1)
                ll_dots.setVisibility(View.GONE);
            else
                ll_dots.setVisibility(View.VISIBLE);

            if (dots.length > 0)
                dots[currentPage].setTextColor(Color.parseColor("#343434"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * One-button message; the Okay handler does nothing beyond closing the dialog.
     */
    private void Showalertdialog(String s) {

        MessageDialog.showAlertMessage2(context, "Message", s, "Okay", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, null, false);
    }

    /**
     * Confirmation dialog: YES sends the post to the host when the tag is "update", ignoring case,
     * and deletes it for any other tag; NO takes no action.
     */
    private void dialgdelteshow(String s, final String postid, final int position, final String cancel) {


        MessageDialog.showAlertMessage2(context, "Message", s, "YES", "NO", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(cancel.equalsIgnoreCase("update")){
                    String mydata = new Gson().toJson(post.get(position));
                    clickupdatebutton.onupdatebuttonclick(String.valueOf(position),mydata);
                }else {
                    deletepost(postid, position);
                }
            }
        }, null, true);

    }

    /**
     * The adapter is passed as the listener to Common.CallUserActions, and these empty callbacks
     * ignore every result of that action logging.
     */
    @Override
    public void errorResponse(int requestCode, String errorMessage) {

    }

    @Override
    public void successResponse(int requestCode, Object response) {

    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }

    @Override
    public int getItemCount() {
        return post.size();
    }


    /**
     * Sends the like state as an integer, 1 or 0, parsed from the status string. createdBy is the
     * staff user id when the staff flag is set, otherwise the given user id.
     */
    private void likefunction(String postid, String status,String userid) {
        try {
            HashMap<String, Object> hash = new HashMap<>();
            hash.put("postId", String.valueOf(postid));
            hash.put("likes", Integer.parseInt(status));
            if (Globalvalue.staffclientusing) {
                hash.put("createdBy", String.valueOf(Globalvalue.staffuserid));
            } else {
                hash.put("createdBy", String.valueOf(userid));
            }
            MyApplication.getWhatshappeningAPI().likeapost(hash).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A successful response body is read and not used further.
                        String mystring = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // On a network failure the shared string resource is shown as a message; the
                    // local like toggle is left as it is.
                    String myerrrormsg=context.getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(context, myerrrormsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a post on the server and, once the call returns, removes it from the list and
     * refreshes the rows.
     */
    public void deletepost(String deletpostid, final int position) {
        try {
            Mainscreenwhatshappening.showDialog();  //show progress


            HashMap<String, String> hash = new HashMap<>();
            hash.put("postId", String.valueOf(deletpostid));

            MyApplication.getWhatshappeningAPI().DeletePost(hash).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Mainscreenwhatshappening.showDialog();

                        // For a non-2xx response Retrofit's body() is null, so this call throws
                        // and the catch skips the removal and the success message.
                        String mystring = response.body().string();
                        // Clearing the view tracking means every remaining post is recorded again
                        // with a new timestamp on its next bind.
                        Globalvalue.postidview.clear();
                        Globalvalue.dateview.clear();

                        post.remove(position);
                        Showalertdialog("Post deleted successfully");
                        if(post.size()>0) {
                            // A full refresh rebinds every row, which also updates the positions
                            // captured by each row's listeners; an empty list goes back to the
                            // host instead.
                            notifyDataSetChanged();
                        }else{
                            clickupdatebutton.refreshlistindelet();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Mainscreenwhatshappening.showDialog();
                    String myerrrormsg=context.getString(R.string.str_reqlogin);
                    MessageDialog.showCustomMessage(context, myerrrormsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the named action under "new whats happening", only while MainActivity.parent is set.
     */
    private void RecordAction(String actionname) {

        if (MainActivity.parent != null) {
            Common.CallUserActions(actionname, "new whats happening", MainActivity.parent, this);
        }
    }

    public void commentcountincrease(int count, int pos) {

        // A negative count is ignored; any other count replaces the post's comment count, and an
        // exception such as a bad position is printed.
        if(count>-1)
            try     {


            post.get(pos).setPostCommentsCount(count);
                // The rebind shows the new count and, through the flags set by the comment tap,
                // keeps that row's pager page.
                notifyItemChanged(pos,"ACTION_LIKE_BUTTON_CLICKED");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
