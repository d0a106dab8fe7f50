/*
 * Lists Contactlistshort contacts with checkboxes for picking chat participants. A row is shown
 * only when its group code equals the caller's user type or is 6, 10 or 35; every other row is
 * collapsed to zero size. Ticking or unticking a row replaces its entry in up to three lists, each
 * indexed by a different field. The first is the displayed mArrayList, the second is the full
 * addressListFiltered list, and the third is a static list in one of two fragments. mArrayList is
 * static so the static ViewHolder can map a tapped position to the contact's val. The filter
 * rebuilds mArrayList from addressListFiltered by name.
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
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Chatmodule.Contactlistfragment;
import mycc.cic.bupaconnect.Chatmodule.Contactlistupdatefragment;
import mycc.cic.bupaconnect.Chatmodule.Modelpkg.Contactlistshort;
import mycc.cic.bupaconnect.R;

/**
 * The type Contact adapter.
 */
public class ContactAdapter extends SelectableAdapter<ContactAdapter.ViewHolder> implements Filterable {

    private int lastPosition = -1;
    /**
     * One value shared by every instance and the ViewHolder class; each constructor and each
     * filter result replaces it, and it holds the rows as displayed.
     */
    private static List<Contactlistshort> mArrayList;
    /**
     * The list given to the constructor; the filter searches it and checkbox clicks write into it
     * at each contact's normalval index.
     */
    private List<Contactlistshort> addressListFiltered;
    private Context mContext;
    private ContactAdapter.ViewHolder.ClickListener clickListener;
    /**
     * Group code shown alongside the fixed codes 6, 10 and 35.
     */
    private int usertype;
    /**
     * Any value containing "Single_chat" hides the checkboxes.
     */
    private String contactshowname;
    /**
     * "updategroup", compared ignoring case, routes checkbox changes to
     * Contactlistupdatefragment.nameListupdate; any other value routes them to
     * Contactlistfragment.nameList.
     */
    private String whichclass;

    /**
     * Instantiates a new Contact adapter.
     *
     * @param context          the context
     * @param arrayList        the array list
     * @param listener         the listener
     * @param contactshowname  the contactshowname
     * @param userdesignation  the userdesignation
     * @param whichclassarriev the whichclassarriev
     */
    public ContactAdapter(Context context, List<Contactlistshort> arrayList, ContactAdapter.ViewHolder.ClickListener listener, String contactshowname, int userdesignation, String whichclassarriev) {
        mArrayList = arrayList;
        mContext = context;
        this.clickListener = listener;
        this.contactshowname = contactshowname;
        // Both lists start as the same object, so until a filter runs, writes by position and by
        // normalval land in one list.
        this.addressListFiltered = arrayList;
        this.usertype = userdesignation;
        this.whichclass = whichclassarriev;
    }

    /**
     * Every row uses one layout whatever viewType is passed.
     */
    @NonNull
    @Override
    public ContactAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_contactadapter, null);
        ContactAdapter.ViewHolder viewHolder = new ContactAdapter.ViewHolder(view, clickListener);
        return viewHolder;
    }

    /**
     * Shows or collapses the row, then sets name, photo, checkbox state and its click handler.
     */
    @Override
    public void onBindViewHolder(@NonNull final ContactAdapter.ViewHolder viewHolder, final int position) {

        int usertypes = mArrayList.get(position).getWhich_group();
        // Hidden first because reused holders may still show the label from an "old" participant.
        viewHolder.userroletext.setVisibility(View.GONE);
        if ((usertypes == usertype || usertypes == 6 || usertypes == 10 || usertypes == 35)) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
            // Restores a normal height to a holder that an earlier bind collapsed to zero.
            if (viewHolder.itemView.getLayoutParams() != null && viewHolder.itemView.getLayoutParams().height == 0) {
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (contactshowname.contains("Single_chat")) {
                viewHolder.checkbox_visibility.setVisibility(View.GONE);
            } else {
                viewHolder.checkbox_visibility.setVisibility(View.VISIBLE);
            }

            String groupStr = String.valueOf(mArrayList.get(position).getName());
            // Capitalises the first character only; an empty name is left unchanged.
            groupStr = (groupStr.length() == 0) ? groupStr : groupStr.substring(0, 1).toUpperCase() + groupStr.substring(1);
            viewHolder.tvName.setText(groupStr);

            String groupStr1 = mArrayList.get(position).getimageurl();
            // A null, empty or "0" URL shows the bundled default avatar instead of loading an
            // image.
            if (groupStr1 != null && groupStr1.length() != 0 && !groupStr1.equalsIgnoreCase("0")) {
                // glide
                Glide.with(mContext)
                        .load(mArrayList.get(position).getimageurl())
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
            } else {
                viewHolder.userPhoto.setImageResource(R.drawable.user_ibggqu);
            }
            // Already-checked contacts marked "old" lose the checkbox and get the "Already a
            // member" label; other checked contacts are ticked.
            if (mArrayList.get(position).getcheckvalue()) {
                if (mArrayList.get(position).getParticipantcondition().equalsIgnoreCase("old")) {
                    viewHolder.checkbox_visibility.setVisibility(View.GONE);
                    viewHolder.userroletext.setVisibility(View.VISIBLE);
                    viewHolder.userroletext.setText("Already a member");
                } else {
                    viewHolder.checkbox_visibility.setChecked(true);
                }

            } else {
                viewHolder.checkbox_visibility.setChecked(false);
            }

            // Rebuilds the contact with the checkbox's new state and writes it into three lists,
            // each by a different index. The fragment list uses val, mArrayList uses position and
            // addressListFiltered uses normalval. For example, if a filter shows a contact with
            // normalval 7 at position 0, the tick replaces mArrayList index 0 and
            // addressListFiltered index 7.
            viewHolder.checkbox_visibility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String fristname = mArrayList.get(position).getfirstName();
                    String lastname = mArrayList.get(position).getlastName();
                    String roleid = mArrayList.get(position).getuserid();
                    int name_array_valueuse = mArrayList.get(position).getval();
                    String imagebc = mArrayList.get(position).getimageurl();
                    int which_group1 = mArrayList.get(position).getWhich_group();
                    String condition = mArrayList.get(position).getParticipantcondition();
                    int normalval=mArrayList.get(position).getnormalval();
                    // Read after the click has toggled the box, so it is the new state.
                    boolean checked = ((CompoundButton) view).isChecked();

                    if (checked) {
                        if (whichclass.equalsIgnoreCase("updategroup")) {
                            Contactlistupdatefragment.nameListupdate.set(name_array_valueuse, new Contactlistshort(fristname, lastname, roleid, true, name_array_valueuse, imagebc, which_group1, condition,normalval));
                        } else {
                            Contactlistfragment.nameList.set(name_array_valueuse, new Contactlistshort(fristname, lastname, roleid, true, name_array_valueuse, imagebc, which_group1, condition,normalval));
                        }
                        mArrayList.set(position, new Contactlistshort(fristname, lastname,roleid, true, name_array_valueuse,imagebc,which_group1,condition,normalval));
                        addressListFiltered.set(normalval, new Contactlistshort(fristname, lastname,roleid, true, name_array_valueuse,imagebc,which_group1,condition,normalval));
                    } else {
                        if (whichclass.equalsIgnoreCase("updategroup")) {
                            Contactlistupdatefragment.nameListupdate.set(name_array_valueuse, new Contactlistshort(fristname, lastname,roleid, false, name_array_valueuse,imagebc,which_group1,condition,normalval));
                        } else {
                            Contactlistfragment.nameList.set(name_array_valueuse, new Contactlistshort(fristname, lastname, roleid, false, name_array_valueuse, imagebc, which_group1, condition,normalval));
                        }

                        mArrayList.set(position, new Contactlistshort(fristname, lastname,roleid,false, name_array_valueuse,imagebc,which_group1,condition,normalval));
                        addressListFiltered.set(normalval, new Contactlistshort(fristname, lastname,roleid,false, name_array_valueuse,imagebc,which_group1,condition,normalval));
                    }
                }
            });
        } else {
            // Rows outside the allowed groups still occupy a position but take zero size and are
            // not drawn.
            viewHolder.itemView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            viewHolder.itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Includes collapsed rows, since they are hidden per bind rather than removed from the
        // list.
        return mArrayList.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list; otherwise the result keeps contacts whose
                // name contains the query, ignoring case, e.g. "an" matches "Anita".
                String charString = charSequence.toString();
                List<Contactlistshort> result;
                if (charString.isEmpty()) {
                    result = addressListFiltered;
                } else {
                    List<Contactlistshort> filteredList = new ArrayList<Contactlistshort>();
                    for (Contactlistshort row : addressListFiltered) {
                        // name match condition
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }


                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Changes the static list, which also changes what the ViewHolder's click handler
                // looks up.
                mArrayList = (ArrayList<Contactlistshort>) filterResults.values;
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
         * The user role text.
         */
        public TextView userroletext;

        /**
         * The Checkbox visibility.
         */
        public CheckBox checkbox_visibility;

        /**
         * The User photo.
         */
        public ImageView userPhoto;

        private ContactAdapter.ViewHolder.ClickListener listener;

        /**
         * Finds the row's views and forwards whole-row clicks and long clicks to the listener.
         */
        public ViewHolder(View view, ContactAdapter.ViewHolder.ClickListener listener) {
            super(view);

            this.listener = listener;

            checkbox_visibility = (CheckBox) view.findViewById(R.id.checkbox_visibility);
            tvName = (TextView) view.findViewById(R.id.tv_user_name);
            userroletext = (TextView) view.findViewById(R.id.userroletext);
            userPhoto = (ImageView) view.findViewById(R.id.iv_user_photo);

            view.setOnClickListener(this);

            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Passes the contact's val rather than the adapter position, so the listener gets
                // the same value whether or not a filter has moved the row.
                final int getval = mArrayList.get(getAdapterPosition()).getval();
                listener.onItemClicked(getval);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                // Unlike a tap, a long click passes the raw adapter position.
                return listener.onItemLongClicked(getAdapterPosition());
            }
            return false;
        }

        /**
         * Implemented by the hosting screen; onItemClicked receives a contact's val, not a
         * position.
         */
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);

            boolean onCreateOptionsMenu(Menu menu);
        }

    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever the filter changes the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

}
