/*
 * Lists MealDetail order lines with their name, price, quantity and image, and lets the user
 * change each quantity with plus and minus buttons or open a line by tapping it. A quantity change
 * reads the number shown on screen, adds or subtracts one, then writes the new quantity and the
 * total cost (cost times quantity) back into the MealDetail. It then updates the text and calls
 * UpdateQuantity so the host can refresh totals. The shown quantity text and the model are kept
 * equal, because each change starts from the text.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.MealDetail;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMealItemsBinding;

public class UpdateOrderitemAdapter extends RecyclerView.Adapter<UpdateOrderitemAdapter.MyViewHolder> {

    Context mcnt;
    List<MealDetail> listeditems;
    /**
     * Public and may be null; it is checked before each call.
     */
    public UpdateQuantity updateQuantity;

    /**
     * Also may be null; a row tap does nothing without it.
     */
    public onItemClick onItemClick;

    public interface onItemClick {
        void OnTileClick(MealDetail mealDetail);
    }

    public interface UpdateQuantity {
        void onUpdateButton();
    }

    public UpdateOrderitemAdapter(Context mcnt, List<MealDetail> mealDetailsimages, onItemClick onItemClick,
                                  UpdateQuantity updateQuantities) {
        this.mcnt = mcnt;
        this.listeditems = mealDetailsimages;
        this.onItemClick = onItemClick;
        this.updateQuantity = updateQuantities;

    }

    @Override
    public UpdateOrderitemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterMealItemsBinding binding = (AdapterMealItemsBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(mcnt),
                        R.layout.adapter_meal_items,
                        parent, false
                );
        return new UpdateOrderitemAdapter.MyViewHolder(binding.getRoot());

    }

    @Override
    public void onBindViewHolder(UpdateOrderitemAdapter.MyViewHolder holder, int position) {
        int mPos = position;
        MealDetail image = listeditems.get(mPos);
        holder.binding.txtprodname.setText(image.getItemName());
        if (image.getCost() > 0) {
            holder.binding.txtprodprice.setText("$ " + image.getCost());
            holder.binding.txtprodprice.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtprodprice.setVisibility(View.INVISIBLE);
        }
        // This text is the value that quantitychange parses. Since it comes from getQuantity, it
        // is always a plain number after binding.
        holder.binding.txtquantity.setText(String.valueOf(image.getQuantity()));
        if (image.getImageURL() != null && image.getImageURL().length() > 0) {
            Glide.with(mcnt).load(image.getImageURL())
                    .error(R.drawable.ic_food_noitem)
                    .into(holder.binding.ivproductimage);
        } else {
            Glide.with(mcnt).load(R.drawable.ic_food_noitem)
                    .error(R.drawable.ic_food_noitem)
                    .into(holder.binding.ivproductimage);
        }
    }


    @Override
    public int getItemCount() {
        return listeditems.size();
    }

    /**
     * Ids and view types both equal the position, so each row has its own type and holders are not
     * shared across positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AdapterMealItemsBinding binding;

        public MyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.llmealitem.setOnClickListener(this);
            binding.ivincrement.setOnClickListener(this);

            binding.ivdecrement.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The click position is read at the moment of the click, and one listener serves the
            // row, plus and minus, telling them apart by view id.
            int mIndex = getAdapterPosition();
            MealDetail mealDetail = listeditems.get(mIndex);

            switch (v.getId()) {
                case R.id.ivincrement:
                    quantitychange(mealDetail, 1);
                    break;
                case R.id.ivdecrement:
                    // Stops the quantity at 1. When the text is exactly "1" a toast is shown and
                    // nothing changes. When the text is "2", it drops to 1.
                    if (binding.txtquantity.getText().toString().contentEquals("1")) {
                        Toast.makeText(v.getContext(), "minimum quantity is 01", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    quantitychange(mealDetail, -1);
                    break;
                case R.id.llmealitem:
                    if (onItemClick != null) {
                        onItemClick.OnTileClick(mealDetail);
                    }

                    break;
            }
        }

        /**
         * quantityType is +1 or -1. For example, with text "3", +1 and cost 5, the quantity
         * becomes 4 and the total cost 20. Both the model and the text are updated before the
         * callback.
         */
        private void quantitychange(MealDetail datum, int quantityType) {
            int quantity = Integer.parseInt(binding.txtquantity.getText().toString().trim());
            int changeANS = quantity + quantityType;
            datum.setQuantity(changeANS);
            datum.setTotalCost(datum.getCost().intValue() * datum.getQuantity().intValue());
            binding.txtquantity.setText(String.valueOf(changeANS));

            // Called last, so the host sees the new quantity and total cost already in the model.
            if (updateQuantity != null)
                updateQuantity.onUpdateButton();

        }
    }


}
