/*
 * Shows the user's vehicle bookings (VhMyOrder) and decides for each row what a tap does. The
 * constructor fixes "today" at the precision of selDateFormat_2. onBindViewHolder fills in the
 * date, time slot, driver option, status and staff-only fields, then parses the displayed date
 * back and compares it with that stored day to pick the click handler. Taps on bookings from today
 * onward go to onClick. onClick forwards approved (1) or pending (2) bookings to onBookingClick
 * and reports any other status as cancelled. Past approved or pending bookings only show a "no
 * update" message.
 */
package mycc.cic.bupaconnect.Vehicle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.AdapterDriveMybookingBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.MessageDialog;

public class MyBookingAdapter extends RecyclerView.Adapter<MyBookingAdapter.MyViewHolder> {
    /**
     * A null callback makes holder taps do nothing. The past-booking message lambda still fires,
     * since it does not check this field.
     */
    public onBookingClick bookingClick;
    /**
     * Held by reference, so addAll clears and refills the caller's own list too.
     */
    private List<VhMyOrder> localbooking;
    String crdate;
    /**
     * Fixed when the adapter is built. Every later bind compares against that day, even if the
     * date has changed since.
     */
    Date converteddate;
    public MyBookingAdapter(List<VhMyOrder> orders, onBookingClick bookingClick) {
        this.localbooking = orders;
        this.bookingClick =bookingClick;
        // today's date, truncated to the precision of the displayed date format
        Date datenow = Calendar.getInstance().getTime();
        String today = Common.selDateFormat_2.format(datenow);
        try {
            converteddate = Common.selDateFormat_2.parse(today);
        } catch (ParseException e) {
            // A failure to parse text the same format just produced is rethrown unchecked, which
            // aborts construction.
            throw new RuntimeException(e);
        }
    }

    /**
     * Passing the adapter's own list as orders empties it, because clear runs before addAll.
     */
    public void addAll(List<VhMyOrder> orders) {
        localbooking.clear();
        localbooking.addAll(orders);
        // No per-item changes are reported, so every row is rebound.
        notifyDataSetChanged();
    }
    /**
     * No click listener is attached here. Each bind installs either this holder or a message
     * lambda on crdmybooking, depending on the row's date and status.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        AdapterDriveMybookingBinding binding;

        public MyViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            VhMyOrder vhMyOrder = localbooking.get(getAdapterPosition());
            if (bookingClick != null){
                // Statuses 1 and 2 are the ones labelled Approved and Pending in onBindViewHolder.
                // Any other status is treated as cancelled.
                if (vhMyOrder.getStatus() == 1 || vhMyOrder.getStatus() ==2) {
                    bookingClick.onTileClick(vhMyOrder);
                }else{
                    MessageDialog.showCustomMessage(MainActivity.parent,"Booking Cancelled");
                }
            }
        }
    }
    public interface onBookingClick{
        void onTileClick(VhMyOrder vehicle);
    }
    @Override
    public MyBookingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_drive_mybooking, parent, false);
        return  new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VhMyOrder vhMyOrder = localbooking.get(position);
        holder.binding.txtvehiclename.setText(vhMyOrder.getResource());
        String date = vhMyOrder.getBookingDate();
        // getBookingDate must be non-null. Only the text before the first "T" is kept, so
        // "<date>T<time>" becomes "<date>". It is then converted from selDateFormat_3 to
        // selDateFormat_2.
        String[] idateSplite = date.split("T");
        String newdate = Common.changeDateFormat(idateSplite[0],Common.selDateFormat_3,Common.selDateFormat_2);
        holder.binding.txtvehicledate.setText(newdate);
        holder.binding.txtvehicletimeslots.setText(vhMyOrder.getStartTime() + " - "+vhMyOrder.getEndTime());
        if (vhMyOrder.getAdditionalNotes() != null && vhMyOrder.getAdditionalNotes().length()>0){
            holder.binding.txtbooknotes.setVisibility(View.VISIBLE);
            holder.binding.txtbooknotes.setText(vhMyOrder.getAdditionalNotes());
        }else{
            holder.binding.txtbooknotes.setVisibility(View.GONE);
        }
        if (vhMyOrder.getDriver() != null && vhMyOrder.getDriver().length()>0){
            // A driver value containing "self" in any case gives "Self Drive" plus the image, with
            // ic_no_image if the load fails. Any other non-empty value gives "Chauffeur". An empty
            // value gives a blank label. Both of the last two hide the image.
            if (vhMyOrder.getDriver().toLowerCase().contains("self")){
                holder.binding.txtvehicleoption.setText("Self Drive");
                if (vhMyOrder.getImage()!= null && vhMyOrder.getImage().length()>0){
                    holder.binding.imgvehicale.setVisibility(View.VISIBLE);
                    Glide.with(MainActivity.parent).load(vhMyOrder.getImage())
                            .error(R.drawable.ic_no_image)
                            .into(holder.binding.imgvehicale);
                }else{
                    holder.binding.imgvehicale.setVisibility(View.GONE);
                }
            }else{
                holder.binding.txtvehicleoption.setText("Chauffeur");
                holder.binding.imgvehicale.setVisibility(View.GONE);
            }
        }else{
            holder.binding.txtvehicleoption.setText("");
            holder.binding.imgvehicale.setVisibility(View.GONE);
        }
        // Status 1 and 2 share vehiclebookcolor. Every other value shows "Cancelled" in
        // holo_red_dark.
        if (vhMyOrder.getStatus() ==1){
            holder.binding.txtbookstatus.setText("Approved");
            holder.binding.txtbookstatus.setTextColor( MainActivity.parent.getResources().getColor(R.color.vehiclebookcolor));
        }else if (vhMyOrder.getStatus() ==2){
            holder.binding.txtbookstatus.setText("Pending");
            holder.binding.txtbookstatus.setTextColor(MainActivity.parent.getResources().getColor(R.color.vehiclebookcolor));
        }
        else{
            holder.binding.txtbookstatus.setText("Cancelled");
            holder.binding.txtbookstatus.setTextColor(MainActivity.parent.getResources().getColor(android.R.color.holo_red_dark));
        }
        // Only a userType of 2 with only_staff hides the option label and shows "Booked by" and
        // "Resident" when those values exist. Any other userType makes the option label visible.
        // For userType 2 without only_staff, none of these views are changed.
        if (MyApplication.localStorage.getInt("userType",0) ==2){
            if ((MyApplication.localStorage.getBoolean("only_staff",false))){
                holder.binding.txtvehicleoption.setVisibility(View.GONE);
                if (vhMyOrder.getRequestedBy() != null && vhMyOrder.getRequestedBy().length()>0){
                    holder.binding.llcreateduser.setVisibility(View.VISIBLE);
                    holder.binding.txtcreateduser.setText("Booked by : "+vhMyOrder.getRequestedBy().trim());
                }else{
                    holder.binding.llcreateduser.setVisibility(View.GONE);
                }
                if (vhMyOrder.getUserId() != null && vhMyOrder.getUserId().length()>0){
                    holder.binding.llresident.setVisibility(View.VISIBLE);
                    holder.binding.txtresidentname.setText("Resident : "+vhMyOrder.getUserId());
                }else{
                    holder.binding.llresident.setVisibility(View.GONE);
                }
            }
        }else{
            holder.binding.txtvehicleoption.setVisibility(View.VISIBLE);
        }
        // The date is read back from the TextView, so the comparison uses the selDateFormat_2 text
        // set above.
        String getbookingdate= holder.binding.txtvehicledate.getText().toString().trim();
        try {
            Date currentdate = Common.selDateFormat_2.parse(getbookingdate);
            // From today onward, the holder's onClick handles taps. Before today, status 1 or 2
            // gets the message lambda, so a status-1 booking from yesterday shows "No update has
            // been made on past bookings". Any other past status uses the holder, whose onClick
            // shows "Booking Cancelled".
            if (!currentdate.before(converteddate)){
                holder.binding.crdmybooking.setOnClickListener(holder);
            }else{
                if (vhMyOrder.getStatus()==1 || vhMyOrder.getStatus() ==2) {
                    holder.binding.crdmybooking.setOnClickListener(view ->
                            MessageDialog.showCustomMessage(MainActivity.parent, "No update has been made on past bookings"));
                }else{
                    holder.binding.crdmybooking.setOnClickListener(holder);
                }
            }
        } catch (ParseException e) {
            // If the date text cannot be parsed, this bind sets no listener, so the card keeps any
            // listener left from an earlier row.
            e.printStackTrace();
        }


    }


    @Override
    public int getItemCount() {
        return localbooking.size();
    }
}
