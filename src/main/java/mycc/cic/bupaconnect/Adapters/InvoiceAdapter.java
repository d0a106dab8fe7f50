/*
 * Shows ResidentBrief entries as tiles in a RecyclerView, reusing the old-style home tile layout
 * with a single view type. addAll replaces the list and addItem puts an entry at the top, and each
 * calls notifyDataSetChanged. Every tile gets the user's gradient background when created, and at
 * bind time it gets its icon through Glide and its plain-text name. Icon tint and text colour come
 * from the stored "theme" value, which falls back to "#6459A7" when none is stored. Taps go
 * through the holder to IItemClick.onTileClick.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Models.ResidentBrief;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

@SuppressWarnings({"unchecked", "deprecation"})
public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.MyViewHolder> {

    private Context context;
    // Starts empty, so the list shows no tiles until addAll or addItem is called.
    private List<ResidentBrief> invoiceList = new ArrayList<>();
    private IItemClick iItemClick;

    LocalStorage localStorage;

    // Inserts at index 0 so the new entry shows first; every row then rebinds.
    public void addItem(ResidentBrief model) {
        invoiceList.add(0, model);
        notifyDataSetChanged();
    }

    public InvoiceAdapter(Context context, IItemClick iItemClick) {
        this.context = context;
        this.iItemClick = iItemClick;
        localStorage = LocalStorage.getInstance(context);
    }

    // Copies the entries into the adapter's own list after clearing it, so the caller's list is
    // not kept.
    public void addAll(List<ResidentBrief> videosList) {
        invoiceList.clear();
        invoiceList.addAll(videosList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = LayoutInflater.from(parent.getContext());
        View controlView = vi.inflate(R.layout.adapter_home_tiles, parent, false);
        // The gradient is applied once per created view; binding never changes the background.
        Common.customView(controlView, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
        return new MyViewHolder(controlView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final ResidentBrief homeTiles = invoiceList.get(position);
        // The placeholder shows while the icon loads; the listener returns false, so Glide sets
        // the result itself.
        Glide.with(context).load(homeTiles.icon).placeholder(R.drawable.ic_no_image).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                return false;
            }
        }).into(holder.binding2.imgtile);

        // With a default passed, getString yields "#6459A7" when "theme" is not stored. SRC_ATOP
        // paints that colour over the image's visible pixels and keeps its transparency, so the
        // icon turns one solid colour.
        if (localStorage.getString("theme","#6459A7") != null && localStorage.getString("theme","#6459A7").length() > 0) {
            holder.binding2.imgtile.setColorFilter(Color.parseColor(localStorage.getString("theme","#6459A7")), PorterDuff.Mode.SRC_ATOP);
        }
        // Set as plain text, so unlike HomeAdapter, HTML tags and line breaks in the name are not
        // interpreted.
        holder.binding2.txttile.setText(homeTiles.name);
        if (localStorage.getString("theme","#6459A7") != null && localStorage.getString("theme","#6459A7").length() > 0) {
            holder.binding2.txttile.setTextColor(Color.parseColor(localStorage.getString("theme","#6459A7")));
        }

    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    public interface IItemClick {
        void onTileClick(ResidentBrief item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AdapterHomeTilesBinding binding2;

        /**
         * Uses the same sizing as HomeAdapter's old-style tile: tile side SCREEN_WIDTH/3 + 5dp +
         * natural text height, and image side SCREEN_WIDTH/3 - 50dp.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            binding2 = DataBindingUtil.bind(itemView);
            binding2.maintileslayout.setOnClickListener(this);
            binding2.txttile.measure(0, 0);
            binding2.rlItem.getLayoutParams().width = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding2.txttile.getMeasuredHeight();
            binding2.rlItem.getLayoutParams().height = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding2.txttile.getMeasuredHeight();
            binding2.imgtile.getLayoutParams().height = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
            binding2.imgtile.getLayoutParams().width = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
        }

        @Override
        public void onClick(View view) {
            // Looks up the tapped entry by its current adapter position and passes it on when a
            // listener was given.
            int pos = getAdapterPosition();
            if (iItemClick != null) {
                iItemClick.onTileClick(invoiceList.get(pos));
            }
        }
    }

}
