/*
 * Shows home-screen tiles in a RecyclerView using one of two layouts per item: a large square
 * image tile when the tile's icontype is "full" in any letter case, otherwise a smaller gradient
 * tile. addAll replaces the list and addItem puts a tile at the top, and each then calls
 * notifyDataSetChanged. getItemViewType chooses the layout, and onCreateViewHolder inflates it;
 * MyViewHolder sizes it from Common.SCREEN_WIDTH. onBindViewHolder fills it through configureNewUI
 * or configureoldUI. Colours come first from the tile's own fields, then from the "theme" and
 * "btnfilter" values in LocalStorage, then from the user's tile gradient settings in
 * MyApplication. Taps go through the holder to IItemClick.onTileClick with the tapped HomeTiles.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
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

import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesBinding;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesNewuiBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

@SuppressWarnings({"unchecked", "deprecation"})
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    private Context context;
    // Starts empty, so getItemCount is 0 until addAll or addItem is called.
    private List<HomeTiles> categoryList = new ArrayList<>();
    private IItemClick iItemClick;

    String[] strmain;
    LocalStorage localStorage;
    // View type codes, which must stay distinct. Because they are final ints initialised with
    // constants, they can serve as case labels in the switches below.
    private final int oldui =1;
    private final int newui=2;

    public HomeAdapter(Context context, IItemClick iItemClick) {
        this.context = context;
        this.iItemClick = iItemClick;
        localStorage = LocalStorage.getInstance(context);
    }

    // Inserts at index 0 so the newest tile shows first; notifyDataSetChanged makes every row
    // rebind.
    public void addItem(HomeTiles model) {
        categoryList.add(0, model);
        notifyDataSetChanged();
    }

    // Clears and then copies, so the adapter keeps its own list and later changes to the caller's
    // list do not show up here.
    public void addAll(List<HomeTiles> videosList) {
        categoryList.clear();
        categoryList.addAll(videosList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public int getItemViewType(int pos) {
        HomeTiles homeTiles = categoryList.get(pos);
        String icontype=homeTiles.icontype;
        if (icontype !=null && icontype.length() >0) {
            if (icontype.equalsIgnoreCase("full")) {
                return newui;
            } else {
                return oldui;
            }
        } else {
            return oldui;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater vi = LayoutInflater.from(parent.getContext());

        // Stays null only for a view type other than the two codes, and getItemViewType never
        // returns one.
        MyViewHolder holder=null;
        switch (viewType) {
            case newui:
                View bigView = vi.inflate(R.layout.adapter_home_tiles_newui, parent ,false);
                holder = new MyViewHolder(bigView, newui);
                break;

            case oldui:
                View lilView = vi.inflate(R.layout.adapter_home_tiles, parent,false);
                // Each old-style tile starts with the user's default gradient when created;
                // configureoldUI repaints it for each item it binds.
                Common.customView(lilView, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
                holder = new MyViewHolder(lilView, oldui);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final HomeTiles category = categoryList.get(position);
        // The https form is written back into the model, so later binds of the same tile find it
        // already rewritten.
        if (category.icon != null && category.icon.length() > 0) {
            category.icon = category.icon.replace("http://", "https://");
        }
        // Uses the holder's own view type, which always matches the layout it was inflated with
        // and so the binding field that is set.
        switch (holder.getItemViewType()) {
            case newui:
                configureNewUI(holder, category, position);
                break;

            case oldui:
                configureoldUI(holder, category, position);
                break;

        }
    }

    private void configureNewUI(MyViewHolder holder, HomeTiles category, int position) {
        // When showtext is true but the name is empty, the text is cleared, so a recycled view
        // shows no earlier tile's name.
        if (category.showtext == true) {
            if (category.name != null && category.name.length() > 0) {
                // Newlines, "\r\n" or "\n", become "<br />" before HTML parsing, because HTML
                // treats raw line breaks as spaces; "Care\nPlan" shows on two lines.
                String tileName = category.name.replace("\r\n", "<br />").replace("\n", "<br />");
                holder.bindinghomeadapter.txttileimg.setVisibility(View.VISIBLE);
                // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24
                // (N); older devices use the deprecated one-argument form, which the class's
                // "deprecation" suppression covers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.bindinghomeadapter.txttileimg.setText(Html.fromHtml(tileName, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.bindinghomeadapter.txttileimg.setText(Html.fromHtml(tileName));
                }
            } else {
                holder.bindinghomeadapter.txttileimg.setText("");
            }
        } else {
            holder.bindinghomeadapter.txttileimg.setVisibility(View.GONE);
        }
        // The tile's fontcolor takes priority, then the stored "theme" colour; if both are empty,
        // no colour is set here. Color.parseColor throws IllegalArgumentException on text it
        // cannot parse, so both values must be colour strings such as "#RRGGBB".
        String fontcolor = category.fontcolor;
        if (fontcolor != null && fontcolor.length() != 0) {
            holder.bindinghomeadapter.txttileimg.setTextColor(Color.parseColor(fontcolor));
        } else if (localStorage.getString("theme","")!=null && localStorage.getString("theme","").length()>0) {
            holder.bindinghomeadapter.txttileimg.setTextColor(Color.parseColor(localStorage.getString("theme","")));
        }
        // Loads the icon, or app_family_icon on failure. The listener returns false both times, so
        // Glide handles both outcomes itself.
        Glide.with(context)
                .load(category.icon)
                .error(R.drawable.app_family_icon)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                }).into(holder.bindinghomeadapter.imgtile);
    }

    // Binds an old-style tile: an optional icon tint, the HTML name, the text colour, the tile
    // background and then the icon.
    private void configureoldUI(MyViewHolder holder, HomeTiles category, int position) {

        // With no stored "btnfilter", or the text "null", no filter is set here.
        if (localStorage.getString("btnfilter","")!=null && localStorage.getString("btnfilter","").length()>0
                && !localStorage.getString("btnfilter","").equals("null")) {
            // The stored "btnfilter" colour tints the icon through setColorFilter; it must be
            // parseable by Color.parseColor.
            holder.binding2.imgtile.setColorFilter(Color.parseColor(localStorage.getString("btnfilter", "")));
        }
        if (category.name != null && category.name.length() > 0) {
            // Same newline-to-"<br />" conversion as configureNewUI, so multi-line names keep
            // their breaks.
            String tileName = category.name.replace("\r\n", "<br />").replace("\n", "<br />");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.binding2.txttile.setText(Html.fromHtml(tileName, Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.binding2.txttile.setText(Html.fromHtml(tileName));
            }
        } else {
            holder.binding2.txttile.setText("");
        }
        String fontcolor = category.fontcolor;
        if (fontcolor != null && fontcolor.length() != 0) {
            holder.binding2.txttile.setTextColor(Color.parseColor(fontcolor));
        } else if (localStorage.getString("theme","")!=null && localStorage.getString("theme","").length()>0) {
            holder.binding2.txttile.setTextColor(Color.parseColor(localStorage.getString("theme","")));
        }
        // A tile's own btncolor is passed as both gradient start and end, so for example "#FF0000"
        // paints a flat colour. The background resource is cleared first. Without btncolor, the
        // user's gradient settings from MyApplication apply.
        String btncolor=category.btncolor;
        if (btncolor !=null && btncolor.length() !=0) {
            holder.binding2.maintileslayout.setBackgroundResource(0);
            Common.customView(holder.binding2.maintileslayout,btncolor,btncolor, MyApplication.getInstance().user.tilecorner);
        } else {
            Common.customView(holder.binding2.maintileslayout, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
        }
        // Same icon load as configureNewUI, into the old layout's image view; it runs after the
        // colour filter was set above.
        Glide.with(context)
                .load(category.icon)
                .error(R.drawable.app_family_icon)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                }).into(holder.binding2.imgtile);
    }

    // Ids are positions, so a tile's id changes whenever addItem shifts the rows down.
    @Override
    public long getItemId(int position) {
        return position;
    }

    // Implemented by the screen hosting the tiles; it receives the HomeTiles model of the tapped
    // tile.
    public interface IItemClick {
        void onTileClick(HomeTiles item);
    }

    // Binds the layout that matches viewtype, so only one of the two binding fields is non-null in
    // each holder, and it sizes the tile once at creation.
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AdapterHomeTilesNewuiBinding bindinghomeadapter;
        private AdapterHomeTilesBinding binding2;

        public MyViewHolder(View convertView, int viewtype) {
            super(convertView);
            switch (viewtype) {
                case newui:
                   // The click listener goes on maintileslayout, so taps only count inside that
                   // layout, not on the whole item view.
                   bindinghomeadapter = DataBindingUtil.bind(itemView);
                    bindinghomeadapter.maintileslayout.setOnClickListener(this);
                    // Square image side: in landscape SCREEN_WIDTH/2.2 minus 20dp, otherwise
                    // SCREEN_WIDTH/2 minus 20dp. With SCREEN_WIDTH 1080 that is 540 or 490 pixels,
                    // before subtracting dpToPx(20).
                    if(context.getResources().getConfiguration().orientation == context.getResources().getConfiguration().ORIENTATION_LANDSCAPE) {
                        bindinghomeadapter.imgtile.getLayoutParams().height = (int)(Common.SCREEN_WIDTH/2.2) - Common.dpToPx(20);
                        bindinghomeadapter.imgtile.getLayoutParams().width = (int)(Common.SCREEN_WIDTH/2.2) - Common.dpToPx(20);
                    }else{
                        bindinghomeadapter.imgtile.getLayoutParams().height = Common.SCREEN_WIDTH/2 - Common.dpToPx(20);
                        bindinghomeadapter.imgtile.getLayoutParams().width = Common.SCREEN_WIDTH/2 - Common.dpToPx(20);
                    }

                    bindinghomeadapter.imgtile.setBackgroundResource(R.drawable.bg_curved_blue_new1);
                    // Clips the image to the outline of the curved background set just above, so
                    // the corners of the picture are rounded.
                    bindinghomeadapter.imgtile.setClipToOutline(true);
                    break;

                case oldui:
                    binding2 = DataBindingUtil.bind(itemView);
                    binding2.maintileslayout.setOnClickListener(this);
                    // measure(0,0) uses an UNSPECIFIED spec, giving the text's natural height for
                    // whatever it holds at inflation. The tile side is SCREEN_WIDTH/3 + 5dp + that
                    // height, and the image side is SCREEN_WIDTH/3 - 50dp; with width 1080 that is
                    // 360 pixels plus 5dp plus the height, and 360 pixels minus 50dp.
                    binding2.txttile.measure(0,0);
                    binding2.rlItem.getLayoutParams().width = Common.SCREEN_WIDTH/3+Common.dpToPx(5) + binding2.txttile.getMeasuredHeight();
                    binding2.rlItem.getLayoutParams().height = Common.SCREEN_WIDTH/3+Common.dpToPx(5) + binding2.txttile.getMeasuredHeight();
                    binding2.imgtile.getLayoutParams().height = Common.SCREEN_WIDTH/3 - Common.dpToPx(50);
                    binding2.imgtile.getLayoutParams().width = Common.SCREEN_WIDTH/3 - Common.dpToPx(50);
                    break;

            }

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or a layout
            // is pending, so that value is rejected before indexing the list.
            int pos = getAdapterPosition();
            if (iItemClick != null && pos != RecyclerView.NO_POSITION) {
                iItemClick.onTileClick(categoryList.get(pos));
            }
        }
    }

}
