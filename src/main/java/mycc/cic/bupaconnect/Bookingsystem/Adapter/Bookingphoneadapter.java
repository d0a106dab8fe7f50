/*
 * Lists contacts as rows with a name, a circular photo and a check box, and lets the user narrow
 * the rows by name through getFilter. It keeps two lists: addressBooks1 is what the rows show, and
 * addressListFiltered is the full list that filtering searches. Ticking a box replaces the contact
 * with a copy carrying the new check state in both lists, so a selection made while filtered
 * survives when the query is cleared. Filter results also show or hide the static no-match text on
 * Updatebooking.
 */
package mycc.cic.bupaconnect.Bookingsystem.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Bookingsystem.Model.Phonename;
import mycc.cic.bupaconnect.Bookingsystem.Updatebooking;
import mycc.cic.bupaconnect.R;

public class Bookingphoneadapter extends RecyclerView.Adapter<Bookingphoneadapter.progam> implements Filterable
{
    Context context;
    List<Phonename> addressBooks1;

    /**
     * This is the full list that filtering searches. It starts as the same list object as
     * addressBooks1, so until the first filter result is published, both writes in the click
     * handler hit one list. Each entry's val is used as its index here.
     */
    private List<Phonename> addressListFiltered;
    public Bookingphoneadapter(Context applicationContext, List<Phonename> addressBooks1)
    {
        this.context = applicationContext;
        this.addressBooks1 = addressBooks1;
        this.addressListFiltered = addressBooks1;
    }


    @Override
    public progam onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_contactadapter, parent, false);

        progam pg = new progam(v);

        return pg;
    }

    @Override
    public void onBindViewHolder(final progam holder, final int position)
    {
        try
        {
            String name = addressBooks1.get(position).getName();
            // An empty name or the literal text "null" shows as N/A.
            if (name != null && name.length() > 0 && !name.equals("null")) {
                // nothing
            } else {
                name = "N/A";
            }
            holder.usernametext.setText(name);

            holder.checkBoxcontact.setVisibility(holder.checkBoxcontact.VISIBLE);
            // The check state is set from the model on every bind, because a recycled row would
            // otherwise keep the previous contact's tick.
            if(addressBooks1.get(position).getcheckvalue())
            {
                holder.checkBoxcontact.setChecked(true);
            }
            else
            {
                holder.checkBoxcontact.setChecked(false);
            }
            String imgurl = addressBooks1.get(position).getimageurl();
            // An image URL of "0" counts as no photo, as does a null or empty one.
            if (imgurl != null && imgurl.length() != 0 && !imgurl.equalsIgnoreCase("0"))
            {
                Glide.with(context).load(imgurl).asBitmap().centerCrop().into(new BitmapImageViewTarget(holder.iv_user_photo)
                {
                    @Override
                    protected void setResource(Bitmap resource)
                    {
                        // The loaded bitmap is wrapped in a circular drawable instead of being set
                        // directly, which is why setResource is overridden.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.iv_user_photo.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }
            else
            {
                // Clearing any pending load stops a request started for an earlier contact in this
                // recycled row from later replacing the default picture.
                Glide.clear(holder.iv_user_photo);
                holder.iv_user_photo.setImageResource(R.drawable.defaultuserchat);
            }



            // position is the row's index in the shown list at bind time. Each filter publish
            // calls notifyDataSetChanged, which rebinds every row and so refreshes the captured
            // index.
            holder.checkBoxcontact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String firstname = addressBooks1.get(position).getfirstName();
                    String lastname = addressBooks1.get(position).getlastName();
                    String uuid = addressBooks1.get(position).getuserid();
                    int val = addressBooks1.get(position).getval();
                     String imgurl = addressBooks1.get(position).getimageurl();
                    boolean oldval = addressBooks1.get(position).getoldcheckvalue();
                    CompoundButton cb = (CompoundButton) v;
                    if(cb.isChecked())
                    {
                        addressBooks1.set(position,new Phonename(firstname,lastname,uuid,true,val ,imgurl,oldval));
                        // The full list is indexed by val rather than position because filtering
                        // shifts positions. If a query leaves one row at position 0 whose val is
                        // 5, entry 0 of the shown list and entry 5 of the full list are both
                        // replaced.
                        addressListFiltered.set(val,new Phonename(firstname,lastname,uuid,true,val ,imgurl,oldval));
                    }
                    else
                    {
                        addressBooks1.set(position,new Phonename(firstname,lastname,uuid,false,val ,imgurl,oldval));
                        addressListFiltered.set(val,new Phonename(firstname,lastname,uuid,false,val ,imgurl,oldval));
                    }
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount()
    {
        return addressBooks1.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs off the main thread. An empty query returns the full list
                // object itself, not a copy, so the shown list again becomes that same object.
                String charString = charSequence.toString();
                List<Phonename> resultList;
                if (charString.isEmpty()) {
                    resultList = addressListFiltered;
                } else {
                    List<Phonename> filteredList = new ArrayList<>();
                    for (Phonename row : addressListFiltered) {

                        // name match condition
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread and swaps the shown list for the result.
                // An empty result shows the no-match message on Updatebooking's static text view;
                // any other result hides it.
                addressBooks1 = (ArrayList<Phonename>) filterResults.values;
                if(addressBooks1.size()==0)
                {
                    Updatebooking.notmatchtext.setVisibility(Updatebooking.notmatchtext.VISIBLE);
                    Updatebooking.notmatchtext.setText("No matches found");
                }
                else
                {
                    Updatebooking.notmatchtext.setVisibility(Updatebooking.notmatchtext.GONE);
                }

                //refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    public class progam extends RecyclerView.ViewHolder
    {
        TextView usernametext;
        CheckBox checkBoxcontact;
        ImageView iv_user_photo;

        public progam(@NonNull View itemView)
        {
            super(itemView);
            usernametext=(TextView) itemView.findViewById(R.id.tv_user_name);
            checkBoxcontact=(CheckBox) itemView.findViewById(R.id.checkbox_visibility);
            iv_user_photo=(ImageView) itemView.findViewById(R.id.iv_user_photo);
        }
    }

}
