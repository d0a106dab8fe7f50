/*
 * Lists meal categories for ordering: each row shows a DayMeal's category name and a horizontal
 * ItemAdapter3 of its orders. The row's add-meal layout is visible, and tapping it passes that
 * row's DayMeal to the onMealclick3 callback. Unlike ItemAdapter, no placeholder is shown for a
 * category without orders.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mycc.cic.bupaconnect.MealOrder.models.DayMeal;
import mycc.cic.bupaconnect.MealOrder.models.Order;
import mycc.cic.bupaconnect.databinding.AdapterMealsBinding;

public class ItemAdapter2 extends RecyclerView.Adapter<ItemAdapter2.MyViewHolder> {

    private Context cnt;
    private List<DayMeal> sortedlist;
    private onMealclick3 onMealclick2;
    private onCurrentitem2 onCurrentitem2;
    HashMap<Integer, String> lclitemNames;
    ArrayList<Integer> itemIds;

    public ItemAdapter2(Context cnt, List<DayMeal> sortedlist, onMealclick3 onmealclick3, onCurrentitem2 oncurrentitem2) {
        this.cnt = cnt;
        this.sortedlist = sortedlist;
        this.onMealclick2 = onmealclick3;
        this.onCurrentitem2 = oncurrentitem2;
        itemIds = new ArrayList<>();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(AdapterMealsBinding.inflate(LayoutInflater.from(cnt), parent, false).getRoot());
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        DayMeal current = sortedlist.get(position);
        myViewHolder.binding.txtbf.setText(current.getCategoryName());
        // When the order list is null or empty, nothing is passed to the nested adapter. It then
        // keeps whatever it held, which is nothing for a freshly created holder.
        if (current.getOrderList() != null && current.getOrderList().size() > 0) {
            myViewHolder.itemAdapter3.addall(current.getOrderList());
        }
    }



    @Override
    public int getItemCount() {
        return sortedlist.size();
    }

    private void clicktiles(LinearLayout linearLayout, Order orderItem) {
        linearLayout.setOnClickListener(v -> {
            if (onCurrentitem2 != null) {
                onCurrentitem2.ClickTiles2(orderItem);
            }
        });
    }

    /**
     * Ids equal positions, so they only identify a row while the list order stays fixed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * One view type per position means holders are not shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public interface onMealclick3 {
        void Mealitem3(DayMeal dayMeal);
    }

    public interface onCurrentitem2 {
        void ClickTiles2(Order orderItem);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterMealsBinding binding;
        ItemAdapter3 itemAdapter3;

        public MyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.laymealadd.setOnClickListener(this);
            // Visible here so taps reach onClick, which reports the row's DayMeal through
            // Mealitem3.
            binding.laymealadd.setVisibility(View.VISIBLE);
            itemAdapter3 = new ItemAdapter3(itemView.getContext());
            binding.rcyitemsfull.setLayoutManager(new LinearLayoutManager(cnt, LinearLayoutManager.HORIZONTAL, false));
            binding.rcyitemsfull.setHasFixedSize(true);
            binding.rcyitemsfull.setAdapter(itemAdapter3);
        }

        public void onClick(View v) {
            // The position is read at click time, so the callback gets the row's current DayMeal,
            // not the one from first bind.
            int position = getAdapterPosition();
            if (onMealclick2 != null) {

                onMealclick2.Mealitem3(sortedlist.get(position));
            }
        }
    }
}
