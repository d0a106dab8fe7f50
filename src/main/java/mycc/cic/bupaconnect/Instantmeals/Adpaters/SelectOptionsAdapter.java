/*
 * Shows a list of Datum options in a RecyclerView, one row each, with the name, the price when it
 * is above zero, a Glide-loaded image and an Add/Remove button. The added state lives in each
 * Datum's isadded field. Binding reads that field to paint the button, and a click flips it,
 * repaints the button at once and reports the change through the OptionCLick callback. Because the
 * items are changed in place, the caller's list holds the current selection after each click.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.Datum;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMealSelectoptionsBinding;

public class SelectOptionsAdapter extends RecyclerView.Adapter<SelectOptionsAdapter.MyViewHolder> {

    Context mcnt;
    /**
     * Stored as passed in, so the click handler's changes to isadded and selectedquantity land on
     * the caller's own Datum objects.
     */
    List<Datum> localmealDetails;

    /**
     * May be null; clicks still toggle the row but report nothing.
     */
    private OptionCLick optionCLick;

    /**
     * isAdd is true when the row has just been switched to added, and false when it has just been
     * removed.
     */
    public interface OptionCLick {
        void onSelectOptionClick(Datum datum, Boolean isAdd);
    }

    public SelectOptionsAdapter(Context mcnt, List<Datum> mealDetails, OptionCLick optionCLick) {
        this.mcnt = mcnt;
        this.localmealDetails = mealDetails;
        this.optionCLick = optionCLick;

    }

    @Override
    public SelectOptionsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the row its layout params without adding
        // it, since RecyclerView attaches rows itself.
        AdapterMealSelectoptionsBinding binding = (AdapterMealSelectoptionsBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(mcnt),
                        R.layout.adapter_meal_selectoptions,
                        parent, false
                );
        return new SelectOptionsAdapter.MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final SelectOptionsAdapter.MyViewHolder holder, int position) {
        int mPos = position;
        Datum datum = localmealDetails.get(mPos);

        holder.binding.txtselitemname.setText(datum.getName());

        // A cost of zero or less hides the price with INVISIBLE, which keeps its space in the row.
        // A cost of 3 shows "$3", with no space after the sign.
        if (datum.getCost() > 0) {
            holder.binding.txtselitemprice.setText("$" + datum.getCost());
            holder.binding.txtselitemprice.setVisibility(View.VISIBLE);
        } else {
            holder.binding.txtselitemprice.setVisibility(View.INVISIBLE);
        }

        // A null or empty URL loads the placeholder drawable directly. The error drawable covers a
        // URL that fails to load.
        if (datum.getImageURL() != null && datum.getImageURL().length() > 0) {
            Glide.with(mcnt)
                    .load(datum.getImageURL())
                    .error(R.drawable.ic_food_noitem)
                    .into(holder.binding.ivselitemimage);
        } else {
            Glide.with(mcnt)
                    .load(R.drawable.ic_food_noitem)
                    .error(R.drawable.ic_food_noitem).into(holder.binding.ivselitemimage);
        }

        // Both branches set colour and text because holders are reused, so a row must not keep the
        // previous item's button state.
        if (datum.isadded) {
            holder.binding.txtselitemremove.getBackground()
                    .setColorFilter(Color.parseColor("#C50000"), PorterDuff.Mode.SRC_ATOP);
            holder.binding.txtselitemremove.setText("Remove");
        } else {
            holder.binding.txtselitemremove.getBackground()
                    .setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
            holder.binding.txtselitemremove.setText("Add");
        }
    }

    @Override
    public int getItemCount() {
        return localmealDetails.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AdapterMealSelectoptionsBinding binding;

        public MyViewHolder(View view) {
            super(view);

            // Fetches the binding already created for this view in onCreateViewHolder.
            binding = DataBindingUtil.bind(view);

            binding.txtselitemremove.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects where the row is now and not
            // where it was first bound.
            int mIndex = getAdapterPosition();
            Datum datum = localmealDetails.get(mIndex);

            // The datum is updated along with the button, so a later rebind shows the same state
            // without a notify call.
            if (datum.isadded) {
                datum.isadded = false;
                binding.txtselitemremove.getBackground()
                        .setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP);
                binding.txtselitemremove.setText("Add");
                if (optionCLick != null) {
                    optionCLick.onSelectOptionClick(datum, false);
                }
            } else {
                datum.isadded = true;
                binding.txtselitemremove.getBackground()
                        .setColorFilter(Color.parseColor("#C50000"), PorterDuff.Mode.SRC_ATOP);
                binding.txtselitemremove.setText("Remove");
                if (optionCLick != null) {
                    // Quantity resets to 1 on every add, but only when a callback is set.
                    datum.selectedquantity = 1;
                    optionCLick.onSelectOptionClick(datum, true);
                }
            }
        }
    }
}
