/*
 * Shows the items inside one meal order: name, quantity, image and a line naming the selected
 * add-on options. MyOrdersAdapter creates one instance per order card and attaches it to a nested
 * list, so each instance reads only the MealDetail list it was given. The holder has a click
 * handler but registers it on no view, so the rows do not react to taps.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.AddOn;
import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.MealDetail;
import mycc.cic.bupaconnect.Instantmeals.Models.Option2;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMealMyordersItemBinding;

public class MyOrderitesmAdapter extends RecyclerView.Adapter<MyOrderitesmAdapter.MyViewHolder> {

    public MyOrderitesmAdapter(Context context, List<MealDetail> localmealDetails) {
        mcnt = context;
        this.localmealDetails = localmealDetails;
    }

    List<MealDetail> localmealDetails;
    Context mcnt;

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Each position gets its own view type, so views are not recycled across positions.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    public MyOrderitesmAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMealMyordersItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mcnt), R.layout.adapter_meal_myorders_item, parent, false);
        return new MyOrderitesmAdapter.MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull MyOrderitesmAdapter.MyViewHolder holder, int position) {
        MealDetail model = localmealDetails.get(position);
        holder.binding.txtordername.setText(model.getItemName());
        holder.binding.txtorderquantity.setText("Quantity : " + model.getQuantity());
        // Items without an image URL get the placeholder loaded explicitly, replacing whatever an
        // earlier bind left.
        if (null != model.getImageURL() && model.getImageURL().length() > 0) {
            Glide.with(mcnt).load(model.getImageURL())
                    .error(R.drawable.ic_food_noitem).into(holder.binding.ivorderimage);
        } else {
            Glide.with(mcnt).load(R.drawable.ic_food_noitem).error(R.drawable.ic_food_noitem).into(holder.binding.ivorderimage);
        }
        // opt collects selected option names across all add-ons, joined with ", "; add-on A with
        // "Rice" selected and add-on B with "Salad" selected give "Add Ons : Rice, Salad".
        String opt = "";
        if (model.getAddOns() != null && model.getAddOns().size() > 0) {
            for (int addonloop = 0; addonloop < model.getAddOns().size(); addonloop++) {
                AddOn addon_model = model.getAddOns().get(addonloop);
                if (addon_model.getOptionList() != null && addon_model.getOptionList().size() > 0) {
                    for (int loopposi = 0; loopposi < addon_model.getOptionList().size(); loopposi++) {
                        Option2 option_model = addon_model.getOptionList().get(loopposi);
                        if (option_model.getIsSelected()) {
                            if (opt.length() == 0) {
                                opt = option_model.getOptionItemName();
                            } else {
                                opt = opt + ", " + option_model.getOptionItemName();
                            }
                        }
                    }
                    // This runs after each add-on's options, so the text is rewritten with the
                    // names gathered so far, and the last add-on that has options decides whether
                    // the line shows.
                    if (opt.length() > 0) {
                        holder.binding.txtaddons.setVisibility(View.VISIBLE);
                        holder.binding.txtaddons.setText("Add Ons : " + opt);
                    } else {
                        holder.binding.txtaddons.setVisibility(holder.binding.txtaddons.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return localmealDetails.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AdapterMealMyordersItemBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // No listener is attached here, so the onClick below is never triggered by this
            // holder.
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
