/*
 * Shows a checkable list of Option2 items in a RecyclerView and keeps each item's isSelected flag
 * in step with its checkbox. onBindViewHolder copies the name and flag into the row. A checkbox
 * change writes the flag back, swaps between the checked and unchecked drawables and hands the
 * whole list to the optionclick callback. The list is held by reference, so the caller sees
 * selection changes in its own objects. Building the adapter clears the shared
 * MealBookFragment.optselection string.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.Option2;
import mycc.cic.bupaconnect.MealOrder.MealBookFragment;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMealoptionsBinding;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.MyViewHolder> {
    private Context mcnt;
    List<Option2> locallist;
    private LayoutInflater inflater;
    /**
     * Optional; when it is null, selection changes update the model only.
     */
    private optionclick onCheckclick;

    public OptionsAdapter(Context cntx, List<Option2> listitems1, optionclick optionclick) {

        this.mcnt = cntx;
        inflater = LayoutInflater.from(cntx);
        this.locallist = listitems1;
        this.onCheckclick = optionclick;
        MealBookFragment.optselection = "";
    }

    public interface optionclick {
        /**
         * Receives the adapter's full list after every change, not just the changed item, so the
         * receiver must scan the isSelected flags itself.
         */
        void CheckSelect(List<Option2> locallistopt);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // just return the position as viewtype
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
            implements CompoundButton.OnCheckedChangeListener {
        AdapterMealoptionsBinding bookingphoneadapter;

        public MyViewHolder(View view) {
            super(view);
            bookingphoneadapter = DataBindingUtil.bind(view);
            // Every new row starts with the unchecked drawable; the drawable changes only inside
            // onCheckedChanged.
            bookingphoneadapter.chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            bookingphoneadapter.chkoption.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton checkbox, boolean value) {
            // The position is read when the event fires, so the flag written belongs to whichever
            // item the holder is bound to at that moment.
            int pos = getAdapterPosition();
            Option2 traveller = locallist.get(pos);
            if (value) {
                traveller.setIsSelected(true);
                bookingphoneadapter.chkoption.setButtonDrawable(R.drawable.ic_checkbox_checked);
            } else {
                traveller.setIsSelected(false);
                bookingphoneadapter.chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            }
            if (onCheckclick != null) {
                onCheckclick.CheckSelect(locallist);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.adapter_mealoptions, parent, false).getRootView());
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Option2 localuser = locallist.get(position);
        holder.bookingphoneadapter.txtoptionname.setText(localuser.getOptionItemName());
        if (localuser.getIsSelected()) {
            // The listener stays attached here, so a change of checked state during binding runs
            // onCheckedChanged, which rewrites the same flag and calls the callback.
            holder.bookingphoneadapter.chkoption.setChecked(true);
        } else {
            holder.bookingphoneadapter.chkoption.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return locallist.size();
    }
}
