/*
 * Shows CategData categories as checkbox rows, drawing each one checked, unchecked or greyed out
 * from its isIsselected and available flags. A tap on the checkbox or the name changes no flag
 * here. Instead it passes the whole list and the tapped position to optionclick2. The row's look
 * follows the model again the next time it is bound. Building the adapter clears the shared
 * MealBookFragment.optselection string.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.Option2;
import mycc.cic.bupaconnect.MealOrder.MealBookFragment;
import mycc.cic.bupaconnect.Models.CategData;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class SelectCategoryAdapter extends RecyclerView.Adapter<SelectCategoryAdapter.ViewHolderComments>
        implements OptionsAdapter.optionclick {
    public List<CategData> locallist;
    private Context mcnt;
    private optionclick2 onCheckclick;
    private static final int HEADER = 0;
    private static final int OTHER = 1;
    private LayoutInflater inflater;

    public interface optionclick2 {
        /**
         * Gets the whole list and the tapped index; any change to the selection flags must be made
         * by the receiver.
         */
        void CheckSelect2(List<CategData> customOptions, int position);
    }

    public SelectCategoryAdapter(Context cntx, List<CategData> listitems1, optionclick2 optionclick) {

        this.mcnt = cntx;
        inflater = LayoutInflater.from(cntx);
        this.locallist = listitems1;
        this.onCheckclick = optionclick;
        MealBookFragment.optselection = "";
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

    @NonNull
    @Override
    public ViewHolderComments onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mealoptions, parent, false);
        return new ViewHolderComments(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderComments holder, int position) {
        CategData o = locallist.get(position);
        holder.chtnote.setText(o.getCategoryName());
        if (o.isIsselected()) {
            holder.chkoption.setButtonDrawable(R.drawable.ic_checkbox_checked);
            // A click listener does not fire on setChecked, so binding reports nothing to the
            // callback.
            holder.chkoption.setChecked(true);
        } else {
            holder.chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            holder.chkoption.setChecked(false);
        }
        // Availability is applied after selection. An available row keeps the drawable that
        // matches its selected flag. An unavailable row gets the grey unchecked drawable even if
        // selected, with both views disabled and grey text.
        if (o.getAvailable()) {
            if (o.isIsselected()) {
                holder.chkoption.setButtonDrawable(R.drawable.ic_checkbox_checked);
            } else {
                holder.chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            }
            holder.chkoption.setEnabled(true);
            holder.chtnote.setEnabled(true);
            holder.chtnote.setTextColor(mcnt.getResources().getColor(R.color.black));

        } else {
            holder.chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked_grey);
            // Disabled views do not deliver clicks, so taps on an unavailable row never reach
            // onClick.
            holder.chkoption.setEnabled(false);
            holder.chtnote.setEnabled(false);
            holder.chtnote.setTextColor(mcnt.getResources().getColor(R.color.grey_40));

        }

    }

    @Override
    public int getItemCount() {
        return locallist.size();
    }

    @Override
    public void CheckSelect(List<Option2> locallistopt) {

    }


    public class ViewHolderComments extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomTextView chtnote;
        public AppCompatCheckBox chkoption;

        public ViewHolderComments(View view) {
            super(view);
            chkoption = (AppCompatCheckBox) view.findViewById(R.id.chkoption);
            chtnote = (CustomTextView) view.findViewById(R.id.txtoptionname);
            chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            chkoption.setOnClickListener(this);
            chtnote.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The checkbox and the name share this listener; the id check limits the callback to
            // those two views.
            if (id == R.id.chkoption || id == R.id.txtoptionname) {

                CustomCategories();
            }
        }

        private void CustomCategories() {
            // Tapping the checkbox toggles its checked state before this runs, but the model flag
            // is not touched here.
            int pos = getAdapterPosition();
            if (onCheckclick != null) {
                onCheckclick.CheckSelect2(locallist, pos);
            }
        }
    }
}
