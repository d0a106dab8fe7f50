/*
 * Shows phonebook contacts in a RecyclerView, one row per Phonebook entry with its full name,
 * mobile number and a checkbox set from the entry's check flag. The caller fills the rows with
 * addAll and may register a listener that receives the tapped entry and its position. Rows are
 * bound only from the held list, so they change only after addAll.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Models.Phonebook;
import mycc.cic.bupaconnect.R;

public class PhonebookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. It starts empty, so getItemCount returns zero before the first addAll.
     */
    private List<Phonebook> items = new ArrayList<>();
    private Context ctx;
    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Phonebook obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public PhonebookAdapter(Context context) {
        ctx = context;
    }

    /**
     * Replaces the rows rather than appending: calling this with two entries leaves exactly those
     * two rows. The entries are copied into the adapter's own list, so later adding or removing in
     * the passed list does not change the rows.
     */
    public void addAll(List<Phonebook> recipientList) {
        items.clear();
        items.addAll(recipientList);
        notifyDataSetChanged();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView description;
        public View lyt_parent;
        public CheckBox chkContacts;

        public OriginalViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.image);
            name = (TextView) v.findViewById(R.id.name);
            description = (TextView) v.findViewById(R.id.txtdescription);
            lyt_parent = v.findViewById(R.id.lyt_parent);
            chkContacts = (CheckBox) v.findViewById(R.id.chckphone);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people_chat, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;
            Phonebook obj = items.get(position);
            // The last name is appended after one space only when it is non-empty, so "Ann" with
            // "" shows "Ann" rather than "Ann ".
            if (obj.getLastname().length() > 0) {
                originalViewHolder.name.setText(obj.getName() + " " + obj.getLastname());
            } else {
                originalViewHolder.name.setText(obj.getName());
            }

            originalViewHolder.description.setText((obj.getMobileNumber()));
			// The checkbox is set on every bind because a recycled row would otherwise keep the
			// previous entry's state.
			originalViewHolder.chkContacts.setChecked(obj.isCheck()? true : false);
            originalViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Looks the entry up again using the position captured when the row was
                        // bound.
                        mOnItemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
