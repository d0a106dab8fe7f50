/*
 * Shows resident dietary options as rows with a custom checkbox drawable and lets the user toggle
 * each one. The adapter keeps the caller's list by reference, so the selected flags changed by row
 * clicks are visible in that same list. After every toggle the whole list is handed to the
 * oncheckclick callback. Binding reads each item's selected flag to pick both the drawable and the
 * checked state, while a click flips the flag and swaps only the drawable on the visible row.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.MyOrder.ResidentDietaryInfo;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterMealoptionsBinding;

public class DietaryAdapter extends RecyclerView.Adapter<DietaryAdapter.MyViewHolder> {
    /**
     * Optional; with a null listener, clicks still toggle selection but nobody is notified.
     */
    private oncheckclick checkListener;

    public DietaryAdapter(List<ResidentDietaryInfo> mainlist, oncheckclick checkListener) {
        listeditems = mainlist;
        this.checkListener = checkListener;
    }

    /**
     * Receives the full list rather than the changed item, so the receiver has to scan the
     * selected flags itself.
     */
    public interface oncheckclick {
        void CheckClick(List<ResidentDietaryInfo> dietaryInfoslist);
    }

    List<ResidentDietaryInfo> listeditems;

    @NonNull
    @Override
    public DietaryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdapterMealoptionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_mealoptions, parent, false);
        return new MyViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull DietaryAdapter.MyViewHolder holder, int position) {
        ResidentDietaryInfo model = listeditems.get(position);
        holder.binding.txtoptionname.setText(model.getDietaryInfoName());
        // Both the drawable and the checked state are set on every bind because a recycled row
        // still shows the previous item's look.
        if (model.getSelected()) {
            holder.binding.chkoption.setButtonDrawable(R.drawable.ic_checkbox_checked);
            holder.binding.chkoption.setChecked(true);
        } else {
            holder.binding.chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            holder.binding.chkoption.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return listeditems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterMealoptionsBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The listener sits on the row layout, so tapping anywhere in the row toggles the
            // option.
            binding.lllayoutclick.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            ResidentDietaryInfo model = listeditems.get(position);
            // Only the button drawable changes here; the checked state catches up the next time
            // this row is bound.
            if (!model.getSelected()) {
                model.setSelected(true);
                binding.chkoption.setButtonDrawable(R.drawable.ic_checkbox_checked);
            } else {
                model.setSelected(false);
                binding.chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            }
            if (checkListener != null) {
                checkListener.CheckClick(listeditems);
            }
        }
    }
}
