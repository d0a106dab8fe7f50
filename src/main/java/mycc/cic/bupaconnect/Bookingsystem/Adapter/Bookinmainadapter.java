/*
 * Shows a list of bookings as RecyclerView rows, reading from parallel string lists where index i
 * of each list belongs to booking i. Each bound row shows the ID, the date part of the date value,
 * a coloured status, start and end times, an optional participant name and a calendar icon tinted
 * with the stored "theme" colour. Taps on the cancel button and on the row go to the
 * BookingMainAdaClick callback with the row position, filtered by status text. A cancel tap also
 * records a "CancelVisit" user action. A static helper checks whether the current time is still
 * more than 10 minutes before a given time.
 */
package mycc.cic.bupaconnect.Bookingsystem.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

/**
 * Implements IParserListener so it can pass itself to Common.CallUserActions; the four callbacks
 * are empty, so any response is ignored.
 */
public class Bookinmainadapter extends RecyclerView.Adapter<Bookinmainadapter.progam> implements IParserListener {
    /**
     * The constructor stores the caller's list objects, not copies, so the adapter sees later
     * changes to them on the next bind.
     */
    ArrayList<String> bookingid;
    ArrayList<String> bookingdate;
    ArrayList<String> bookingstatus;
    ArrayList<String> bookingstarttime;
    ArrayList<String> bookingendtime;
        ArrayList<String> practiceId;
    BookingMainAdaClick bookingMainAdaClick;
    ArrayList<String> participantNames;
    /**
     * For each row, a value containing "1" hides the cancel button and any other value shows it.
     */
    ArrayList<String> cancelbuttonshow;
    Context context;
    LocalStorage localStorage;

    public Bookinmainadapter(FragmentActivity bookingsystemMain, ArrayList<String> bookingid, ArrayList<String> bookingdate, ArrayList<String> bookingstatus,
                             ArrayList<String> prectid, ArrayList<String> bookingstarttime, ArrayList<String> bookingendtime, ArrayList<String> cancelbuttonshow,
                             BookingMainAdaClick bookingMainAdaClick, ArrayList<String> participantNames) {
        this.bookingid = bookingid;
        this.bookingdate = bookingdate;
        this.bookingstatus = bookingstatus;
        this.bookingstarttime = bookingstarttime;
        this.bookingendtime = bookingendtime;
        this.practiceId = prectid;
        this.cancelbuttonshow = cancelbuttonshow;
        this.context = bookingsystemMain;
        this.bookingMainAdaClick = bookingMainAdaClick;

        this.participantNames = participantNames;


        // The progam constructor reads this outer field, so it must be set here, before any holder
        // is created.
        localStorage = LocalStorage.getInstance(context);
    }

    @NonNull
    @Override
    public progam onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookingadapter, parent, false);
        return new progam(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull progam holder, int position) {
        // The whole bind runs inside this try; an exception, such as a list shorter than
        // bookingid, is printed and the row keeps whatever views it had not yet reached.
        try {
            holder.bookinidtxt.setText("ID : " + bookingid.get(position));
            String fullDate = bookingdate.get(position);

            String participantName = participantNames.get(position);
            // Hides the participant line when the value is empty or is the literal text "null" in
            // any case.
            if (participantName.equalsIgnoreCase("null") || participantName.length() <= 0) {
                holder.participantlayout.setVisibility(View.GONE);
            } else {
                holder.participantlayout.setVisibility(View.VISIBLE);
                holder.participantname.setText(participantName);
            }
            // Keeps only the text before the first "T", so a date-time value shows just its date;
            // a value without "T" is shown whole after trimming.
            String date = fullDate.split("T")[0].trim().toString();
            holder.datetext.setText(date);
            // Status is matched ignoring case; any value other than Approved, Pending or
            // Cancelled, including an empty one, is shown as "Rejected".
            if (bookingstatus.get(position).equalsIgnoreCase("Approved")) {
                holder.bookingstatustext.setText("Approved");
                holder.bookingstatustext.setTextColor(Color.parseColor("#3D9F29"));

            } else if (bookingstatus.get(position).equalsIgnoreCase("Pending")) {
                holder.bookingstatustext.setText("Pending");
                holder.bookingstatustext.setTextColor(Color.parseColor("#FA9E98"));

            } else if (bookingstatus.get(position).equalsIgnoreCase("Cancelled")) {
                holder.bookingstatustext.setText("Cancelled");
                holder.bookingstatustext.setTextColor(Color.parseColor("#D22929"));
                holder.bookingcancelbutton.setVisibility(View.INVISIBLE);
            } else {
                holder.bookingstatustext.setText("Rejected");
                holder.bookingstatustext.setTextColor(Color.parseColor("#D22929"));
                holder.bookingcancelbutton.setVisibility(View.INVISIBLE);
            }
            holder.bookingstarttimetext.setText(bookingstarttime.get(position));
            holder.bookingendtimetext.setText(bookingendtime.get(position));

            // The listener uses the position captured at bind time. It uses case-sensitive
            // contains, so the callback fires only if the status text contains neither "Rejected"
            // nor "Cancelled". The visit is recorded on every tap.
            holder.bookingcancelbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bookingstatus.get(position).contains("Rejected")) {
                        if (!bookingstatus.get(position).contains("Cancelled")) {
                            bookingMainAdaClick.onCanclebuttonclick(position);
                        }
                    }
                    RecordVisits("CancelVisit");
                }
            });

            // A row tap reaches the callback only when the status contains none of "Rejected",
            // "Cancelled" or "Approved", for example "Pending".
            holder.llMaincontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!bookingstatus.get(position).contains("Rejected")) {
                        if (!bookingstatus.get(position).contains("Cancelled")) {
                            if (!bookingstatus.get(position).contains("Approved")) {
                                bookingMainAdaClick.onMainbuttonclick(position);
                            }
                        }
                    }
                }
            });
            // This runs after the status branch, so it sets the button's final visibility; a
            // Cancelled row whose flag lacks "1" still shows the button.
            if(cancelbuttonshow.get(position).contains("1")){
                holder.bookingcancelbutton.setVisibility(View.INVISIBLE);
            }else{
                holder.bookingcancelbutton.setVisibility(View.VISIBLE);
            }
            // The theme string is read on every bind, so rebound rows pick up a changed theme
            // colour for the icon.
            holder.imageclandericon.setColorFilter(Color.parseColor(localStorage.getString("theme","")), PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the label under the "Virtual Visit" category, passing this adapter as the response
     * listener.
     */
    private void RecordVisits(String lable) {
        Common.CallUserActions(lable, "Virtual Visit", MainActivity.parent, this);
    }

    @Override
    public int getItemCount() {
        // The row count comes from bookingid alone; every other list must be at least this long.
        return bookingid.size();
    }

    /**
     * Both methods receive the adapter position captured when the row was bound.
     */
    public interface BookingMainAdaClick {
        void onCanclebuttonclick(int position);

        void onMainbuttonclick(int position);
    }

    @Override
    public void successResponse(int requestID, Object body) {

    }

    @Override
    public void unSuccessResponse(int requestID, Object body) {

    }

    @Override
    public void noInternetConnection(int requestID) {

    }

    @Override
    public void errorResponse(int requestID, String err) {

    }

    /**
     * Looks up the row's views once per holder, so binding only sets their contents.
     */
    public class progam extends RecyclerView.ViewHolder {
        TextView bookinidtxt;
        TextView datetext;
        TextView bookingstatustext;
        TextView bookingendtimetext;
        TextView bookingstarttimetext;
        TextView bookingcancelbutton;
        ImageView imgecemra, imageclandericon;
        LinearLayout participantlayout, llMaincontent;
        TextView participantname;

        public progam(@NonNull View itemView) {
            super(itemView);
            bookinidtxt = (TextView) itemView.findViewById(R.id.bookinsystemidtxt);
            datetext = (TextView) itemView.findViewById(R.id.bookingdatedatetext);
            bookingstatustext = (TextView) itemView.findViewById(R.id.bookingstatustext);
            bookingendtimetext = (TextView) itemView.findViewById(R.id.bookingendtimetext);
            bookingstarttimetext = (TextView) itemView.findViewById(R.id.bookingstarttimetext);
            bookingcancelbutton = (TextView) itemView.findViewById(R.id.bookingcancelbutton);
            imageclandericon=(ImageView)itemView.findViewById(R.id.imageclandericon);

            participantlayout = (LinearLayout) itemView.findViewById(R.id.participantlayout);
            participantname = (TextView) itemView.findViewById(R.id.participantname);
            llMaincontent = (LinearLayout) itemView.findViewById(R.id.llMaincontent);
            // The theme is read only when the holder is created, so an existing holder's cancel
            // button keeps its old tint after the theme changes; an empty theme leaves the
            // background untinted.
            if (localStorage.getString("theme","")!=null&&localStorage.getString("theme","").length()>0) {
                bookingcancelbutton.getBackground().setColorFilter(Color.parseColor(localStorage.getString("theme","")), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Parses setdate as "yyyy-MM-dd hh:mm aa" (12-hour clock with AM/PM) and subtracts 10 minutes.
     * It returns the text "true" while now is earlier than that limit, "false" otherwise, and "no
     * value" if parsing fails. For example, with setdate at 10:30 AM the limit is 10:20 AM: at
     * 10:15 AM the result is "true", and at 10:20 AM it is "false".
     */
    public static String getTimeBefore10minutes(String setdate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");
        String before = "";
        try {
            // Subtracting minutes moves the same instant whatever zone the calendar has; only
            // dateFormat2's zone decides how the result is written.
            TimeZone t = TimeZone.getTimeZone("Asia/Calcutta");
            Calendar calendar = new GregorianCalendar(t);
            Date date = formatter.parse(setdate);
            calendar.setTime(date);


            calendar.add(Calendar.MINUTE, -10);

            SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd hh:mm aa");
            dateFormat2.setTimeZone(TimeZone.getDefault());
            // The limit is written in the default zone, like "now" below. Both are read back by
            // formatter, so the comparison is between the two wall-clock readings.
            before = dateFormat2.format(calendar.getTime());

            SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.getDefault());
            // Formatting to minutes drops the seconds, so at 10:19:59 "now" counts as 10:19 when
            // compared.
            String nowtime = dateFormat3.format(new Date());


            Date expiry = formatter.parse(nowtime);
            Date lastTime = formatter.parse(before);

            //true while now is still earlier than 10 minutes before the given time
            if (expiry.before(lastTime))
                return "true";
            else
                return "false";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Reached only when one of the parse calls throws.
        return "no value";
    }
}
