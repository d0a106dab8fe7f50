/*
 * Shows orders as square tiles, each with an icon loaded by Glide, a name with an optional date
 * line, a price, and a cancelled marker. The adapter owns its list: addAll replaces it, addItem
 * puts a new order first, and both refresh the whole view. Tile sizes are worked out once per
 * holder from the screen width. Colours come from the user's btnfilter or ThemeColor. A tap on a
 * tile that is not cancelled passes that MyOrder to IItemClick.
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
import mycc.cic.bupaconnect.Models.MyOrder;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.ItemTileBinding;
import mycc.cic.bupaconnect.utils.Common;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {
    /**
     * Owned by the adapter and filled only through addItem and addAll, never shared with the
     * caller.
     */
    private List<MyOrder> myOrderList = new ArrayList<>();
    private Context context;
    private IItemClick iItemClick;

    public void addItem(MyOrder pos) {
        // The newest order goes to the front. notifyDataSetChanged then rebinds every tile.
        myOrderList.add(0, pos);
        notifyDataSetChanged();
    }

    public MyOrderAdapter(Context context, IItemClick itemClick) {
        this.context = context;
        this.iItemClick = itemClick;
    }

    public void addAll(List<MyOrder> lstOrders) {

        // Clears first, so the adapter shows exactly the given list. An empty list empties the
        // grid.
        myOrderList.clear();
        myOrderList.addAll(lstOrders);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every new tile is styled through Common.customView with the user's tile gradient colours
        // and corner value.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tile, parent, false);
        /*.........Start Tile View*/
        Common.customView(itemView,
                MyApplication.getInstance().user.tilegradientcolorstart,
                MyApplication.getInstance().user.tilegradientcolorend,
                MyApplication.getInstance().user.tilecorner
        );
        /*..........End Tile View*/

        strmain = Common.conciergewidth(String.valueOf(MyApplication.getInstance().button_width), String.valueOf(MyApplication.getInstance().button_height), MainActivity.parent);
        return new MyViewHolder(itemView);
    }

    String[] strmain = null;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final MyOrder myOrder = myOrderList.get(position);

        // The scheme is rewritten on the model itself, so later binds see the https form.
        if (myOrder.icon != null)
            myOrder.icon = myOrder.icon.replace("http://", "https://");
        // The app icon is the placeholder and the error image. The listener hides the progress bar
        // on both success and failure. Returning false lets Glide still set the loaded or error
        // drawable.
        Glide
                .with(context)
                .load(myOrder.icon)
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
                })
                .into(holder.binding.ivCategory);
        // btnfilter must be non-null because equals is called on it. The text "null" counts as
        // unset. When set, it tints both the label and the icon. Otherwise only the label takes
        // ThemeColor.
        if (!MyApplication.getInstance().user.btnfilter.equals("") && !MyApplication.getInstance().user.btnfilter.equals("null")) {
            holder.binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.btnfilter));
            holder.binding.ivCategory.setColorFilter(Color.parseColor(MyApplication.getInstance().user.btnfilter));
        } else {
            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                holder.binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            }
        }

        // name must be non-null because length() runs first. Empty or the text "null" shows
        // "Untitled".
        if (myOrder.name.length() > 0 && myOrder.name.contentEquals("null"))
            holder.binding.tvCategory.setText("Untitled");
        else if (myOrder.name.length() > 0 && myOrder.name != null)
            holder.binding.tvCategory.setText(myOrder.name);
        else
            holder.binding.tvCategory.setText("Untitled");

        // A date replaces the label with the date, a line break and the raw name. For example
        // "Mon" and "Lunch" gives "Mon\nLunch", even when the name was shown as "Untitled" above.
        if (myOrder.requestedforDate != null && myOrder.requestedforDate.length() > 0)
            holder.binding.tvCategory.setText(myOrder.requestedforDate + "\n" + myOrder.name);


        // A cancelled order shows the cancel mark and a half-transparent icon. onClick also
        // ignores it.
        holder.binding.ivCancel.setVisibility(myOrder.isNotCancled ? View.GONE : View.VISIBLE);
        holder.binding.ivCategory.setAlpha(myOrder.isNotCancled ? 1.0f : 0.5f);

        // For example, 12.5 formats as "$12.50". A zero or negative cost is hidden. A null cost
        // hides the price view.
        NumberFormat fmt = NumberFormat.getCurrencyInstance(Locale.US);
        if (myOrder.cost != null) {
            String price = fmt.format(myOrder.cost);
            holder.binding.tvPrice.setText(price);
            holder.binding.tvPrice.setVisibility(myOrder.cost.doubleValue() > 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.binding.tvPrice.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return myOrderList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ItemTileBinding binding;

        public MyViewHolder(View convertView) {
            super(convertView);
            binding = (ItemTileBinding) DataBindingUtil.bind(itemView);
            binding.llCategory.setOnClickListener(this);

            // measure(0, 0) uses UNSPECIFIED specs, so the label reports its natural height before
            // layout.
            binding.tvCategory.measure(0, 0);
            // The frame is square: a third of the screen width plus 5dp plus the label height. On
            // a 1080px-wide screen that is 360px plus those two amounts.
            binding.flCategory.getLayoutParams().width = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding.tvCategory.getMeasuredHeight();
            binding.flCategory.getLayoutParams().height = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding.tvCategory.getMeasuredHeight();

            // The icon is a square a third of the screen width less 50dp, so 360px minus
            // dpToPx(50) on a 1080px screen.
            binding.ivCategory.getLayoutParams().height = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
            binding.ivCategory.getLayoutParams().width = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);

            if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
                binding.tvCategory.setTextColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
            }


        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is not bound to a current item, for example while it is
            // being removed, so the tap is dropped.
            if (position == RecyclerView.NO_POSITION)
                return;

            // Only orders that are not cancelled reach the listener.
            if (iItemClick != null && myOrderList.get(position).isNotCancled)
                iItemClick.onTileClick(myOrderList.get(position));
        }
    }

    public interface IItemClick {
        void onTileClick(MyOrder myOrder);
    }
}
