/*
 * Backs a list widget that asks for both normal and drop-down rows, and rowView builds both kinds
 * as the same checkbox-and-name view. Rows are reused through their data binding, and each
 * checkbox is set from its item's isSelected flag. A tap reports the new checked state and the
 * option's id to the optionclick callback. The adapter does not write the flag back itself.
 */
package mycc.cic.bupaconnect.Instantmeals.Adpaters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import mycc.cic.bupaconnect.Instantmeals.Models.Option2;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.BookingphoneadapterBinding;

public class OptionsAdapter2 extends ArrayAdapter<Option2> {
    private optionclick onCheckclick;
    /**
     * Holds only the binding of the row most recently built; each rowView call replaces it.
     */
    BookingphoneadapterBinding binding;
    LayoutInflater flater;
    List<Option2> locallist;

    public OptionsAdapter2(Context context, int resourceId, List<Option2> list, optionclick optionclick) {
        super(context, 0, list);
        flater = LayoutInflater.from(context);
        this.locallist = list;
        this.onCheckclick = optionclick;
    }

    public interface optionclick {
        void CheckSelect(boolean value, Integer optionId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowView(convertView, position, parent);
    }

    private View rowView(View convertView, int position, ViewGroup parent) {

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.bookingphoneadapter, parent, false);
        } else {
            // A recycled row already carries the binding created when it was inflated, so that
            // binding is fetched rather than inflated again.
            binding = DataBindingUtil.getBinding(convertView);
        }
        Option2 option = getItem(position);
        binding.usernametext.setText(option.getOptionItemName());
        if (option.getIsSelected()) {
            binding.checkBoxcontact.setChecked(true);
        } else {
            binding.checkBoxcontact.setChecked(false);
        }
        // report the option's new checked state
        binding.checkBoxcontact.setOnClickListener((View.OnClickListener) ((View v) -> {
            if (((CompoundButton) v).isChecked()){
                if (onCheckclick != null) {
                    onCheckclick.CheckSelect(true,option.getOptionItemId());
                }
            }else {
                if (onCheckclick != null) {
                    onCheckclick.CheckSelect(false,option.getOptionItemId());
                }
            }
        }));

        return binding.getRoot();
    }



}
