/*
 * Lists group invitations, each with a circular group image, a capitalized group name, the
 * creator's name, and accept and cancel buttons. The cancel button reads Delete for rejected
 * invitations. Tapping a button disables it and reports the row position to the ClickListener,
 * which gets onacceptbutton, oncancelbutton or ondeletebutton depending on the button and the
 * invitation status. A Filter narrows the displayed list by group name, searching the list given
 * to the constructor, and all positions refer to the displayed list. Rows slide in the first time
 * each new, higher position is bound.
 */
package mycc.cic.bupaconnect.Chatmodule.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.Chatmodule.Utilschat.InvitationList;
import mycc.cic.bupaconnect.R;

public class Invitationlistadapter extends SelectableAdapter<Invitationlistadapter.ViewHolder>implements Filterable {

    private Context mContext;
    private ViewHolder.ClickListener clickListener;
    /**
     * The list given to the constructor, which the filter always searches; nothing here changes
     * it.
     */
    List<InvitationList> addressListFiltered;
    /**
     * The list currently displayed and indexed by position; it starts as the same list and is
     * replaced by each filter result.
     */
    List<InvitationList> groupsLists;
    /**
     * Static, so every instance shares the value passed to the most recent constructor.
     */
    static int defaultvalue;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastPosition = -1;
    public Invitationlistadapter(Context activity, List<InvitationList> list, ViewHolder.ClickListener invitationfragment, int integer) {
        mContext = activity;
        groupsLists = list;
        addressListFiltered = list;
        defaultvalue = integer;
        clickListener = invitationfragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the RecyclerView does not supply the layout
        // parameters of the row's XML root.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_invitationadapterview, null);
        return new ViewHolder(itemLayoutView, clickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            String imageURL = groupsLists.get(position).getGroupImageURL();
        // Clickability is restored on every bind because a tap disables its button and the same
        // holder may be bound again.
        viewHolder.cancel_button.setClickable(true);
        viewHolder.accept_button.setClickable(true);
            // With a null or empty URL no Glide request is made for the row.
            if (imageURL != null && imageURL.length() != 0) {
                Glide.with(mContext).load(imageURL)
                        .asBitmap().centerCrop().into(new BitmapImageViewTarget(viewHolder.userPhoto) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable
                                circularPostBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularPostBitmapDrawable.setCircular(true);
                        viewHolder.userPhoto.setImageDrawable(circularPostBitmapDrawable);
                    }
                });
            }

            // A null group name becomes "null" through String.valueOf and hides the name view; the
            // text below is still set but stays invisible.
            String str1 = String.valueOf(groupsLists.get(position).getGroupName());
            if (!str1.equals("null") && str1.length() != 0) {
                viewHolder.tvName.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvName.setVisibility(View.GONE);
            }


            if (str1.length() != 0) {
                str1 = str1.substring(0, 1).toUpperCase() + str1.substring(1);
            }
            viewHolder.tvName.setText(str1);


        // The creator name is capitalized the same way, so "john" is shown as "Group created by :
        // John".
        String str2 = String.valueOf(groupsLists.get(position).getCreatorName());
        if (str2.length() != 0) {
            str2 = str2.substring(0, 1).toUpperCase() + str2.substring(1);
        }
        viewHolder.tv_creator_name.setText("Group created by : "+str2);

        setAnimation(viewHolder.itemView, position);
        viewHolder.accept_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until the next bind, which blocks repeated taps while
                // the host handles the first one.
                viewHolder.accept_button.setClickable(false);
                clickListener.onacceptbutton(position);
            }
        });

        // Rejected rows offer Delete; any other status gets back the layout's original label,
        // which the holder captured when created, because a holder bound earlier to a Rejected row
        // would otherwise keep Delete.
        if(groupsLists.get(position).getInvitationStatus().equalsIgnoreCase("Rejected")){
            viewHolder.cancel_button.setText("Delete");
        } else {
            viewHolder.cancel_button.setText(viewHolder.cancelText);
        }

        viewHolder.cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.cancel_button.setClickable(false);
                // The status is read again at tap time, so the callback follows the data as it is
                // when tapped, not as it was at bind.
                if(groupsLists.get(position).getInvitationStatus().equalsIgnoreCase("Rejected")){
                    clickListener.ondeletebutton(position);
                }else {
                    clickListener.oncancelbutton(position);
                }
            }
        });
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions beyond the highest one seen animate, so scrolling back up shows rows
        // without the slide, and a new filter result does not reset the count.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return this.groupsLists.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full source list; otherwise matching is a
                // case-insensitive substring test, so "team" matches "My Team Chat".
                String charString = charSequence.toString();
                List<InvitationList> resultList;
                if (charString.isEmpty()) {
                    resultList = addressListFiltered;
                } else {
                    List<InvitationList> filteredList = new ArrayList<>();
                    for (InvitationList row : addressListFiltered) {

                        // match on group name
                        if (row.getGroupName() != null && row.getGroupName().toLowerCase().contains(charString.toLowerCase())) {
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
                // Runs on the UI thread after performFiltering. The cast needs the constructor's
                // list to be an ArrayList, because an empty query hands back that list itself.
                // From here on, callback positions index the filtered list.
                groupsLists = (ArrayList<InvitationList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Parses timestring with the Dformat pattern and formats the result with Sformate in the
     * default locale. With an English locale, "14:30" read as "HH:mm" and written as "hh:mm a"
     * gives "02:30 PM". A parse failure prints the stack trace and returns "".
     */
    public String GetTimeWithAMPMFromTime(String timestring, String Dformat, String Sformate) {
        String str = "";
        SimpleDateFormat curFormater;
        try {
            curFormater = new SimpleDateFormat(Dformat);
            Date dateObj = curFormater.parse(timestring);
            SimpleDateFormat postFormater = new SimpleDateFormat(Sformate);
            str = postFormater.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it follows a row's place in the displayed list and changes
        // whenever a filter result is published.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are pooled per position rather than
        // shared between rows.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView tvName,tv_creator_name,accept_button,cancel_button;
        public ImageView userPhoto;
        private ClickListener listener;
        private CharSequence cancelText;

        public ViewHolder(View itemLayoutView, ClickListener listener) {
            super(itemLayoutView);
            this.listener=listener;
            tvName = (TextView) itemLayoutView.findViewById(R.id.tv_user_name);
            tv_creator_name = (TextView) itemLayoutView.findViewById(R.id.tv_creator_name);
            userPhoto = (ImageView) itemLayoutView.findViewById(R.id.iv_user_photo);
            accept_button = (TextView) itemLayoutView.findViewById(R.id.accept_button);
            cancel_button = (TextView) itemLayoutView.findViewById(R.id.cancel_button);
            // Captured before any bind changes the text, so it always holds the label from the
            // layout.
            cancelText = cancel_button.getText();
            itemLayoutView.setOnClickListener(this);
            itemLayoutView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener!=null)
                listener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener!=null)
                return listener.onItemLongClicked(getAdapterPosition());
            return false;
        }

        /**
         * Callbacks a host implements for this list; each one receives a position in the displayed
         * list.
         */
        public interface ClickListener {

            boolean onCreateOptionsMenu(Menu menu);

            /**
             * Called when the item is short-clicked.
             *
             * @param position The index of the item clicked in the adapter.
             */
            void onItemClicked(int position);

            /**
             * Called when the item is long-clicked.
             *
             * @param position The index of the item clicked in the adapter.
             * @return true if the callback consumed the long click, false otherwise.
             */
            boolean onItemLongClicked(int position);

            /**
             * Accept comes from the accept button; cancel and delete both come from the second
             * button, with delete used only when the invitation status is Rejected.
             */
            void onacceptbutton(int pos);
            void oncancelbutton(int pos);
            void ondeletebutton(int pos);
        }
    }
}
