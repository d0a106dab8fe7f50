/*
 * Shows a sectioned checklist of CustomOptions: items marked "Header" draw as section titles and
 * items marked "Items" draw as checkable rows. Tapping either the checkbox or the label flips the
 * item's selected flag and swaps the checkbox drawable. It then notifies whichever callback the
 * constructor set: optionclick2 with the whole list, or singlecategory with the single item.
 * Binding detaches the checkbox listener before restoring checked state from the model, so
 * redrawing never writes the model or fires callbacks. Building the adapter clears the shared
 * MealBookFragment.optselection string.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.CustomOptions;
import mycc.cic.bupaconnect.Instantmeals.Models.Option2;
import mycc.cic.bupaconnect.MealOrder.MealBookFragment;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class OptionsTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OptionsAdapter.optionclick {
    public List<CustomOptions> locallist;
    private Context mcnt;
    /**
     * Each constructor sets one of onCheckclick and category and leaves the other null, so one
     * adapter reports changes in only one of the two forms.
     */
    private optionclick2 onCheckclick;
    private singlecategory category;
    private static final int HEADER = 0;
    private static final int OTHER = 1;
    private LayoutInflater inflater;

    public interface optionclick2 {
        /**
         * Called with the full list after every change, so the receiver must scan the selected
         * flags itself.
         */
        void CheckSelect2(List<CustomOptions> customOptions);
    }

    public interface singlecategory {
        /**
         * Called with only the item that just changed, after its flag has been updated.
         */
        void OnClickCategory(CustomOptions customOptions);
    }

    public OptionsTitleAdapter(Context cntx, List<CustomOptions> listitems1, optionclick2 optionclick) {

        this.mcnt = cntx;
        inflater = LayoutInflater.from(cntx);
        this.locallist = listitems1;
        this.onCheckclick = optionclick;
        MealBookFragment.optselection = "";
    }

    public OptionsTitleAdapter(Context cntx, List<CustomOptions> listitems1, singlecategory category) {

        this.mcnt = cntx;
        inflater = LayoutInflater.from(cntx);
        this.locallist = listitems1;
        this.category = category;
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
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because getItemViewType returns the position, viewType is a list index here, and the
        // item at that index decides the layout. Only the exact strings "Header" and "Items"
        // select a layout.
        CustomOptions customOptions = locallist.get(viewType);
        RecyclerView.ViewHolder holder = null;
        if (customOptions.getOptionheader().contentEquals("Header")) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_section, parent, false);
            holder = new ViewHolderHeader(v);
        } else if (customOptions.getOptionheader().contentEquals("Items")) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mealoptions, parent, false);
            holder = new ViewHolderComments(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomOptions o = locallist.get(position);
        if (holder instanceof ViewHolderComments) {
            ViewHolderComments notesViewHolder = (ViewHolderComments) holder;
            notesViewHolder.chtnote.setText(o.getOptionItemName());

            notesViewHolder.chkoption.setOnCheckedChangeListener(null);
            if (o.getSelected()) {
                // With the listener detached, onCheckedChanged cannot swap the drawable, so it is
                // set here to match the model.
                notesViewHolder.chkoption.setButtonDrawable(R.drawable.ic_checkbox_checked);
                // The listener is detached while binding, so setChecked does not write the model
                // or call the listeners.
                notesViewHolder.chkoption.setChecked(true);
            } else {
                notesViewHolder.chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
                notesViewHolder.chkoption.setChecked(false);
            }
            // Reattached only after the state is set, so that later user taps reach
            // CustomCategories.
            notesViewHolder.chkoption.setOnCheckedChangeListener(notesViewHolder);

        } else if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader notesViewHolder = (ViewHolderHeader) holder;
            // Header rows reuse the item name field as the section title and have no checkbox or
            // click handling.
            notesViewHolder.header.setText(o.getOptionItemName());
        }
    }

    @Override
    public int getItemCount() {
        return locallist.size();
    }

    @Override
    public void CheckSelect(List<Option2> locallistopt) {

    }


    public class ViewHolderHeader extends RecyclerView.ViewHolder {
        public CustomTextView header;

        public ViewHolderHeader(View itemView) {
            super(itemView);

            header = (CustomTextView) itemView.findViewById(R.id.tvSectionTitle);
        }
    }

    public class ViewHolderComments extends RecyclerView.ViewHolder implements
            CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        public CustomTextView chtnote;
        public AppCompatCheckBox chkoption;

        public ViewHolderComments(View view) {
            super(view);
            chkoption = (AppCompatCheckBox) view.findViewById(R.id.chkoption);
            chtnote = (CustomTextView) view.findViewById(R.id.txtoptionname);
            chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            // onBindViewHolder briefly replaces this listener and then restores it.
            chkoption.setOnCheckedChangeListener(this);
            // The label has its own click path, Cust1, which flips the flag based on the model
            // rather than on a checkbox event.
            chtnote.setOnClickListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton checkbox, boolean value) {
            CustomCategories(value);
        }

        private void CustomCategories(boolean value) {
            // The position is read when the event fires, so the flag written belongs to the item
            // the holder is currently bound to. Example: unchecking the box on the row at index 3
            // marks locallist.get(3) unselected, then sends either the whole list or that one item
            // to the callback.
            int pos = getAdapterPosition();
            CustomOptions traveller = locallist.get(pos);
            if (value) {
                traveller.setSelected(true);
                chkoption.setButtonDrawable(R.drawable.ic_checkbox_checked);
            } else {
                traveller.setSelected(false);
                chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            }

            if (onCheckclick != null) {
                onCheckclick.CheckSelect2(locallist);
            }
            if (category != null) {
                category.OnClickCategory(traveller);
            }
        }

        @Override
        public void onClick(View v) {
            Cust1();
        }

        /**
         * A label tap flips the flag from the model's current value and swaps the drawable. The
         * checkbox's own checked state is synced without running onCheckedChanged.
         */
        private void Cust1() {
            CustomOptions so = OptionsTitleAdapter.this.locallist.get(getAdapterPosition());
            if (!so.getSelected()) {
                so.setSelected(true);
                chkoption.setButtonDrawable(R.drawable.ic_checkbox_checked);
            } else {
                so.setSelected(false);
                chkoption.setButtonDrawable(R.drawable.ic_checkbox_unchecked);
            }
            // Without this detach, setChecked would run onCheckedChanged and send the same change
            // to the callbacks a second time.
            chkoption.setOnCheckedChangeListener(null);
            chkoption.setChecked(so.getSelected());
            chkoption.setOnCheckedChangeListener(this);
            if (onCheckclick != null) {
                onCheckclick.CheckSelect2(locallist);
            }
            if (category != null) {
                category.OnClickCategory(so);
            }
        }

    }
}
