/*
 * Binds vehicle time slots to rows that show the slot's date and time. It greys out slots dated
 * today whose time has passed, and blocks selecting them with a message. The current date and time
 * are captured once in the constructor and used for every bind. Taps on selectable rows go through
 * MyViewHolder to the onTimeClick listener with the tapped slot.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterTimeslotBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.MessageDialog;

public class SlotAdapter extends RecyclerView.Adapter<SlotAdapter.MyViewHolder> {
    private onTimeClick onTimeClick1;
    private List<Vehicletime> localtimeslot;
    private Context mcnt;
    String crdate;
    Date crtime;

    public SlotAdapter(Context cnt, List<Vehicletime> slots, onTimeClick onTimeClick) {
        this.mcnt = cnt;
        this.localtimeslot = slots;
        this.onTimeClick1 = onTimeClick;
        // Now is split into a date string and a time parsed back from timeFormat, so slot times
        // compare as time of day alone; both stay fixed for the adapter's lifetime.
        Calendar c = Calendar.getInstance();
        Date time = c.getTime();
        crdate = Common.selDateFormat_2.format(time);
        String crtt = Common.timeFormat.format(time);
        try {
            crtime = Common.timeFormat.parse(crtt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces contents in place; TimeSlotFragment hands the constructor a copy, so the calendar's
     * slot list is left as it is.
     */
    public void addAll(List<Vehicletime> expertSlots) {
        localtimeslot.clear();
        localtimeslot.addAll(expertSlots);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_timeslot, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Vehicletime vehicletime = localtimeslot.get(position);


        // A slot without a booking date shows "--", which never equals today's date string, so it
        // gets the normal styling.
        String strdate = "--";
        if (vehicletime.getBookingDate() != null && vehicletime.getBookingDate().length() > 0) {
            String strt = vehicletime.getBookingDate().split("T")[0];
            strdate = Common.changeDateFormat(strt, Common.selDateFormat_3, Common.selDateFormat_2);
        }
        holder.binding.txtvehicledate.setText(strdate.trim());


        // Slots for today that have already passed are greyed out and not selectable
        if (crdate.contentEquals(strdate.trim())) {
            if (vehicletime.getStartTime().length() > 0) {
                // The piece after the first dash is parsed and compared with now; for a value like
                // "09:00-10:00" that piece is "10:00".
                String slotime = vehicletime.getStartTime().split("-")[1];
                Date tt = null;
                try {
                    tt = Common.timeFormat.parse(slotime);
                    // A slot whose parsed time equals the captured time counts as passed; its
                    // click shows a message instead of reaching the listener.
                    if (tt.before(crtime) || tt.equals(crtime)) {
                        holder.binding.txtvehicletimeslots.setTextColor(MainActivity.parent.getResources().getColor(R.color.grey_40));
                        holder.binding.icTimeslots.setImageResource(R.drawable.ic_time_grey);
                        holder.binding.icVehicledate.setImageResource(R.drawable.ic_calendar_vehicle_grey);
                        holder.binding.txtvehicledate.setTextColor(MainActivity.parent.getResources().getColor(R.color.grey_40));
                        holder.binding.llslots.setOnClickListener(view -> {
                            MessageDialog.showCustomMessage(MainActivity.parent, "Slot time should be greater than current time");

                        });
                    } else {
                        CustomTilechange(holder, R.color.black, R.drawable.ic_time_1, R.drawable.ic_calendar_vehicle);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        } else {
            CustomTilechange(holder, R.color.black, R.drawable.ic_time_1, R.drawable.ic_calendar_vehicle);
        }

        String croptime = vehicletime.getStartTime();
        holder.binding.txtvehicletimeslots.setText(croptime);


    }

    /**
     * Resetting colours, icons and the click listener matters because holders are recycled, and
     * one that showed a passed slot would otherwise keep its grey look and blocking listener.
     */
    private static void CustomTilechange(MyViewHolder holder, int color, int timeIcon, int dateIcon) {
        holder.binding.txtvehicletimeslots.setTextColor(MainActivity.parent.getResources().getColor(color));
        holder.binding.icTimeslots.setImageResource(timeIcon);
        holder.binding.icVehicledate.setImageResource(dateIcon);
        holder.binding.txtvehicledate.setTextColor(MainActivity.parent.getResources().getColor(color));
        holder.binding.llslots.setOnClickListener(holder);

    }

    @Override
    public int getItemCount() {
        return localtimeslot.size();
    }

    /**
     * Implemented by the hosting screen to receive the slot a user taps.
     */
    public interface onTimeClick {

        void onTileCLick(Vehicletime vehicletime);

    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AdapterTimeslotBinding binding;

        public MyViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            // NO_POSITION occurs while the row is being removed or the adapter is updating, so the
            // tap is ignored instead of reading a wrong index.
            if (pos == RecyclerView.NO_POSITION) return;
            Vehicletime vehicletime = localtimeslot.get(pos);
            if (onTimeClick1 != null)
                onTimeClick1.onTileCLick(vehicletime);
        }
    }
}
