/*
 * Binds parallel lists of booking ids, dates, start times and end times into rows of the
 * bookingmainadapter layout, with one row per entry of the id list. Each bind reformats the date
 * part of the stored value into a short month-name form and tints the row icon with the signed-in
 * user's theme colour. GetTimeWithAMPMFromTime does the date conversion and is public.
 */
package mycc.cic.bupaconnect.Bookingsystem.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;

public class Bookingcreateadapter extends RecyclerView.Adapter<Bookingcreateadapter.progam>
{
    Context context;
    /**
     * Parallel lists: the same index in each list describes one booking, so every list must be at
     * least as long as bookingid, which sets the row count.
     */
    ArrayList<String> bookingid,bookingdate,bookingstarttime,bookingendtime,practiceId;
    public Bookingcreateadapter(FragmentActivity activity, ArrayList<String> bookingid, ArrayList<String> bookingdate, ArrayList<String> bookingstarttime, ArrayList<String> bookingendtime, ArrayList<String> practiceId)
    {
        this.bookingid = bookingid;
        this.bookingdate = bookingdate;
        this.bookingstarttime = bookingstarttime;
        this.bookingendtime = bookingendtime;
        this.practiceId = practiceId;
        context = activity;
    }


    @Override
    public progam onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookingmainadapter, parent, false);

        progam pg = new progam(v);

        return pg;
    }

    @Override
    public void onBindViewHolder(final progam holder, final int position)
    {
        // Any exception is only printed, such as an index past the end of a shorter list or a
        // theme colour that Color.parseColor rejects. Fields set before the exception keep their
        // new text, and the rest keep what the recycled row last showed.
        try
        {

            holder.bookinidtxt.setText(bookingid.get(position));

            // Only the text before the first T is parsed, so a timestamp with a time part still
            // converts. The month number becomes its three-letter name in the default locale.
            String date = GetTimeWithAMPMFromTime(bookingdate.get(position).split("T")[0].trim().toString(), "dd-MM-yyyy", "dd-MMM-yyyy");


            holder.datetext.setText(date);


            holder.bookingstarttimetext.setText("Starts at: "+bookingstarttime.get(position));
            holder.bookingendtimetext.setText("Ends at: "+bookingendtime.get(position));
            holder.imageset.setColorFilter(Color.parseColor(MyApplication.getInstance().user.ThemeColor), PorterDuff.Mode.SRC_ATOP);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount()
    {
        return bookingid.size();
    }

    public class progam extends RecyclerView.ViewHolder
    {
        TextView bookinidtxt,datetext,bookingstarttimetext,bookingendtimetext;
        ImageView imgecemra;
        ImageView imageset;
        public progam(@NonNull View itemView)
        {
            super(itemView);
            bookinidtxt=itemView.findViewById(R.id.bookinsystemidtxt);
            datetext=itemView.findViewById(R.id.bookingdatedatetext);
            bookingstarttimetext=itemView.findViewById(R.id.bookingstarttimetext);
            bookingendtimetext=itemView.findViewById(R.id.bookingendtimetext);
            imageset=itemView.findViewById(R.id.imageset);
        }
    }

    // Reformats a date string; returns the input unchanged if it cannot be parsed
    public String GetTimeWithAMPMFromTime(String dt,String currentformate,String returnformate)
    {
        try
        {
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // into the next month or year instead of failing and falling back to the input.
            SimpleDateFormat formatter = new SimpleDateFormat(currentformate);
            Date date = formatter.parse(dt);
            SimpleDateFormat targetFormat = new SimpleDateFormat(returnformate);
            return targetFormat.format(date);

        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return dt;
        }
    }

}
