/*
 * Binds a discussion topic's comments into a RecyclerView. The data comes from parallel string
 * lists that share one index per comment: author name, date, avatar URL, comment image URL,
 * message text and author id. Each row shows one of three layouts, chosen by whether the comment
 * has an image and whether it has text, and loads its images through Glide. Tapping a comment
 * image opens a full-screen viewer. For comments by the current user, an Edit/Delete menu passes
 * the choice and the row's position back through the Clickcommentbutton callback.
 */
package mycc.cic.bupaconnect.Discussion.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;

import mycc.cic.bupaconnect.Chatmodule.FullImageshow;
import mycc.cic.bupaconnect.Discussion.CommentstopicActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import retrofit2.Retrofit;

public class Discussioncommentsadapter extends RecyclerView.Adapter<Discussioncommentsadapter.progam> {
    Context context;
    /**
     * Filled from the display metrics in the constructor; if reading them fails, height stays 0
     * and width stays 300.
     */
    int height = 0;
    int width = 300;
    Retrofit retrofit;
    Clickcommentbutton clickupdatebutton;
    /**
     * Parallel lists indexed by adapter position. The row count comes from messagetext, so each
     * other list needs at least that many entries; otherwise binding that row throws inside the
     * catch and leaves it partly filled.
     */
    ArrayList<String> commentimageurl, createdOn, postedUserName, postedImageURL, messagetext,createdBy;


    /**
     * Keeps the caller's list instances as they are, so the adapter reads whatever those lists
     * hold at bind and click time.
     */
    public Discussioncommentsadapter(FragmentActivity activity, ArrayList<String> messagetext, ArrayList<String> postedImageURL, ArrayList<String> createdOn, ArrayList<String> postedUserName, ArrayList<String> createdBy,Clickcommentbutton clickupdatebutton, ArrayList<String> commentimageurl) {
        context = activity;
        this.messagetext = messagetext;
        this.postedImageURL = postedImageURL;
        this.createdOn = createdOn;
        this.postedUserName = postedUserName;
        this.createdBy = createdBy;
        this.clickupdatebutton = clickupdatebutton;
        this.commentimageurl = commentimageurl;

    // Any failure while reading the display metrics is caught and printed, leaving the field
    // defaults in place.
    try {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    /**
     * Holds the views of all three row layouts from discussion_item_comment; binding shows one of
     * them and hides the others.
     */
    public class progam extends RecyclerView.ViewHolder {
        ImageView ivUserAvatar;
        ImageView messageimage,messageimagetext;
        CustomTextView tvnametext,tvnametextimage,tvCommentimage,tvComment,datecomment,headingtext;
        ImageButton btnactioncomment;
        LinearLayout messagelayout,imagemessagelayout,imagetextlayout;

        public progam(View itemView) {
            super(itemView);
            // Keeping the holder out of the recycled pool stops the visibility states and click
            // listeners set for one position from carrying over to another row.
            this.setIsRecyclable(false);
            ivUserAvatar =  itemView.findViewById(R.id.ivUserAvatar);
            messageimage =  itemView.findViewById(R.id.messageimage);
            tvComment =  itemView.findViewById(R.id.tvComment);
            datecomment =  itemView.findViewById(R.id.datecomment);
            headingtext =  itemView.findViewById(R.id.headingtext);
            tvnametext =  itemView.findViewById(R.id.tvnametext);
            tvCommentimage =  itemView.findViewById(R.id.tvCommentimage);
            tvnametextimage =  itemView.findViewById(R.id.tvnametextimage);
            btnactioncomment =  itemView.findViewById(R.id.btnactioncomment);
            imagemessagelayout =  itemView.findViewById(R.id.imagemessagelayout);
            messagelayout =  itemView.findViewById(R.id.messagelayout);
            imagetextlayout =  itemView.findViewById(R.id.imagetextlayout);
            messageimagetext =  itemView.findViewById(R.id.messageimagetext);


        }
    }

    @Override
    public progam onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
               .inflate(R.layout.discussion_item_comment, parent, false);
        progam viewHolder = new progam(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final progam holder, final int position) {
        // The whole binding is wrapped, so an index or null error in any list leaves the row
        // partly bound instead of crashing the list.
        try {
            // The author name goes into all three name views because which one is visible depends
            // on the layout chosen below.
            holder.tvnametext.setText(postedUserName.get(position));
            holder.tvnametextimage.setText(postedUserName.get(position));
            holder.headingtext.setText(postedUserName.get(position));
            holder.datecomment.setText(createdOn.get(position));
            try {
                // "noimage", in any letter case, marks a text-only comment, and any other value is
                // used as an image URL. Example: (noimage, "hi") shows messagelayout; (url, "hi")
                // shows imagetextlayout; (url, "") shows imagemessagelayout.
                if(!commentimageurl.get(position).equalsIgnoreCase("noimage")){
                    if(messagetext.get(position).length() != 0){
                        holder.imagemessagelayout.setVisibility(View.GONE);
                        holder.tvnametextimage.setVisibility(View.GONE);
                        holder.messagelayout.setVisibility(View.GONE);
                        holder.imagetextlayout.setVisibility(View.VISIBLE);
                        // The custom target puts the loaded bitmap straight onto the view. The
                        // placeholder and error image are both ic_no_image.
                        Glide
                                .with(context)
                                .load(Uri.parse(commentimageurl.get(position)))
                                .asBitmap()
                                .placeholder(R.drawable.ic_no_image)
                                .centerCrop()
                                .error(R.drawable.ic_no_image)
                                .into(new BitmapImageViewTarget(holder.messageimagetext) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        holder.messageimagetext.setImageBitmap(resource);

                                    }
                                });
                    }
                    else{
                        holder.imagemessagelayout.setVisibility(View.VISIBLE);
                        holder.imagetextlayout.setVisibility(View.GONE);
                        holder.messagelayout.setVisibility(View.GONE);
                        Glide
                                .with(context)
                                .load(Uri.parse(commentimageurl.get(position)))
                                .asBitmap()
                                .placeholder(R.drawable.ic_no_image)
                                .centerCrop()
                                .error(R.drawable.ic_no_image)
                                .into(new BitmapImageViewTarget(holder.messageimage) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        holder.messageimage.setImageBitmap(resource);

                                    }
                                });
                    }
                    // Both text views get the message so that it shows in whichever image layout
                    // was chosen.
                    holder.tvComment.setText(messagetext.get(position));
                    holder.tvCommentimage.setText(messagetext.get(position));
                }
                else{
                    holder.imagemessagelayout.setVisibility(View.GONE);
                    holder.messagelayout.setVisibility(View.VISIBLE);
                    holder.imagetextlayout.setVisibility(View.GONE);
                    holder.tvComment.setText(messagetext.get(position));

                }

            }catch (Exception e){e.printStackTrace();}
            // A path that contains "null" anywhere is treated as no avatar, so Glide is not called
            // and the layout's own image stays.
            String imagepath = postedImageURL.get(position);
            if (imagepath != null && !imagepath.contains("null")&&imagepath.length()!= 0) {
                Glide
                        .with(context)
                        .load(imagepath)
                        .asBitmap()
                        .centerCrop()
                        .error(R.mipmap.ic_address_book_member)
                        .into(new BitmapImageViewTarget(holder.ivUserAvatar) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Wraps the loaded bitmap in a circular drawable so the avatar is
                                // drawn as a circle; a failed load shows ic_address_book_member
                                // instead.
                                RoundedBitmapDrawable circularBitmapDrawable1 = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable1.setCircular(true);
                                holder.ivUserAvatar.setImageDrawable(circularBitmapDrawable1);
                            }
                        });
            }
            // The listener reads the URL again at click time and does nothing for the marker value
            // or an empty string; the second image view below uses the same logic.
            holder.messageimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imagepath = commentimageurl.get(position);
                    if (imagepath != null && !imagepath.equalsIgnoreCase("noimage")&&imagepath.length()!= 0) {
                        // The static flag on CommentstopicActivity is set before the viewer
                        // starts, with the URL passed as the "imgpost" extra.
                        CommentstopicActivity.cameraandgalleryaction = true;
                        Intent intent = new Intent(context, FullImageshow.class);
                        intent.putExtra("imgpost", imagepath);
                        context.startActivity(intent);
                    }
                }
            });
            holder.messageimagetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imagepath = commentimageurl.get(position);
                    if (imagepath != null && !imagepath.equalsIgnoreCase("noimage")&&imagepath.length()!= 0) {
                        CommentstopicActivity.cameraandgalleryaction = true;
                        Intent intent = new Intent(context, FullImageshow.class);
                        intent.putExtra("imgpost", imagepath);
                        context.startActivity(intent);
                    }
                }
            });
            // The action button is shown only to the comment's author, whose id is matched against
            // Globalvalue.userid ignoring case.
            if (createdBy.get(position).equalsIgnoreCase(Globalvalue.userid)) {
                holder.btnactioncomment.setVisibility(View.VISIBLE);
            }
            else{
                holder.btnactioncomment.setVisibility(View.GONE);
            }

            holder.btnactioncomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time against the current value of Globalvalue.userid.
                    if (createdBy.get(position).equalsIgnoreCase(Globalvalue.userid)) {
                        PopupMenu menu = new PopupMenu(context, v);
                        // One TypefaceSpan, built from the font named in R.string.normalfont,
                        // styles both menu titles.
                        TypefaceSpan tstatusspan = new TypefaceSpan(context.getString(R.string.normalfont));
                        SpannableStringBuilder title = new SpannableStringBuilder("Edit");
                        title.setSpan(tstatusspan, 0, title.length(), 0);
                        SpannableStringBuilder titledegreerequest = new SpannableStringBuilder("Delete");
                        titledegreerequest.setSpan(tstatusspan, 0, titledegreerequest.length(), 0);
                        // Item ids 1 and 2 drive the switch below, and the last argument sets
                        // their order in the menu.
                        menu.getMenu().add(0, 1, 1, title);
                        menu.getMenu().add(0, 2, 2, titledegreerequest);
                        menu.show();
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case 1:
                                        menu.dismiss();
                                        // false marks an edit request and true, below, marks a
                                        // delete; both pass the author id and the row position.
                                        clickupdatebutton.oncommentclick(createdBy.get(position), position, false);
                                        break;
                                    case 2:
                                        menu.dismiss();
                                        clickupdatebutton.oncommentclick(createdBy.get(position), position, true);
                                        break;
                                }
                                return false;
                            }
                        });
                    }

                }
            });

        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public int getItemCount() {
        // The row count comes from messagetext alone.
        return messagetext.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets its own view type, so RecyclerView never gives a holder built for one
     * position to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * Implemented by the caller to act on a menu choice; action is true for Delete and false for
     * Edit.
     */
    public interface Clickcommentbutton {
        void oncommentclick(String createdBy, int position, Boolean action);
    }

}
