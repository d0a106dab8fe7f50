/*
 * Lists Datum meal items with name, price, image and a quantity stepper, and keeps each item's
 * selectedquantity and totalprodcost up to date as the stepper is tapped. Binding fills a row from
 * the model. A plus or minus tap reads the quantity shown in the row and adjusts it by one. It
 * then writes the new quantity and line total into the item, redraws the number and calls
 * AddQuantity.onAddButton. The minus button stops at 1.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.Datum;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMealItemsBinding;

public class OrderitemAdapter extends RecyclerView.Adapter<OrderitemAdapter.MyViewHolder> {
    /**
     * Optional; called after every quantity change with no arguments, so the receiver must read
     * the items' selectedquantity or totalprodcost itself.
     */
    public AddQuantity addQuantity;
    Context mcnt;
    private List<Datum> listeditems;

    public interface AddQuantity {
        void onAddButton();
    }

    public OrderitemAdapter(Context mcnt, List<Datum> listeditems, AddQuantity addQuantity) {
        this.mcnt = mcnt;
        this.listeditems = listeditems;
        this.addQuantity = addQuantity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AdapterMealItemsBinding binding;

        public MyViewHolder(View convertView) {
            super(convertView);
            binding = DataBindingUtil.bind(convertView);
            binding.ivincrement.setOnClickListener(this);
            binding.ivdecrement.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            Datum datumLocal = listeditems.get(pos);
            int id = v.getId();
            if (id == R.id.ivincrement) {
                quantitychange(datumLocal, 1);
            } else if (id == R.id.ivdecrement) {
                String strqnty = binding.txtquantity.getText().toString();
                // The check compares the displayed text, so a row showing exactly "1" cannot go
                // lower and shows a toast instead of calling quantitychange.
                if (strqnty.contentEquals("1")) {
                    Toast.makeText(v.getContext(), "minimum quantity is 01", Toast.LENGTH_SHORT).show();
                    return;
                }
                quantitychange(datumLocal, -1);
            }
        }

        private void quantitychange(Datum datumLocal, int i) {
            // The new value comes from the text on screen, not from selectedquantity.
            // onBindViewHolder writes selectedquantity into that text, so the two agree as long as
            // the row was bound from the model. Example: text "2" and cost 4.5 with an increment
            // give quantity 3 and totalprodcost 13.5.
            String strqnty = binding.txtquantity.getText().toString();
            int qunty = Integer.parseInt(strqnty.trim()) + i;
            datumLocal.selectedquantity = qunty;
            datumLocal.totalprodcost = datumLocal.getCost() * datumLocal.selectedquantity;
            binding.txtquantity.setText(String.valueOf(qunty));

            if (addQuantity != null) {
                addQuantity.onAddButton();
            }
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMealItemsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mcnt), R.layout.adapter_meal_items, parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        //fill the views from current position in list.
        Datum menuItem = listeditems.get(position);
        holder.binding.txtprodname.setText(menuItem.getName());
        // A cost of zero or below hides the price with INVISIBLE, which keeps its space in the row
        // so the layout does not shift.
        if(menuItem.getCost()>0.0) {
            holder.binding.txtprodprice.setText("$ " + menuItem.getCost());
            holder.binding.txtprodprice.setVisibility(View.VISIBLE);
        }else {
            holder.binding.txtprodprice.setVisibility(View.INVISIBLE);
        }
        holder.binding.txtquantity.setText(String.valueOf(menuItem.selectedquantity));
        // Items without an image URL, and loads that fail, both show the no-item drawable.
        if (menuItem.getImageURL() != null && menuItem.getImageURL().length() > 0) {
            Glide.with(mcnt).load(menuItem.getImageURL()).
                    error(R.drawable.ic_food_noitem).into(holder.binding.ivproductimage);
        } else {
            Glide.with(mcnt).load(R.drawable.ic_food_noitem).error(R.drawable.ic_food_noitem).into(holder.binding.ivproductimage);
        }
    }


    @Override
    public int getItemCount() {
        return listeditems.size();
    }

    //Get the item id by using positon.
    @Override
    public long getItemId(int position) {
        return position;
    }

    // just return the position as viewtype
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
