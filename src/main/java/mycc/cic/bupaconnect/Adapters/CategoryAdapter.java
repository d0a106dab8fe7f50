/*
 * Shows categories as tiles in a RecyclerView and reports a tapped tile's Category to IItemClick.
 * Data enters through addAll, which replaces the contents, or addItem, which puts one entry first;
 * both redraw the whole list. Tile size is set once per view holder from Common.SCREEN_WIDTH. Tile
 * background comes from the user settings held by MyApplication, and so do the caption and icon
 * colours, which are read again on every bind.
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

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Category;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.ItemTileBinding;
import mycc.cic.bupaconnect.utils.Common;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private Context context;
    private List<Category> categoryList;
    private IItemClick iItemClick;
    /**
     * Reassigned from Common.conciergewidth each time a view holder is created, so it always holds
     * the result for the latest holder.
     */
    String[] strmain;

    /**
     * Index 0 puts the new entry first, and notifyDataSetChanged rebinds every tile, not just the
     * inserted one.
     */
    public void addItem(Category model) {
        categoryList.add(0, model);
        notifyDataSetChanged();
    }

    public CategoryAdapter(Context context, IItemClick iItemClick) {
        // The adapter owns this list; addAll copies elements into it, so later changes to a
        // caller's list do not reach the adapter.
        this.categoryList = new ArrayList<>();
        this.context = context;
        this.iItemClick = iItemClick;
    }

    /**
     * Replaces rather than appends, so passing an empty list clears the grid, while a null list
     * makes ArrayList.addAll throw.
     */
    public void addAll(List<Category> videosList) {
        this.categoryList.clear();
        this.categoryList.addAll(videosList);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false);
        // The gradient colours and corner value are applied only when a tile is created, so a
        // settings change reaches newly created tiles but not recycled ones.
        Common.customView(inflate,
                MyApplication.getInstance().user.tilegradientcolorstart,
                MyApplication.getInstance().user.tilegradientcolorend,
                MyApplication.getInstance().user.tilecorner);

        strmain = Common.conciergewidth(String.valueOf(MyApplication.getInstance().button_width), String.valueOf(MyApplication.getInstance().button_height), MainActivity.parent);
        return new MyViewHolder(inflate);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Category category = categoryList.get(position);

        category.icon = category.icon.replace("http://", "https://");
        Glide.with(context).load(category.icon)
                .placeholder(R.drawable.app_family_icon)
                .error(R.drawable.app_family_icon)
                .listener(new RequestListener<String, GlideDrawable>() {
                              @Override
                              public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                  holder.binding.progressbar.setVisibility(View.GONE);
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                  holder.binding.progressbar.setVisibility(View.GONE);
                                  return false;
                              }
                          }

                ).into(holder.binding.ivCategory);

        // A btnfilter value wins over ThemeColor for the caption; an empty string or the text
        // "null" counts as unset, and any other unparseable value makes Color.parseColor throw.
        if (!MyApplication.getInstance().user.btnfilter.equals("")&&
                !MyApplication.getInstance().user.btnfilter.equals("null")) {
            holder.binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.btnfilter));
            holder.binding.ivCategory.setColorFilter(Color.parseColor(MyApplication.getInstance().user.btnfilter));
        } else if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0)
            holder.binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        holder.binding.tvCategory.setText(category.categoryName);
        holder.binding.ivCancel.setVisibility(View.GONE);
        // Replaces the filter set above with SRC_ATOP mode, which paints the colour only where the
        // icon has pixels, keeping its shape.
        if (!MyApplication.getInstance().user.btnfilter.equals("")&&
                !MyApplication.getInstance().user.btnfilter.equals("null")) {
            holder.binding.ivCategory.setColorFilter(Color.parseColor(MyApplication.getInstance().user.btnfilter), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemTileBinding binding;

        public MyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.llCategory.setOnClickListener(this);
            // Measuring with 0, 0 (UNSPECIFIED) gives the caption's natural height before layout,
            // which is added to the tile size below; for a 1080 px screen, 15 px for 5 dp and a 45
            // px caption, the tile is 360+15+45 = 420 px square.
            binding.tvCategory.measure(0, 0);
            binding.flCategory.getLayoutParams().width = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5)+binding.tvCategory.getMeasuredHeight();
            binding.flCategory.getLayoutParams().height = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5)+binding.tvCategory.getMeasuredHeight();
            // The icon is a third of the screen minus 50 dp, e.g. 360 - 150 = 210 px when 50 dp is
            // 150 px.
            binding.ivCategory.getLayoutParams().height = (Common.SCREEN_WIDTH / 3) - (Common.dpToPx(50));
            binding.ivCategory.getLayoutParams().width = (Common.SCREEN_WIDTH / 3) - (Common.dpToPx(50));

            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            }
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so entries inserted by addItem do not misroute
            // clicks; NO_POSITION during a pending layout is ignored.
            int pos = getAdapterPosition();
            if (iItemClick != null && pos != RecyclerView.NO_POSITION) {
                iItemClick.onTileClick(categoryList.get(pos));
            }
        }
    }


    public interface IItemClick {
        void onTileClick(Category category);
    }

}
