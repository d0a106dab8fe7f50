/*
 * Renders blog comments as rows, each with the poster's name, the comment text, a formatted date
 * and a circular avatar. The name line is built as HTML: the name, a grey "posted a", then "Note"
 * in the user's ThemeColor, which is read again on every bind. The adapter keeps the caller's list
 * by reference, so changes to it need a notify call before rows reflect them.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

import mycc.cic.bupaconnect.Models.BlogFamilyComments;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterCommentsBinding;
import mycc.cic.bupaconnect.utils.Common;

public class CommentsAdapter  extends RecyclerView.Adapter<CommentsAdapter.RowViewHolder> {

    List<BlogFamilyComments> comments;
    Context context;
    /**
     * Holds the ThemeColor read at the latest bind and is spliced into the font tag of the name
     * line.
     */
    String color;
    /**
     * The list is stored as given, not copied.
     */
    public CommentsAdapter(List<BlogFamilyComments> comments, Context applicationContext) {
        this.comments =comments;
        this.context=applicationContext;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_comments, parent, false);
            return new RowViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final RowViewHolder holder, int position) {

        BlogFamilyComments vitalRecord_family=comments.get(position);

            if(MyApplication.getInstance().user.ThemeColor!=null && MyApplication.getInstance().user.ThemeColor.length()>0) {
                holder.binding.txtcmtname.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            }
            color=MyApplication.getInstance().user.ThemeColor;

        // username is tried before userName, and "Unknown" is used when both are empty; for
        // example username "Ann" shows "Ann posted a Note" with "posted a" in #999999.
        if(vitalRecord_family.username!=null && vitalRecord_family.username.length()>0) {
            String str=  vitalRecord_family.username + "<font color=\"#999999\"> posted a </font><font color=\"" + color + "\">Note</font>";
            // SPANNABLE keeps the colour spans produced by Html.fromHtml.
            holder.binding.txtcmtname.setText(Html.fromHtml(str), TextView.BufferType.SPANNABLE);
        }
        else if(vitalRecord_family.userName!=null && vitalRecord_family.userName.length()>0) {

            String str=vitalRecord_family.userName + "<font color=\"#999999\"> posted a </font><font color=\"" + color + "\">Note</font>";
            holder.binding.txtcmtname.setText(Html.fromHtml(str), TextView.BufferType.SPANNABLE);
        }
        else {

            String str="Unknown<font color=\"#999999\"> posted a </font><font color=\"" + color + "\">Note</font>";
            holder.binding.txtcmtname.setText(Html.fromHtml(str), TextView.BufferType.SPANNABLE);
        }

        // An empty or missing comment shows "--", so the row never collapses to blank text.
        if(vitalRecord_family.comments!=null && vitalRecord_family.comments.length()>0)
        {
            holder.binding.txtcmtcomments.setText(vitalRecord_family.comments);
        }
        else
        {
            holder.binding.txtcmtcomments.setText("--");
        }

        // datePosted is tried before dateposted; the formatted result has "am" and "pm"
        // upper-cased, e.g. "10:30 am" becomes "10:30 AM".
        if(vitalRecord_family.datePosted!=null && vitalRecord_family.datePosted.length()>0)
        {
            holder.binding.txtcmtdate.setText(Common.convDateTime22(vitalRecord_family.datePosted).replace("am", "AM").replace("pm","PM"));
        }
        else if (vitalRecord_family.dateposted!=null && vitalRecord_family.dateposted.length()>0)
        {
            holder.binding.txtcmtdate.setText(Common.convDateTime22(vitalRecord_family.dateposted).replace("am", "AM").replace("pm","PM"));
        }
        else
        {
            holder.binding.txtcmtdate.setText("--");
        }

        if(vitalRecord_family.imgURL!=null && vitalRecord_family.imgURL.length()>0) {
            // asBitmap makes Glide hand a Bitmap to the target below, which it needs to build a
            // RoundedBitmapDrawable; the URL is forced to https.
            Glide.with(context).load(vitalRecord_family.imgURL.replace("http://","https://")).asBitmap().error(R.drawable.ic_user)
                    .into(new BitmapImageViewTarget(holder.binding.imgcmtpic) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.binding.imgcmtpic.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        else
        {
            // Without a URL, the local ic_user icon goes through the same circular path, so every
            // avatar has the same shape.
            Glide.with(context).load(R.drawable.ic_user).asBitmap().error(R.drawable.ic_user)
                    .into(new BitmapImageViewTarget(holder.binding.imgcmtpic) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.binding.imgcmtpic.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

    }
    @Override
    public int getItemCount() {
        return comments.size();
    }

    public class RowViewHolder extends RecyclerView.ViewHolder {

        private AdapterCommentsBinding binding;

        public RowViewHolder(View itemView) {
            super(itemView);
            // The binding exposes the views of adapter_comments by id, and onBindViewHolder
            // reaches every view through it.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
