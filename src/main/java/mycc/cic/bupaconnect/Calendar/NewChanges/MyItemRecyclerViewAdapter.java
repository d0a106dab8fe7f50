/*
 * Binds a list of DummyItem entries to rows inflated from fragment_item. Each holder remembers the
 * item it last showed, and a tap reports that item, not its position, to the optional listener.
 * The list is held by reference, so changes to it appear once the adapter is notified.
 */
package mycc.cic.bupaconnect.Calendar.NewChanges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mycc.cic.bupaconnect.Calendar.NewChanges.DummyContent.DummyItem;
import mycc.cic.bupaconnect.R;

/**
 * Shows each DummyItem's number and text, and reports a tapped row to the listener.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<MyItemRecyclerViewAdapter.ViewHolder> {

    /**
     * This is the caller's own list, not a copy, and both binding and getItemCount read it live.
     */
    private final List<DummyItem> mValues;
    /**
     * The listener may be null, and taps are then ignored.
     */
    private final OnListFragmentInteractionListener mListener;

    public interface OnListFragmentInteractionListener {
        void onTileClick(DummyItem mItem);
    }

    public MyItemRecyclerViewAdapter(List<DummyItem> items, OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is stored on the holder so the click handler reads whatever was bound at tap
        // time. When the holder is recycled, the next bind replaces the item and the click follows
        // it.
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).id);
        holder.mContentView.setText(mValues.get(position).content);

        // Every bind sets a new click listener, which replaces the one left from the holder's
        // previous position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onTileClick(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        /**
         * This field is not final because it is reassigned on each bind as the holder is recycled.
         */
        public DummyItem mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = view.findViewById(R.id.item_number);
            mContentView = view.findViewById(R.id.content);
        }
    }
}
