/*
 * Lists meal options as check boxes and collects the ids of options marked selected into the
 * static optselection string that MealBookFragment owns; the constructor resets that string to
 * empty. Each bind first detaches the check box's listener, applies the option's isSelected flag,
 * and then attaches a new listener that reports every later toggle, with the option id, through
 * optionclick. The string records only preselected options that have been bound; the user's own
 * toggles reach the caller through the callback.
 */
package mycc.cic.bupaconnect.MealOrder.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mycc.cic.bupaconnect.Models.DayMeal;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.BookingphoneadapterBinding;

import static mycc.cic.bupaconnect.MealOrder.MealBookFragment.optselection;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    List<DayMeal.OptionList> locallist;
    private optionclick onCheckClick;
    private Context mcnt;

    public OptionsAdapter(Context context, List<DayMeal.OptionList> list, optionclick onclick) {
        this.mcnt = context;
        this.inflater = LayoutInflater.from(context);
        locallist = list;
        this.onCheckClick = onclick;
        // Because the string is reset here, each new adapter starts collecting from empty, and any
        // id list built for an earlier adapter is lost.
        optselection = "";
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.bookingphoneadapter, parent, false);

        // The freshly inflated view has no parent yet, so getRootView returns the view itself.
        MyViewHolder holder = new MyViewHolder(view.getRootView());

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final DayMeal.OptionList optionList = locallist.get(position);
        String namevale = optionList.optionItemName;
        holder.bookingphoneadapter.usernametext.setText(namevale);

        // Clearing the listener first stops a recycled holder's old listener from firing
        // CheckSelect for its previous option when setChecked runs below.
        holder.bookingphoneadapter.checkBoxcontact.setOnCheckedChangeListener(null);
        // isSelected is a Boolean that gets unboxed here, so every option must carry a non-null
        // value.
        if (optionList.isSelected) {
            holder.bookingphoneadapter.checkBoxcontact.setChecked(true);
            // Collect the ids of preselected options as a comma-separated list
            if (optselection.length() == 0) {
                optselection = String.valueOf(optionList.optionItemId);
            } else if (!("," + optselection + ",").contains("," + optionList.optionItemId + ",")) {
                // Wrapping both sides in commas matches whole ids only. With "3,12", id 2 tests
                // ",3,12," for ",2,", is not found, and is appended to give "3,12,2". Id 12 is
                // found and skipped.
                optselection = optselection + "," + optionList.optionItemId;
            }
        } else if (!optionList.isSelected) {
            holder.bookingphoneadapter.checkBoxcontact.setChecked(false);
        }

        // The listener holds this position's option, so each toggle reports true or false with
        // that option's id; it does not change optselection.
        holder.bookingphoneadapter.checkBoxcontact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (onCheckClick != null) {
                        onCheckClick.CheckSelect(true, optionList.optionItemId);
                    }
                } else if (!isChecked) {
                    if (onCheckClick != null) {
                        onCheckClick.CheckSelect(false, optionList.optionItemId);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return locallist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The generated binding for the bookingphoneadapter layout, which gives access to
         * usernametext and checkBoxcontact.
         */
        BookingphoneadapterBinding bookingphoneadapter;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            bookingphoneadapter = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Receives each check-box toggle with its new state and the option item id.
     */
    public interface optionclick {
        void CheckSelect(boolean value, Integer optionItemId);

    }
}
