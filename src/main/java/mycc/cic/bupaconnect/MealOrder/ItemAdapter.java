/*
 * Lists meal categories for viewing: each row shows a DayMeal's category name above a horizontal
 * ItemAdapter3 of its orders. A category with no orders shows one "Not Required" placeholder order
 * instead. The add-meal layout is hidden in every row, so its meal-click callback cannot fire from
 * that view.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mycc.cic.bupaconnect.MealOrder.models.DayMeal;
import mycc.cic.bupaconnect.MealOrder.models.Order;
import mycc.cic.bupaconnect.databinding.AdapterMealsBinding;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

    private Context cnt;
    private List<DayMeal> sortedlist;
    private onMealclick onMealclick2;
    private onCurrentitem onCurrentitem;
    HashMap<Integer, String> lclitemNames;
    ArrayList<Integer> itemIds;

    public ItemAdapter(Context cnt, List<DayMeal> sortedlist, onMealclick onmealclick, onCurrentitem oncurrentitem) {
        this.cnt = cnt;
        this.sortedlist = sortedlist;
        this.onMealclick2 = onmealclick;
        this.onCurrentitem = oncurrentitem;
        itemIds = new ArrayList<>();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyViewHolder(AdapterMealsBinding.inflate(LayoutInflater.from(cnt), parent, false).getRoot());
    }


    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        // getOrderList must return a list here; size() is called on it without a null check.
        DayMeal current = sortedlist.get(position);
        myViewHolder.binding.txtbf.setText(current.getCategoryName());
        if (current.getOrderList().size() > 0) {
            // addall replaces the nested list, so a rebound holder never keeps orders from an
            // earlier bind.
            myViewHolder.itemAdapter3.addall(current.getOrderList());
        } else {
            List<Order> orders = new ArrayList<>();
            orders.add(new Order("Not Required"));
            myViewHolder.itemAdapter3.addall(orders);
        }
    }



    @Override
    public int getItemCount() {
        return sortedlist.size();
    }

    private void clicktiles(CustomTextView txt, Order orderItem) {
        txt.setOnClickListener(v -> {
            if (onCurrentitem != null) {
                onCurrentitem.ClickTiles(orderItem);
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
     * Using the position as view type gives every row its own type, so holders are never reused
     * across positions. Each row keeps its own nested RecyclerView.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public interface onMealclick {
        void Mealitem(DayMeal dayMeal);
    }

    public interface onCurrentitem {
        void ClickTiles(Order orderItem);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterMealsBinding binding;
        ItemAdapter3 itemAdapter3;

        public MyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.laymealadd.setOnClickListener(this);
            // With the layout GONE, the click listener set just above cannot be triggered by the
            // user.
            binding.laymealadd.setVisibility(View.GONE);
            itemAdapter3 = new ItemAdapter3(itemView.getContext());
            binding.rcyitemsfull.setLayoutManager(new LinearLayoutManager(cnt, LinearLayoutManager.HORIZONTAL, false));
            binding.rcyitemsfull.setHasFixedSize(true);
            binding.rcyitemsfull.setAdapter(itemAdapter3);
        }

        public void onClick(View v) {
            // Reports the DayMeal at the holder's current position to the registered callback, if
            // any.
            int position = getAdapterPosition();
            if (onMealclick2 != null) {
                onMealclick2.Mealitem(sortedlist.get(position));
            }
        }
    }
}
