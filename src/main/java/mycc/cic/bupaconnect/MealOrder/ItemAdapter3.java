/*
 * Shows the item names of a list of orders, one cell each; ItemAdapter and ItemAdapter2 nest it
 * horizontally inside each category row. It keeps its own list, and addall replaces that list as a
 * whole.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.MealOrder.models.Order;
import mycc.cic.bupaconnect.databinding.AdapterItemsfullBinding;

public class ItemAdapter3 extends RecyclerView.Adapter<ItemAdapter3.MyViewHolder> {
    /**
     * Owned by this adapter; callers change it only through addall.
     */
    List<Order> orderList = new ArrayList<>();
    private Context cnt;

    public ItemAdapter3(Context cnt) {
        this.cnt = cnt;
    }

    /**
     * Clears, then copies, so later changes to the caller's list do not reach the display until
     * addall runs again. notifyDataSetChanged redraws every cell.
     */
    public void addall(List<Order> orderItems) {
        orderList.clear();
        orderList.addAll(orderItems);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(AdapterItemsfullBinding.inflate(LayoutInflater.from(cnt), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Order current = orderList.get(position);
        myViewHolder.binding.txtitemname11.setText(current.getItemName());
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterItemsfullBinding binding;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            this.binding.txtitemname11.setOnClickListener(this);
        }

        public void onClick(View v) {
        }
    }
}
