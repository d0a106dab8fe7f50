/*
 * Lays out ProcuraInvoice entries as square tiles in a RecyclerView, each with the same app icon
 * and the invoice date reformatted as its caption. The list is filled by addAll, which replaces
 * it, or by addItem, which puts one entry first. A tap on a tile passes that tile's invoice to the
 * IItemClick given at construction. Tile size is fixed once per view holder from the screen width,
 * and the caption colour follows the stored theme value.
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.Models.ProcuraInvoice;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterHomeTilesBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class PrcInvoiceAdapter extends RecyclerView.Adapter<PrcInvoiceAdapter.MyViewHolder> {

    private List<ProcuraInvoice> invoiceList = new ArrayList<>();
    private Context context;
    private IItemClick iItemClick;

    LocalStorage localStorage;

    /**
     * Inserts at index 0, so the new invoice becomes the first tile and every existing tile moves
     * down one position; notifyDataSetChanged then rebinds them all.
     */
    public void addItem(ProcuraInvoice model) {
        invoiceList.add(0, model);
        notifyDataSetChanged();
    }

     public interface IItemClick {
        void onTileClick(ProcuraInvoice model);
    }

    public PrcInvoiceAdapter(Context context, IItemClick itemClick) {
        this.context = context;
        this.iItemClick = itemClick;
        localStorage=LocalStorage.getInstance(context);
    }

    public void addAll(List<ProcuraInvoice> videosList) {
        invoiceList.clear();
        invoiceList.addAll(videosList);
        notifyDataSetChanged();
    }

    @Override
    public PrcInvoiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_home_tiles, parent, false);
        // The tile background is styled from the current user's gradient colours and corner
        // setting once per created view, not on each bind.
        Common.customView(itemView, MyApplication.getInstance().user.tilegradientcolorstart, MyApplication.getInstance().user.tilegradientcolorend, MyApplication.getInstance().user.tilecorner);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PrcInvoiceAdapter.MyViewHolder holder, final int position) {

        ProcuraInvoice model = invoiceList.get(position);
        Glide.with(context).load(R.drawable.app_family_icon)
                .placeholder(R.drawable.app_family_icon)
                .into(holder.binding2.imgtile);

        try {
            // Only the text before the first space is parsed with selDateFormat_2 and printed
            // again with selDateFormat_4, so anything after that space is dropped. A null or empty
            // date, or a first part that does not parse, shows "No Date".
            if(model.getDate()!=null && model.getDate().length()>0){
                String fulldate[]=model.getDate().split(" ");
                Date date = Common.selDateFormat_2.parse(fulldate[0]);
                holder.binding2.txttile.setText(Common.selDateFormat_4.format(date));
            }else{
                holder.binding2.txttile.setText("No Date");
            }
        } catch (ParseException e) {
            holder.binding2.txttile.setText("No Date");
        }


        // The stored "theme" value must be a colour string that Color.parseColor accepts, such as
        // "#RRGGBB". An empty one is skipped; any other value makes it throw.
        if (MyApplication.localStorage.getString("theme", "") != null && MyApplication.localStorage.getString("theme", "").length() > 0) {
            holder.binding2.txttile.setTextColor(Color.parseColor(MyApplication.localStorage.getString("theme", "")));
        }
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private AdapterHomeTilesBinding binding2;

        public MyViewHolder(View convertView) {
            super(convertView);
            // Binds the already inflated item view to the generated binding class, so its views
            // can be reached as fields.
            binding2 = DataBindingUtil.bind(itemView);
            binding2.maintileslayout.setOnClickListener(this);
            // Measuring with 0 (unspecified) specs gives the caption's natural height before
            // layout; that height is added to the tile size below.
            binding2.txttile.measure(0, 0);
            // The tile is square: a third of the screen width plus 5 dp plus the caption height.
            // The icon is a third of the width less 50 dp. For example, with a 1080 px screen, 5
            // dp as 15 px, 50 dp as 150 px and a 48 px caption, the tile is 360 + 15 + 48 = 423 px
            // each way and the icon is 210 px.
            binding2.rlItem.getLayoutParams().width = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding2.txttile.getMeasuredHeight();
            binding2.rlItem.getLayoutParams().height = Common.SCREEN_WIDTH / 3 + Common.dpToPx(5) + binding2.txttile.getMeasuredHeight();
            binding2.imgtile.getLayoutParams().height = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
            binding2.imgtile.getLayoutParams().width = Common.SCREEN_WIDTH / 3 - Common.dpToPx(50);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than at bind time, so it follows entries
            // inserted earlier by addItem.
            int pos = getAdapterPosition();
            if (iItemClick != null)
                iItemClick.onTileClick(invoiceList.get(pos));
        }
    }
}
