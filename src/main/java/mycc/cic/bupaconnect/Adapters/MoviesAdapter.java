/*
 * Displays home-screen tiles from HomeTiles and reports the tapped tile to a listener. Callers
 * fill the adapter's own list through addAll, which replaces it, or addItem, which inserts at the
 * front; both refresh the whole view. Each holder sizes its tile from a third of the screen width,
 * and onCreateViewHolder applies the user's gradient and the stored color settings.
 * onBindViewHolder loads the icon with Glide over https and sets the name. When checkpage is true,
 * the color filter is cleared at bind time.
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

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Models.HomeTiles;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    /**
     * Owned by the adapter; addAll copies elements into it, so later changes to the caller's list
     * do not reach it.
     */
    private List<HomeTiles> categoryList = new ArrayList<>();
    private Context context;
    String strmain[];
    private IItemClick iItemClick;
    private boolean checkpage;
    LocalStorage localStorage;



    public void addItem(HomeTiles item) {

        // Index 0 puts the newest tile first; notifyDataSetChanged redraws every tile.
        categoryList.add(0,item);
        notifyDataSetChanged();
    }
    public MoviesAdapter(Context context, IItemClick iItemClick, boolean checkpage) {
        this.context = context;
        this.iItemClick = iItemClick;
        this.checkpage = checkpage;
        localStorage = LocalStorage.getInstance(context);
    }

    public void addAll(List<HomeTiles> mainlisttiles) {
        categoryList.clear();
        categoryList.addAll(mainlisttiles);

        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AdapterHomeTilesBinding binding2;


        public MyViewHolder(View view) {
            super(view);
            binding2 = DataBindingUtil.bind(itemView);


            binding2.maintileslayout.setOnClickListener(this);

            // measure(0, 0) passes an UNSPECIFIED spec, giving the text's natural height before
            // layout so it can be added to the tile size.
            binding2.txttile.measure( 0, 0 );


            // Example with SCREEN_WIDTH 1080, dpToPx(5) 15, dpToPx(50) 150 and a text height of
            // 50: the tile is 360+15+50 = 425 square and the icon is 360-150 = 210 square.
            binding2.rlItem.getLayoutParams().width = Common.SCREEN_WIDTH/3 + Common.dpToPx(5)+binding2.txttile.getMeasuredHeight();
            binding2.rlItem.getLayoutParams().height = Common.SCREEN_WIDTH/3+ Common.dpToPx(5)+binding2.txttile.getMeasuredHeight();
            binding2.imgtile.getLayoutParams().height = Common.SCREEN_WIDTH/3- Common.dpToPx(50);
            binding2.imgtile.getLayoutParams().width = Common.SCREEN_WIDTH/3- Common.dpToPx(50);

            if(MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10)
            {
            }
            else if(MyApplication.getInstance().user.userType == 3)
            {
            }
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs when a tap lands while the item is being removed or re-laid out;
            // it is ignored rather than indexing the list.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION)
                return;

            if (iItemClick != null)
                iItemClick.onTileClick(categoryList.get(pos));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_tiles, parent, false);

        Common.customView(itemView,MyApplication.getInstance().user.tilegradientcolorstart,MyApplication.getInstance().user.tilegradientcolorend,MyApplication.getInstance().user.tilecorner);


        MyViewHolder holder = new MyViewHolder(itemView);
        // The filter is applied only when the stored value is non-empty and not the literal
        // "null"; Color.parseColor throws IllegalArgumentException on a value it cannot parse.
        if(localStorage.getString("btnfilter","") != null && localStorage.getString("btnfilter","").length()>0
                && !localStorage.getString("btnfilter","").equals("null"))
        {
            holder.binding2.imgtile.setColorFilter(Color.parseColor(localStorage.getString("btnfilter","")));

        }
        // Unlike btnfilter, the literal "null" is not excluded here.
        if(localStorage.getString("theme","") != null && localStorage.getString("theme","").length()>0)
        {
            holder.binding2.txttile.setTextColor(Color.parseColor(localStorage.getString("theme","")));

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        HomeTiles tiles = categoryList.get(position);
        // Rewrites the model's own icon field, so the stored HomeTiles keeps the https form; icon
        // must be non-null.
        tiles.icon = tiles.icon.replace("http://","https://");

        Glide.with(context).load(tiles.icon)
                .placeholder(R.drawable.app_family_icon)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;

                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;

                    }
                })
                .into(holder.binding2.imgtile);

        holder.binding2.txttile.setText( tiles.name);
        // Clears the filter set in onCreateViewHolder so the icon keeps its own colors; when
        // checkpage is false, the creation-time filter stays.
        if (checkpage) {
            holder.binding2.imgtile.setColorFilter(null);
        }

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public interface IItemClick {
        void onTileClick(HomeTiles tile);
    }
}
