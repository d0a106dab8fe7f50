/*
 * Shows participants from two parallel lists, holding a display name and a user id for each index,
 * with a remove button on each row. Removal deletes the entry at the row's position from the
 * static fullname and userid lists on Updatebooking, refreshes every row and logs a
 * RemoveParticipant user action. This adapter is the response listener for that action, and its
 * callbacks do nothing.
 */
package mycc.cic.bupaconnect.Bookingsystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Bookingsystem.Updatebooking;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;

public class Bookingphonelistadapter1 extends RecyclerView.Adapter<Bookingphonelistadapter1.progam> implements IParserListener {
    Context context;
    /**
     * Parallel lists: index i in fullname names the user at index i in userid. userid sets the row
     * count, so fullname must be at least as long.
     */
    ArrayList<String> fullname,userid;

    public Bookingphonelistadapter1(Context applicationContext, ArrayList<String> fullname, ArrayList<String> userid)
    {
        this.context = applicationContext;
        this.fullname = fullname;
        this.userid = userid;
    }


    @Override
    public progam onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookingphonelistadapter, parent, false);

        progam pg = new progam(v);

        return pg;
    }

    @Override
    public void onBindViewHolder(final progam holder, final int position)
    {
        try
        {

                holder.mainlayoutlist.setVisibility(holder.mainlayoutlist.VISIBLE);
                String name = fullname.get(position);
                // A null, empty or any-case "null" name shows as N/A. The phone number text is
                // cleared on each bind so a recycled row shows none.
                if (name != null && name.length() > 0 && !name.equalsIgnoreCase("null"))
                {

                } else
                {
                    name = "N/A";
                }
                holder.usernametext.setText(name);
                holder.phonenumbertext.setText("");

            holder.removedlistbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Both static lists are edited together so they stay aligned. The row count
                    // only shrinks if the constructor received those same list objects.
                    Updatebooking.fullname.remove(position);
                    Updatebooking.userid.remove(position);
                    // Rebinding all rows refreshes the captured positions, since every row after
                    // the removed one has moved up by one.
                    notifyDataSetChanged();
                    RecordVisits("RemoveParticipant");
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void RecordVisits(String lable)
    {
        Common.CallUserActions(lable, "AddParticipants", MainActivity.parent, this);
    }

    @Override
    public int getItemCount()
    {
        return userid.size();
    }

    public class progam extends RecyclerView.ViewHolder
    {
        TextView usernametext;
        TextView phonenumbertext;
        TextView removedlistbutton;
        LinearLayout mainlayoutlist;
        public progam(@NonNull View itemView)
        {
            super(itemView);
            usernametext=itemView.findViewById(R.id.usernametext);
            phonenumbertext=itemView.findViewById(R.id.phonenumbertext);
            removedlistbutton =itemView.findViewById(R.id.removedlistbutton);
            mainlayoutlist=itemView.findViewById(R.id.mainlayoutlist);

        }
    }

    @Override
    public void successResponse(int requestCode, Object response)
    {

    }

    @Override
    public void unSuccessResponse(int requestCode, Object response)
    {

    }

    @Override
    public void noInternetConnection(int requestCode)
    {

    }

    @Override
    public void errorResponse(int requestCode, String error)
    {

    }
}
