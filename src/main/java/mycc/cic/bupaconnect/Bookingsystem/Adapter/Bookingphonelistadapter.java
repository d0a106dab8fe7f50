/*
 * Shows the selected participants from a Phonename list. Entries whose check value is false stay
 * in the list, but their rows are collapsed, so only checked contacts appear. The remove button
 * writes an unchecked copy of the entry back into the same list object the caller passed in,
 * redraws every row and logs a RemoveParticipant user action through Common.CallUserActions. The
 * adapter is itself the response listener for that call, and all four of its callbacks do nothing.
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

import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.Bookingsystem.Model.Phonename;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;

public class Bookingphonelistadapter extends RecyclerView.Adapter<Bookingphonelistadapter.progam> implements IParserListener {
    Context context;
    List<Phonename> addressBooks1;

    public Bookingphonelistadapter(Context applicationContext, List<Phonename> addressBooks1)
    {
        this.context = applicationContext;
        this.addressBooks1 = addressBooks1;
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
            // Unchecked rows are set to GONE rather than removed, so getItemCount still counts
            // them and positions stay equal to indexes in the caller's list.
            if(addressBooks1.get(position).getcheckvalue())
            {
                holder.mainlayoutlist.setVisibility(holder.mainlayoutlist.VISIBLE);
                String name = addressBooks1.get(position).getName();
                // An empty name or the literal text "null" shows as N/A. Only the name is set
                // here; the phone number view is never written by this adapter.
                if (name != null && name.length() > 0 && !name.equals("null")) {
                    // nothing
                } else {
                    name = "N/A";
                }
                holder.usernametext.setText(name);
            }else
            {
                holder.mainlayoutlist.setVisibility(holder.mainlayoutlist.GONE);
            }
            holder.removedlistbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String firstname = addressBooks1.get(position).getfirstName();
                    String lastname = addressBooks1.get(position).getlastName();
                    String userid = addressBooks1.get(position).getuserid();
                    int val = addressBooks1.get(position).getval();
                    String imgurl = addressBooks1.get(position).getimageurl();
                    // Both the check value and the old check value are reset to false. The other
                    // fields are copied, so the entry keeps its user id and val.
                    addressBooks1.set(position,new Phonename(firstname,lastname,userid,false,val,imgurl,false));
                    // A full refresh rebinds every row, which collapses this one because its check
                    // value is now false.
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
        // The label is sent under the AddParticipants group with MainActivity.parent as context.
        // Any reply goes to the empty callbacks below.
        Common.CallUserActions(lable, "AddParticipants", MainActivity.parent, this);
    }

    @Override
    public int getItemCount()
    {
        return addressBooks1.size();
    }

    public class progam extends RecyclerView.ViewHolder
    {
        TextView usernametext,phonenumbertext,removedlistbutton;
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
