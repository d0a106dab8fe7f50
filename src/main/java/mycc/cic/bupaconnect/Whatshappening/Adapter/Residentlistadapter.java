/*
 * Shows a list of names that can be searched and checked off, backed by three parallel lists in
 * Globalvalue: names, checked flags, and positions into the global flag list. Slot i in each shown
 * list describes the same row, so the three lists must stay the same length. The filter swaps the
 * shown lists for the matching entries, or back to the global lists on an empty query. A checkbox
 * click writes its state both to the global flags and to the shown flag list, so a later rebind
 * shows it.
 */
package mycc.cic.bupaconnect.Whatshappening.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.Whatshappening.Globalvalue;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class Residentlistadapter extends RecyclerView.Adapter<Residentlistadapter.progam> implements Filterable {
    Context context;
    /**
     * The fliter lists are what the filter searches. They are set once, in the constructor, and
     * never reassigned, so every query searches the full global lists.
     */
    ArrayList<String> staffclientnamefliter= new ArrayList<>();
    ArrayList<Boolean>   alredylocalfliter=new ArrayList<>();
    ArrayList<Integer> realpositionfliter=new ArrayList<>();
    /**
     * The real lists are what the rows show. publishResults swaps them, so they are either the
     * global lists themselves or new lists that hold only the matches.
     */
    ArrayList<String> staffclientnamereal= new ArrayList<>();
    ArrayList<Boolean>      alredylocalreal=new ArrayList<>();
    ArrayList<Integer> realpositionreal=new ArrayList<>();

    /**
     * Nothing is copied here. Both sets of fields point at the same Globalvalue lists, so until a
     * non-empty filter runs, a change through one of them is a change to Globalvalue too.
     */
    public Residentlistadapter(Context context) {
        this.context = context;
        this.staffclientnamereal = Globalvalue.staffclientname;
        this.alredylocalreal =  Globalvalue.alredylocal;
        staffclientnamefliter =Globalvalue.staffclientname;
        alredylocalfliter = Globalvalue.alredylocal;
        this.realpositionreal=Globalvalue.realposition;
        this.realpositionfliter=Globalvalue.realposition;
    }

    @NonNull
    @Override
    public progam onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_contactadapter, parent, false);
        progam vh = new progam(convertView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final progam holder, final int position) {
        try {
            holder.tv_user_name.setText(staffclientnamereal.get(position));
            if (alredylocalreal.get(position)){
                holder.checkbox_visibility.setChecked(true);
            }else {
                holder.checkbox_visibility.setChecked(false);
            }
            // Index of this row in the global lists. After filtering, shown row 0 may be global
            // entry 5, so clicks must write the global flag through this index and not through
            // position.
            final int contactnamepostion=realpositionreal.get(position);
            // A new listener replaces the one from this holder's earlier bind, so a click always
            // writes for the row bound last.
            holder.checkbox_visibility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((CompoundButton)view).isChecked()){
                        // Both writes are needed while a filter is active, because the shown flags
                        // are then a new list that Globalvalue does not see.
                        Globalvalue.alredylocal.set(contactnamepostion,true);

                        alredylocalreal.set(position,true);

                    }else {
                        Globalvalue.alredylocal.set(contactnamepostion,false);

                        alredylocalreal.set(position,false);
                    }
                }
            });
        } catch (Exception e) {
            // Reached when the shown lists are out of step, such as an index past the end of a
            // shorter list, or when a flag is null. The row is blanked and its listener removed,
            // so a listener from an earlier bind cannot write flags from this row.
            holder.tv_user_name.setText("");
            holder.checkbox_visibility.setOnClickListener(null);
            holder.checkbox_visibility.setChecked(false);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder made for one
        // position at another.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the shown names, so after filtering this is the number of matches. The flag and
        // position lists must be at least this long.
        return staffclientnamereal.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs off the UI thread, as android.widget.Filter does. It only reads the lists
                // and builds new ones, leaving the shown fields to publishResults.
                String charString = charSequence.toString();
                ArrayList<String> shownnames;
                ArrayList<Boolean> shownlocal;
                ArrayList<Integer> shownposition;
                // An empty query hands back the global lists themselves rather than copies. This
                // restores the full list and its live link to Globalvalue.
                if (charString.isEmpty()) {
                    shownnames = Globalvalue.staffclientname;
                    shownlocal=Globalvalue.alredylocal;
                    shownposition=Globalvalue.realposition;
                } else {
                    ArrayList<String> filteredList = new ArrayList<>();
                    ArrayList<Boolean>alredylocal=new ArrayList<>();
                    ArrayList<Integer>realpositon=new ArrayList<>();
                    for (int i = 0; i < staffclientnamefliter.size(); i++) {
                        // Case-insensitive substring match: the query "an" keeps "Anna" and "Dan"
                        // and drops "Bob". Each match keeps its flag and global position in the
                        // same slot.
                        if (staffclientnamefliter.get(i).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(staffclientnamefliter.get(i));
                            alredylocal.add(alredylocalfliter.get(i));
                            realpositon.add(realpositionfliter.get(i));
                        }
                    }

                    shownnames = filteredList;
                    shownlocal=alredylocal;
                    shownposition=realpositon;
                }

                // publishResults swaps the shown lists from these results on the UI thread.
                FilterResults filterResults = new FilterResults();
                filterResults.values = new Object[]{shownnames, shownlocal, shownposition};
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                Object[] lists = (Object[]) filterResults.values;
                // Slots 0, 1 and 2 must follow the order built in performFiltering: names, flags,
                // positions.
                staffclientnamereal = (ArrayList<String>) lists[0];
                alredylocalreal = (ArrayList<Boolean>) lists[1];
                realpositionreal = (ArrayList<Integer>) lists[2];
                notifyDataSetChanged();
            }
        };
    }

    public class progam extends RecyclerView.ViewHolder {
        ImageView iv_user_photo;
        public CheckBox checkbox_visibility;
        CustomTextView tv_user_name;

        public progam(final View itemView) {
            super(itemView);
            // Every row hides the photo and shows the checkbox, whatever the layout sets.
            iv_user_photo = (ImageView) itemView.findViewById(R.id.iv_user_photo);
            iv_user_photo.setVisibility(View.GONE);
            checkbox_visibility = (CheckBox) itemView.findViewById(R.id.checkbox_visibility);
            checkbox_visibility.setVisibility(View.VISIBLE);
            tv_user_name =itemView.findViewById(R.id.tv_user_name);
        }
    }
}
