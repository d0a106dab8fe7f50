/*
 * Shows picked images as a list of thumbnails, each with a minus button. The caller supplies URIs
 * and matching bitmaps through addAll, which redraws the whole list. A tap on a row's minus button
 * reports that row's position through Clicksubmitbutton.
 */
package mycc.cic.bupaconnect.Discussion.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mycc.cic.bupaconnect.R;

public class UploadfileAdapter extends RecyclerView.Adapter<UploadfileAdapter.progam> {
    /**
     * Start empty, so the list shows no rows until addAll is called.
     */
    ArrayList<Uri> alldatauri = new ArrayList<>();
    ArrayList<Bitmap> bitmapArray = new ArrayList<>();
    Context context;
    Clicksubmitbutton clicksubmitbutton;

    public UploadfileAdapter(FragmentActivity activity,Clicksubmitbutton clicksubmitbutton) {
        context = activity;
        this.clicksubmitbutton = clicksubmitbutton;
    }

    /**
     * Replaces both lists with the caller's instances and rebinds every row. The row count comes
     * from the URI list, so the bitmap list needs at least as many entries or the extra rows stay
     * blank.
     */
    public void addAll(ArrayList<Uri> alldatauriupdate,  ArrayList<Bitmap> bitmapArrayupdate ) {
        this.alldatauri = alldatauriupdate;
        this.bitmapArray = bitmapArrayupdate;
        notifyDataSetChanged();
    }

    public class progam extends RecyclerView.ViewHolder {
        ImageView imgpro,minus;
        public progam(View itemView) {
            super(itemView);
            imgpro = (ImageView) itemView.findViewById(R.id.imgpro);
            minus = (ImageView) itemView.findViewById(R.id.minus);

        }
    }
    @Override
    public progam onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.what_uploaditem, parent, false);
        progam viewHolder = new progam(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(progam holder, final int position) {
        try {
            // An index error here is caught and printed, leaving that row's image unset.
            holder.imgpro.setImageBitmap(bitmapArray.get(position));
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time. After a removal, rows keep their
                    // old positions until addAll or another notify call rebinds them.
                    clicksubmitbutton.onsubmitbuttonclick(position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // The count follows the URI list, not the bitmap list.
        return alldatauri.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gives every position its own view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Implemented by the caller to handle a minus tap on the given row.
     */
    public interface Clicksubmitbutton {
        void onsubmitbuttonclick(int position);

    }


}
