/*
 * Shows a list of SchedulerEvent items in a RecyclerView using the adapter_event layout, each row
 * giving a name, a formatted start date with optional time, a featured label and a description.
 * addAll replaces the whole list and redraws everything. Each ViewHolder listens only to its view
 * button and sends the item at its current position to the IItemClick callback supplied at
 * construction.
 */
package mycc.cic.bupaconnect.Calendar.NewChanges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Models.SchedulerEvent;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterEventBinding;
import mycc.cic.bupaconnect.utils.Common;

public class RemindersAdapter extends RecyclerView.Adapter<RemindersAdapter.ViewHolder> {

    private List<SchedulerEvent> remindersList = new ArrayList<>();
    private Context context;
    private IItemClick iItemClick;

    public interface IItemClick {
        void onEditClick(SchedulerEvent object);

        void onDeleteClick(SchedulerEvent object);

        void onViewClick(SchedulerEvent object);
    }

    public RemindersAdapter(Context context, IItemClick iItemClick) {
        this.context = context;
        this.iItemClick = iItemClick;
    }

    /**
     * Clears before copying, so each call replaces the contents; an empty list leaves the
     * RecyclerView blank.
     */
    public void addAll(List<SchedulerEvent> list) {
        remindersList.clear();
        remindersList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_event, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        SchedulerEvent reminder = remindersList.get(position);

        holder.binding.txteventname.setText(reminder.name);
        String dateSuffix = "";

        // The start date is converted from Common.selDateFormat_2 to Common.reminderFormat; a null
        // or empty date shows "--".
        if (reminder.startdate != null && reminder.startdate.length() > 0) {
            dateSuffix = Common.changeDateFormat(reminder.startdate, Common.selDateFormat_2, Common.reminderFormat);
        } else
            dateSuffix = "--";
        holder.binding.txteventdate.setText(dateSuffix);

        // The time is appended after a space, so a missing date with start time "10:00" reads "--
        // 10:00".
        if (reminder.starttime != null && reminder.starttime.length() > 0)
            holder.binding.txteventdate.setText(dateSuffix.concat(" ").concat(reminder.starttime));

        // Only the first item is marked as featured
        if (position != 0)
            holder.binding.txtfeatured.setVisibility(View.GONE);
        else
            holder.binding.txtfeatured.setVisibility(View.VISIBLE);

        // The text is cleared explicitly because a recycled holder would otherwise keep the
        // previous item's description.
        if (reminder.description != null && reminder.description.length() > 0) {
            holder.binding.txteventdesp.setText(reminder.description);
        } else {
            holder.binding.txteventdesp.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return remindersList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AdapterEventBinding binding;

        public ViewHolder(View v) {
            super(v);
            // Binding the inflated view gives typed access to the layout's child views used in
            // onBindViewHolder.
            binding = DataBindingUtil.bind(v);

            binding.btnview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION while a data change is still pending, and the guard
            // stops remindersList.get(-1) from throwing.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            switch (v.getId()) {
                case R.id.btnview:

                    iItemClick.onViewClick(remindersList.get(position));
                    break;
            }
        }
    }
}
