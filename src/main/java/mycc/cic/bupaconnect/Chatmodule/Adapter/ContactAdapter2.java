/*
 * Lists contacts in a RecyclerView, each row with a name, a round photo and a checkbox, drawing
 * only contacts of the user's group or of group 7. It also lets the user tick contacts and search
 * them by name. The constructor stores one list as both the shown list (static mArrayList) and the
 * full list (addressListFiltered). The filter copies matching rows from the full list into a new
 * shown list. A tick rebuilds the contact with the new flag and stores it in a fragment's static
 * list, the shown list and the full list; row clicks pass the contact's val to the ClickListener.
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

public class ContactAdapter2 extends SelectableAdapter<ContactAdapter2.ViewHolder> implements Filterable {

    /**
     * Static so the static nested ViewHolder can reach it; all ContactAdapter2 instances share it,
     * and each constructor call or published filter replaces it for all of them. Indexed by
     * adapter position.
     */
    private static List<Contactlistshort> mArrayList;
    /**
     * Holds the full unfiltered list despite its name; searches read from it, and checkbox clicks
     * write into it by normalval.
     */
    private List<Contactlistshort> addressListFiltered;
    private Context mContext;
    /**
     * Highest position animated by setAnimation; -1 lets row 0 animate first.
     */
    private int lastPosition;
    private ViewHolder.ClickListener clickListener;
    /**
     * If it contains Single_chat, checkboxes are hidden in every row.
     */
    private String contactshowname;
    /**
     * Group number that, besides 7, lets a row be drawn.
     */
    private int usertype;
    /**
     * Equal to updategroup, ignoring case, routes ticks to
     * Contactlistupdatefragment.nameListupdate; otherwise they go to Contactlistfragment.nameList.
     */
    private String whichclass;

    public ContactAdapter2(Context _Context_for_contactlistadapter, List<Contactlistshort> data, ViewHolder.ClickListener clickListener, String contactshowname, int usertype, String whichclass) {
        mArrayList = data;
        lastPosition = -1;
        this.mContext = _Context_for_contactlistadapter;
        this.clickListener = clickListener;
        this.contactshowname = contactshowname;
        // Both fields are one list object at first, so until a non-empty search is published a
        // write through one shows in the other.
        this.addressListFiltered = mArrayList;
        this.usertype = usertype;
        this.whichclass = whichclass;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the layout root's own params are dropped; the bind step assigns params
        // when it hides or restores a row.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_contactadapter, null);
        return new ViewHolder(itemLayoutView, clickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

       int which_group = mArrayList.get(position).getWhich_group();
        // Cleared on every bind because holders are reused; only the already-member case turns it
        // back on.
        viewHolder.userroletext.setVisibility(View.GONE);

        if(which_group == usertype || which_group == 7){
         // only contacts of the current user type or group 7 are shown
            if (viewHolder.itemView.getVisibility() == View.GONE) {
                // A holder shrunk for a hidden group keeps zero-size params, so wrap-content
                // params must be set back before it becomes visible.
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }

            // Single chat hides the checkbox; otherwise it is shown, though the already-member
            // case below may hide it again, so the order of these checks matters.
            if(contactshowname.contains("Single_chat")){
                viewHolder.checkbox_visibility.setVisibility(View.GONE);
            }else{
                viewHolder.checkbox_visibility.setVisibility(View.VISIBLE);
            }


            // A null name becomes the text null through String.valueOf; the first character is
            // upper-cased, so bob turns into Bob, and an empty name is skipped.
            String name1 = String.valueOf(mArrayList.get(position).getName());
            if (name1.length() != 0) {
                 name1 = name1.substring(0, 1).toUpperCase() + name1.substring(1);
            }
            viewHolder.tvName.setText(name1);

            String imageurl = mArrayList.get(position).getimageurl();
            // A missing, empty or 0 image URL falls back to the default user drawable.
            if (imageurl != null && imageurl.length() != 0 && !imageurl.equalsIgnoreCase("0")) {

                // The bitmap is center-cropped by Glide, then setResource wraps it in a circular
                // RoundedBitmapDrawable before display.
                Glide.with(mContext).load(mArrayList.get(position).getimageurl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(viewHolder.userPhoto) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        viewHolder.userPhoto.setImageDrawable(circularBitmapDrawable);
                    }
                });

            } else {
                viewHolder.userPhoto.setImageResource(R.drawable.user_ibggqu);
            }

            // When ticked, a contact whose participant condition is old, ignoring case, shows the
            // Already a member label and loses its checkbox; other ticked contacts show a ticked
            // box.
            if (mArrayList.get(position).getcheckvalue()) {
                if(mArrayList.get(position).getParticipantcondition().equalsIgnoreCase("old")){
                    viewHolder.checkbox_visibility.setVisibility(View.GONE);
                    viewHolder.userroletext.setVisibility(View.VISIBLE);
                    viewHolder.userroletext.setText("Already a member");
                } else{
                    viewHolder.checkbox_visibility.setChecked(true);
                }
            } else {
                viewHolder.checkbox_visibility.setChecked(false);
            }

            // A fresh listener is set on each bind and keeps this bind's position, which it uses
            // on click to fetch the row from whatever mArrayList is then.
            viewHolder.checkbox_visibility.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // read the row once, before the lists are updated
                    Contactlistshort contact = mArrayList.get(position);
                    String firstName = contact.getfirstName();
                    String lastName = contact.getlastName();
                    String userid = contact.getuserid();
                    int val = contact.getval();
                    String contactImageurl = contact.getimageurl();
                    int whichGroup = contact.getWhich_group();
                    String participantcondition = contact.getParticipantcondition();
                    int normalval = contact.getnormalval();
                    // onClick runs after the box toggles, so isChecked is the new state; the
                    // contact is copied into a new object carrying that flag.
                    if (((CompoundButton) view).isChecked()) {


                        // val indexes the fragment's list, unlike position and normalval, which
                        // index this adapter's lists.
                        if (whichclass.equalsIgnoreCase("updategroup")) {
                            Contactlistupdatefragment.nameListupdate.set(val, new Contactlistshort(firstName, lastName, userid,
                                    true, val, contactImageurl, whichGroup,
                                    participantcondition, normalval));
                        } else {
                            Contactlistfragment.nameList.set(val, new Contactlistshort(firstName, lastName, userid,
                                    true, val, contactImageurl, whichGroup,
                                    participantcondition, normalval));
                        }

                        // The shown list uses the row position and the full list uses normalval.
                        // Unfiltered, both fields are one list, so both calls hit the same slot.
                        mArrayList.set(position, new Contactlistshort(firstName, lastName, userid, true,
                                val, contactImageurl, whichGroup, participantcondition, normalval));
                        addressListFiltered.set(normalval, new Contactlistshort(firstName, lastName, userid,
                                true, val, contactImageurl, whichGroup, participantcondition, normalval));


                    } else {

                        if (whichclass.equalsIgnoreCase("updategroup")) {
                            Contactlistupdatefragment.nameListupdate.set(val, new Contactlistshort(firstName, lastName, userid,
                                    false, val, contactImageurl, whichGroup,
                                    participantcondition, normalval));
                        } else {
                            Contactlistfragment.nameList.set(val, new Contactlistshort(firstName, lastName, userid,
                                    false, val, contactImageurl, whichGroup,
                                    participantcondition, normalval));
                        }


                        mArrayList.set(position, new Contactlistshort(firstName, lastName, userid,
                                false, val, contactImageurl, whichGroup, participantcondition, normalval));
                        addressListFiltered.set(normalval, new Contactlistshort(firstName, lastName, userid,
                                false, val, contactImageurl, whichGroup, participantcondition, normalval));

                    }
                }
            });


        }else{
            // Rows outside the allowed groups remain in the list and in getItemCount, but get
            // zero-size params and GONE so no space is left for them.
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(0, 0);
            viewHolder.itemView.setLayoutParams(param);
            viewHolder.itemView.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as id, so the id marks the row slot rather than the contact after
        // filtering.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as view type gives every row its own type, so a holder is reused
        // only for its own position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public CheckBox checkbox_visibility;
        public TextView tvName;
        public TextView userroletext;
        public ImageView userPhoto;

        private ClickListener listener;

        public ViewHolder(View itemLayoutView, ClickListener listener) {
            super(itemLayoutView);

            this.listener = listener;
            checkbox_visibility = (CheckBox) itemLayoutView.findViewById(R.id.checkbox_visibility);
            tvName = (TextView) itemLayoutView.findViewById(R.id.tv_user_name);
            userroletext = (TextView) itemLayoutView.findViewById(R.id.userroletext);
            userPhoto = (ImageView) itemLayoutView.findViewById(R.id.iv_user_photo);
            itemLayoutView.setOnClickListener(this);
            itemLayoutView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, a click does nothing and a long click returns false, leaving it
            // unconsumed.
            if (listener != null) {
                // Passes the contact's val rather than the adapter position; after filtering, the
                // row at position 0 may carry a val other than 0.
                int val = mArrayList.get(getAdapterPosition()).getval();
                listener.onItemClicked(val);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Here the adapter position is forwarded directly, unlike onClick.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }

        /**
         * onCreateOptionsMenu belongs to the contract but this adapter never calls it.
         */
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);

            boolean onCreateOptionsMenu(Menu menu);
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // A row animates only when it is past every row animated before, so scrolling upward does
        // not repeat the slide-in.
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
                // Android calls this on a worker thread; matching lower-cases both the query and
                // each name in the full list.
                String charString = charSequence.toString();
                List<Contactlistshort> result;
                if (charString.isEmpty()) {
                    // An empty query yields the full list object itself, so once published the
                    // shown and full lists are the same list again.
                    result = addressListFiltered;
                } else {
                    List<Contactlistshort> filteredList = new ArrayList<>();
                    // Matches keep their full-list order; the query jo, for instance, keeps both
                    // John and Marjorie.
                    for (Contactlistshort row : addressListFiltered) {

                        // case-insensitive name match

                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // mArrayList is replaced only in publishResults.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Since mArrayList is static, every instance switches to the new list, and
                // notifyDataSetChanged redraws every row because positions have shifted.
                mArrayList = (ArrayList<Contactlistshort>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
