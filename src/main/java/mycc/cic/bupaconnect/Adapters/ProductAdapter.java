/*
 * Shows products as square tiles in a RecyclerView. Each tile has an icon loaded from the
 * product's address, the product name and, when the cost is above zero, a US-dollar price. The
 * list is filled by addAll, which replaces it, or by addItem, which puts one product first. A tap
 * passes the product at the tile's current position to the IItemClick given at construction. Tile
 * size comes from the screen width once per view holder, and text and icon colours come from the
 * current user's button filter or theme colour.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.Product;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.ItemTileBinding;
import mycc.cic.bupaconnect.utils.Common;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    private List<Product> productList = new ArrayList<>();
    private Context context;
    private IItemClick iItemClick;
    String[] strmain;

    /**
     * Puts the new product first; notifyDataSetChanged then rebinds every tile.
     */
    public void addItem(Product model) {
        productList.add(0, model);
        notifyDataSetChanged();
    }

     public interface IItemClick {
        void onTileClick(Product model);
    }

    public ProductAdapter(Context context, IItemClick itemClick) {
        this.context = context;
        this.iItemClick = itemClick;
    }


    public void addAll(List<Product> videosList) {
        productList.clear();
        productList.addAll(videosList);
        notifyDataSetChanged();
    }

    @Override
    public ProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tile, parent, false);
        // The tile background is styled from the user's gradient colours and corner setting once
        // per created view, not on each bind.
        Common.customView(itemView, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
        strmain = Common.conciergewidth(String.valueOf(MyApplication.getInstance().button_width), String.valueOf(MyApplication.getInstance().button_height), MainActivity.parent);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProductAdapter.MyViewHolder holder, final int position) {
        Product user = productList.get(position);
        user.icon=user.icon.replace("http://","https://");
        Glide.with(context).load(user.icon)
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
                }).into(holder.binding.ivCategory);

        // A button filter that is neither empty nor the text "null" tints both the name and the
        // icon. Otherwise a non-empty theme colour tints only the name. With neither set, the
        // colour applied when the view holder was created stays.
        if (!MyApplication.getInstance().user.btnfilter.equals("") && !MyApplication.getInstance().user.btnfilter.equals("null")) {
            holder.binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.btnfilter));
            holder.binding.ivCategory.setColorFilter(Color.parseColor(MyApplication.getInstance().user.btnfilter));
        } else if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            holder.binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        holder.binding.ivCancel.setVisibility(View.GONE);
        holder.binding.tvCategory.setText(user.name);
        // The cost must be a decimal string that Double.parseDouble accepts. It is shown as US
        // currency, so "1234.5" becomes "$1,234.50", and the price is hidden when the value is
        // zero or negative.
        if(user.cost!=null){
            NumberFormat format= NumberFormat.getCurrencyInstance(Locale.US);
            String price=format.format(Double.parseDouble(user.cost));
            holder.binding.tvPrice.setText(price);
            holder.binding.tvPrice.setVisibility(user.cost!=null && Double.parseDouble(user.cost)>0 ? View.VISIBLE :View.GONE);
        } else {
            holder.binding.tvPrice.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ItemTileBinding binding;

        public MyViewHolder(View convertView) {
            super(convertView);
            binding = DataBindingUtil.bind(itemView);
            binding.llCategory.setOnClickListener(this);
            // Measuring with 0 (unspecified) specs gives the name's natural height before layout;
            // that height is added to the tile size below.
            binding.tvCategory.measure(0, 0);
            // The tile is square: a third of the screen width plus 5 dp plus the name height. The
            // icon is a third less 50 dp. With a 720 px screen, 5 dp as 10 px, 50 dp as 100 px and
            // a 40 px name, the tile is 240 + 10 + 40 = 290 px and the icon is 140 px.
            binding.flCategory.getLayoutParams().width = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding.tvCategory.getMeasuredHeight();
            binding.flCategory.getLayoutParams().height = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding.tvCategory.getMeasuredHeight();
            binding.ivCategory.getLayoutParams().height = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
            binding.ivCategory.getLayoutParams().width = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
            // Sets the initial name colour from the theme colour; onBindViewHolder may override it
            // with the button filter.
            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            }
        }

        @Override
        public void onClick(View view) {
            int pos = getAdapterPosition();
            // getAdapterPosition returns RecyclerView.NO_POSITION while the row's position is
            // unknown, such as during a pending update, and such taps are dropped.
            if (iItemClick != null && pos != RecyclerView.NO_POSITION)
                iItemClick.onTileClick(productList.get(pos));
        }
    }
}
