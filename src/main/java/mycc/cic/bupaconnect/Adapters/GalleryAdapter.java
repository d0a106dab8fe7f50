/*
 * Shows gallery images in a RecyclerView, loading each one with Glide while a per-row progress bar
 * stays visible until the load succeeds or fails. Tapping a row first reports a "FullPhoto" user
 * action through Common.CallUserActions. It then puts the whole list and the tapped position into
 * a Bundle and hands a FullImageFragment to MainActivity.replaceFragment. The adapter is also the
 * IParserListener for that action call, and its callbacks do nothing, so the call's outcome never
 * reaches the UI. The click path casts mContext to MainActivity, so the adapter must be created
 * with that activity.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Fragments.FullImageFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Gallery;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.RowViewHolder> implements IParserListener {

    /**
     * Set from the parent view on every onCreateViewHolder call; Glide and the click path use
     * mContext, not this field.
     */
    Context context;
    private Context mContext;
    /**
     * The click handler casts this list to ArrayList of Parcelable, so the list passed in must be
     * an ArrayList whose Gallery items are Parcelable.
     */
    private List<Gallery> listGal;

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();
        LayoutInflater vi = LayoutInflater.from(context);
        View v = vi.inflate(R.layout.adapter_gallery, parent, false);
        return new RowViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RowViewHolder holder, final int position) {
        final Gallery cntry = listGal.get(position);
        final ImageView ivIcon = holder.ivIcon;
        // Shown on every bind because a recycled holder may still have the bar hidden from an
        // earlier load; both listener callbacks below hide it again.
        holder.progress.setVisibility(View.VISIBLE);
        String sURL = "";
        if (cntry.imagePath != null)
            sURL = cntry.imagePath.replace("http://", "https://");
        Glide.with(mContext)
                .load(sURL)
                .error(R.drawable.ic_no_image)
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Both callbacks return false, so Glide still sets the error drawable or the
                    // loaded image itself; the listener only hides the progress bar.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(ivIcon);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The action is reported before navigation, and its response arrives at the empty
                // IParserListener methods below.
                callActivity();
                Bundle fragmentDataBundle = new Bundle();
                // The fragment receives the full list under "list" and the starting index under
                // "pos"; position is the value captured when this row was bound.
                fragmentDataBundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) listGal);
                fragmentDataBundle.putInt("pos", position);
                FullImageFragment libraryPdfFragment = new FullImageFragment();
                // The same bundle is set as the fragment's arguments and is also passed to
                // replaceFragment along with three flags, which are passed through unchanged.
                libraryPdfFragment.setArguments(fragmentDataBundle);
                ((MainActivity) mContext).replaceFragment(libraryPdfFragment, true, false, false, fragmentDataBundle);
            }
        });
    }


    @Override
    public int getItemCount() {
        return listGal.size();
    }

    /**
     * Reports a "FullPhoto" action from the "MyGallery" screen for MainActivity.parent, with this
     * adapter receiving the result.
     */
    private void callActivity() {
        Common.CallUserActions("FullPhoto", "MyGallery", MainActivity.parent, this);
    }

    /**
     * Result callbacks for the user-action request; all four have empty bodies.
     */
    @Override
    public void successResponse(int requestCode, Object response) {

    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {

    }

    @Override
    public void errorResponse(int requestCode, String error) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }

    /**
     * Caches the image view, the progress bar and the row's root view, which carries the click
     * listener.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        ProgressBar progress;
        View view;

        public RowViewHolder(View v) {
            super(v);
            ivIcon = v.findViewById(R.id.iv_photo);
            progress = v.findViewById(R.id.progressgallery);
            view = v;
        }
    }


    public GalleryAdapter(Context context, Gallery[] spacePhotos) {
        mContext = context;
    }

    /**
     * Keeps the caller's list by reference, not a copy; getItemCount and the click bundle both
     * read it directly.
     */
    public GalleryAdapter(Context context, List<Gallery> galleryList) {

        mContext = context;
        listGal = galleryList;
    }

    private void ShowPicture() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View viewx = LayoutInflater.from(mContext).inflate(R.layout.custom_upload, null);
        builder.setView(viewx);
        final ImageView imgCaptured = (ImageView) viewx.findViewById(R.id.imgcaptured);
        imgCaptured.setImageResource(R.drawable.careshareback);
        TextView txtpicknamet = (TextView) viewx.findViewById(R.id.txt_pickedby);
        txtpicknamet.setVisibility(View.GONE);
        TextView txtpickedtimet = (TextView) viewx.findViewById(R.id.txt_pickedtime);
        txtpickedtimet.setVisibility(View.GONE);
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
