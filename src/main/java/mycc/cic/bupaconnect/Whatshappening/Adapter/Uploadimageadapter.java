/*
 * Shows one row per picked image in a RecyclerView, each with a thumbnail and a minus icon. The
 * caller passes parallel URI and bitmap lists through addAll. The URI list sets the row count, and
 * the bitmap at the same index is drawn. A tap on a row's minus icon reports that row's position
 * through Clicksubmitbutton, and the caller is left to change the lists.
 */
package mycc.cic.bupaconnect.Whatshappening.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mycc.cic.bupaconnect.R;

public class Uploadimageadapter extends RecyclerView.Adapter<Uploadimageadapter.progam> {

    ArrayList<Uri> alldatauri =new ArrayList<>();
    ArrayList<Bitmap> bitmapArray =new ArrayList<>();
    Context context;
    Clicksubmitbutton clicksubmitbutton;


    public interface Clicksubmitbutton{
        public void onsubmitbuttonclick(int Position );
    }




    public Uploadimageadapter(FragmentActivity activity, Clicksubmitbutton clicksubmitbutton) {
        context = activity;
        this.clicksubmitbutton =  clicksubmitbutton;
    }

    public void addAll(ArrayList<Uri> alldatauriupdate,ArrayList<Bitmap> bitmapArrayupdate) {
        // Keeps the caller's lists themselves rather than copies, so the caller's later edits
        // appear on the next rebind.
        alldatauri =alldatauriupdate;
        bitmapArray=bitmapArrayupdate;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public progam onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.what_uploaditem, parent, false);
        return new progam(view);
    }

    @Override
    public void onBindViewHolder(@NonNull progam holder, int position) {
        try {
            // A bitmap list shorter than the URI list throws here; the catch prints the error and
            // the row is left unbound.
            holder.imgpro.setImageBitmap(bitmapArray.get(position));
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the row is bound, so it stays correct only until
                    // the lists change without a rebind.
                    clicksubmitbutton.onsubmitbuttonclick(position);
                }
            });

        }catch(Exception e){
            e.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        return  alldatauri.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is never reused for another row.
        return position;
    }


    public  class progam extends RecyclerView.ViewHolder {

        ImageView imgpro,minus;
        public progam(@NonNull View itemView) {
            super(itemView);
            imgpro=(ImageView) itemView.findViewById(R.id.imgpro);
            minus=(ImageView) itemView.findViewById(R.id.minus);

        }
    }

}
