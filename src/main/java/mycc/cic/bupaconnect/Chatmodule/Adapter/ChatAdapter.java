/*
 * Binds a list of GroupsList rows to a RecyclerView in one of two modes: mode 2 shows groups as a
 * grid with a participant count, and any other mode shows home chat rows with the last message.
 * Each bind capitalises the name's first letter and loads a circular photo with Glide. It also
 * writes a sent or created time and shows a checkbox for rows that SelectableAdapter's isSelected
 * reports as selected. The filter rebuilds groupsLists from addressListFiltered by group name and
 * redraws. The static ViewHolder reads defaultvalue while it is built, so it looks up lyt_parent
 * only in grid mode.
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
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import java.util.Locale;

import mycc.cic.bupaconnect.Chatmodule.Utilschat.GroupsList;
import mycc.cic.bupaconnect.R;

/**
 * The type Chat adapter.
 */
public class ChatAdapter extends SelectableAdapter<ChatAdapter.ViewHolder> implements Filterable {

    /**
     * The Group chat list.
     */
    List<GroupsList> groupsLists;
    /**
     * Static so the static ViewHolder constructor can read it. Each adapter sets it to its own
     * viewMode just before it creates a holder. The value 2 selects the group grid layout; any
     * other value selects the home layout.
     */
    static int defaultvalue;
    /**
     * Per-instance copy of the mode; unlike the static defaultvalue, no other adapter can
     * overwrite it, so binding and click handling test this field.
     */
    private final int viewMode;
    private Context mContext;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    /**
     * Handed to every holder this adapter creates; it may be null, and each use checks for that.
     */
    private ViewHolder.ClickListener clickListener;
    /**
     * Holds the list passed to the constructor and is never reassigned, so every filter pass
     * searches all rows even after an earlier query has narrowed groupsLists.
     */
    List<GroupsList> addressListFiltered;

    /**
     * Instantiates a new Chat adapter.
     *
     * @param context       the context
     * @param groupChatList the group chat list
     * @param listener      the listener
     * @param whichactiovty the whichactiovty
     */
    public ChatAdapter(Context context, List<GroupsList> groupChatList, ViewHolder.ClickListener listener, int whichactiovty) {
        // Both fields start as the same list object; only publishResults later points groupsLists
        // at a different list.
        this.groupsLists = groupChatList;
        this.addressListFiltered = groupChatList;
        mContext = context;
        this.clickListener = listener;
        // Writes the static field through the instance, so it changes the value seen by every
        // ChatAdapter.
        this.defaultvalue = whichactiovty;
        this.viewMode = whichactiovty;
    }

    /**
     * Builds a holder for whichever layout the mode selects; viewType is ignored.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view;
        // Re-set here because another adapter instance may have changed the static value since
        // this one was constructed, and the holder constructor below reads it.
        defaultvalue = viewMode;
        if (viewMode == 2) {
            // Inflating with a null parent means the layout root's own layout_ attributes are not
            // applied to the row.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_gridadapterview, null);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_homeadapter, null);
        }

        // create ViewHolder
        final ViewHolder viewHolder = new ViewHolder(view, clickListener);
        return viewHolder;
    }

    /**
     * Fills one row from groupsLists, which is the filtered list after a search, so position
     * indexes the displayed rows.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        String groupStr = "";

        if (viewMode == 2) {
            groupStr = String.valueOf(groupsLists.get(position).getGroupName());
            // Capitalises only the first character, e.g. "design team" becomes "Design team"; an
            // empty name is left as is so substring is never called on it.
            groupStr = (groupStr.length() == 0) ? groupStr : groupStr.substring(0, 1).toUpperCase() + groupStr.substring(1);
            viewHolder.tvName.setText(groupStr);
            // The same variable is reused to carry the photo URL down to the Glide call.
            groupStr = groupsLists.get(position).getGroupImageURL();

        } else {
            groupStr = String.valueOf(groupsLists.get(position).getParticipantName());
            groupStr = (groupStr.length() == 0) ? groupStr : groupStr.substring(0, 1).toUpperCase() + groupStr.substring(1);
            viewHolder.tvName.setText(groupStr);
            groupStr = groupsLists.get(position).getParticipantImageURL();
        }

        // Show the check box for selected rows
        if (isSelected(position)) {
            viewHolder.checked.setChecked(true);
            viewHolder.checked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checked.setChecked(false);
            viewHolder.checked.setVisibility(View.GONE);
        }


        // No image request is made for a null or empty URL.
        if (groupStr != null && groupStr.length() != 0) {
            // glide
            Glide.with(mContext)
                    .load(groupStr)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(viewHolder.userPhoto) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            viewHolder.userPhoto.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

        // String.valueOf turns a null sent time into the text "null", which the next check tests
        // for.
        String timeStr = String.valueOf(groupsLists.get(position).getSentDateTime());
        if (!timeStr.equalsIgnoreCase("null")) {
            try {
                // Today's date in the same yyyy-MM-dd form as the part of the sent time before the
                // space; a match means the message was sent today and only the time is shown.
                String curDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                String StartDate = timeStr.split(" ")[0].trim();
                if (curDate.equalsIgnoreCase(StartDate)) {
                    // Example: a sent time ending in "14:05:00" today becomes "02:05 PM" under an
                    // English locale.
                    viewHolder.tvTime.setText(GetTimeWithAMPMFromTime(timeStr.split(" ")[1].trim(), "HH:mm:ss", "hh:mm a"));
                } else {
                    viewHolder.tvTime.setText(GetTimeWithAMPMFromTime(StartDate, "yyyy-MM-dd", "dd-MMM-yyyy"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no sent time the row falls back to its creation time, showing only the date
            // part; a value without a space is parsed whole.
            String timeStr1 = groupsLists.get(position).getCreatedAt();
            if (timeStr1.contains(" ")) {
                timeStr1 = timeStr1.split(" ")[0].trim();
            }
            viewHolder.tvTime.setText(GetTimeWithAMPMFromTime(timeStr1, "yyyy-MM-dd", "dd-MMM-yyyy"));
        }


        if (viewMode == 2) {
            // Grid rows show the count, e.g. 4 becomes "4 Participants".
            viewHolder.tvLastChat.setText(groupsLists.get(position).getParticipantsCount() + " Participants");
        } else {
            String cloudurl = String.valueOf(groupsLists.get(position).getMessage());
            // A missing message shows nothing, and any message containing "cloudinary" is treated
            // as an uploaded image link and shown as "Image".
            if (cloudurl.equalsIgnoreCase("null")) {
                viewHolder.tvLastChat.setText("");
            } else if (cloudurl.contains("cloudinary")) {
                viewHolder.tvLastChat.setText("Image");
            } else {
                viewHolder.tvLastChat.setText(String.valueOf(groupsLists.get(position).getMessage()));
            }
        }

        // This text view is filled with the row's position, not a message count.
        viewHolder.unreadmessagetext.setText(String.valueOf(position));

        if (viewMode == 2) {
            // Only grid holders have lyt_parent, so the listener is attached only in mode 2; it
            // reports the position captured at bind time.
            viewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewMode == 2) {
                        if (clickListener != null) {
                            clickListener.onItemClicked(position);
                        }
                    }
                }
            });
        }
        // Runs last so the animation starts on a fully filled row.
        setAnimation(viewHolder.itemView, position);
    }

    /**
     * Animates only positions beyond the highest one already animated; e.g. after rows 0 to 5 have
     * appeared, rebinding row 3 while scrolling back does not animate it.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so a filter that narrows it shortens the list.
        return groupsLists.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Filter runs this on a worker thread and hands the result to publishResults on
                // the UI thread.
                String charString = charSequence.toString();
                List<GroupsList> shownList;
                if (charString.isEmpty()) {
                    // An empty query shows the full list object again.
                    shownList = addressListFiltered;
                } else {
                    List<GroupsList> filteredList = new ArrayList<GroupsList>();
                    for (GroupsList row : addressListFiltered) {
                        // name match condition
                        if (row.getGroupName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shownList = filteredList;
                }


                FilterResults filterResults = new FilterResults();
                // The result is the list object that publishResults will show, not a copy.
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Points the displayed list at the filter result and redraws every row.
                groupsLists = (ArrayList<GroupsList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The type View holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {

        /**
         * The Tv name.
         */
        public TextView tvName;
        /**
         * The Unreadmessagetext.
         */
        public TextView unreadmessagetext;
        /**
         * The Tv time.
         */
        public TextView tvTime;
        /**
         * The Tv last chat.
         */
        public TextView tvLastChat;
        /**
         * The User photo.
         */
        public ImageView userPhoto;
        /**
         * The Checked.
         */
        public CheckBox checked;
        /**
         * The Click main layout.
         */
        public RelativeLayout clickmainlayout;
        /**
         * The Lyt parent.
         */
        public LinearLayout lyt_parent;
        /**
         * The Online.
         */
        public boolean online = false;

        private final View onlineView;
        private ClickListener listener;

        /**
         * Finds the row's views and forwards whole-row clicks and long clicks to the listener.
         */
        public ViewHolder(View view, ClickListener listener) {
            super(view);

            this.listener = listener;

            tvName = (TextView) view.findViewById(R.id.tv_user_name);
            unreadmessagetext = (TextView) view.findViewById(R.id.unreadmessagetext);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvLastChat = (TextView) view.findViewById(R.id.tv_last_chat);
            userPhoto = (ImageView) view.findViewById(R.id.iv_user_photo);
            onlineView = view.findViewById(R.id.online_indicator);
            checked = (CheckBox) view.findViewById(R.id.chk_list);
            clickmainlayout = (RelativeLayout) view.findViewById(R.id.clickmainlayout);
            // Reads the static mode set just before construction; in any mode other than 2,
            // lyt_parent stays null.
            if (defaultvalue == 2) {
                lyt_parent = (LinearLayout) view.findViewById(R.id.lyt_parent);
            }

            // In grid mode a tap can therefore reach onItemClicked both from the row itself and
            // from lyt_parent.
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Uses the holder's current adapter position at click time, which is
                // RecyclerView.NO_POSITION (-1) while the holder is not bound to an adapter
                // position.
                listener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                // The listener's result decides whether the long click is consumed.
                return listener.onItemLongClicked(getAdapterPosition());
            }
            return false;
        }

        /**
         * Implemented by the screen that hosts the list; the adapter calls only the two item
         * methods.
         */
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);

            boolean onCreateOptionsMenu(Menu menu);
        }
    }

    /**
     * Reformats a date string from one pattern to another.
     *
     * @param inputDate      the input date
     * @param currentformate the currentformate
     * @param returnformate  the returnformate
     * @return the reformatted string, or an empty string if parsing fails
     */
    public String GetTimeWithAMPMFromTime(String inputDate, String currentformate, String returnformate) {
        Date date = null;
        try {
            // Parses with the input pattern and re-formats with the output pattern, both in the
            // default locale; e.g. "14:05:00" with "HH:mm:ss" and "hh:mm a" gives "02:05 PM".
            date = new SimpleDateFormat(currentformate).parse(inputDate);
            SimpleDateFormat formatter = new SimpleDateFormat(returnformate);
            return formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, so callers show an empty time.
        return "";
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever the filter shifts its
        // position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
}
