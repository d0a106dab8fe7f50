/*
 * Shows contacts in a RecyclerView, each row with a name, a round photo and a checkbox, and hides
 * rows whose group differs from the user type. It also lets the user tick contacts and search them
 * by name. The constructor stores the given list as both the shown list (static mArrayList) and
 * the full list (addressListFiltered). The filter builds a sublist of the full list and swaps it
 * into mArrayList. Ticking a box rebuilds that contact with the new flag and writes it into a
 * fragment's static list, the shown list and the full list; row clicks report the contact's val to
 * the ClickListener.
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

public class ContactAdapter1 extends SelectableAdapter<ContactAdapter1.ViewHolder> implements Filterable {

    /**
     * Static so the static nested ViewHolder can read it in onClick; it is therefore shared by
     * every ContactAdapter1 instance, and each constructor call or published filter result
     * replaces it for all of them. Indexed by adapter position.
     */
    private static List<Contactlistshort> mArrayList;
    /**
     * Holds the full unfiltered list despite its name; the filter always searches this list, and
     * checkbox clicks write into it by normalval.
     */
    private List<Contactlistshort> addressListFiltered;
    private Context mContext;
    /**
     * Highest position animated so far by setAnimation; starting at -1 lets row 0 be animated.
     */
    private int lastPosition;

    private ViewHolder.ClickListener clickListener;
    /**
     * Checked for the text Single_chat in onBindViewHolder to decide whether checkboxes are shown.
     */
    private String contactshowname;
    /**
     * Group number a contact must have for its row to be drawn.
     */
    private int usertype;
    /**
     * When equal to updategroup, ignoring case, ticks go to
     * Contactlistupdatefragment.nameListupdate; any other value sends them to
     * Contactlistfragment.nameList.
     */
    private String  whichclass;

    public ContactAdapter1(Context _Context_for_contactlistadapter, List<Contactlistshort> data, ViewHolder.ClickListener clickListener, String contactshowname, int usertype, String whichclass) {
        mArrayList = data;
        lastPosition = -1;
        this.mContext = _Context_for_contactlistadapter;
        this.clickListener = clickListener;
        this.contactshowname = contactshowname;
        // Both fields start as the same list object, so until a non-empty filter is published a
        // write through either one changes the other.
        this.addressListFiltered = mArrayList;
        this.usertype = usertype;
        this.whichclass = whichclass;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout root's own layout params; the bind step sets
        // params itself when it hides or shows a row.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_contactadapter, null);
        return new ViewHolder(itemLayoutView, clickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

       int which_group = mArrayList.get(position).getWhich_group();

        // Reset first because holders are reused; only the already-member branch below makes the
        // label visible again.
        viewHolder.userroletext.setVisibility(View.GONE);



        if(which_group == usertype){
         // only contacts of the current user type are shown
            if (viewHolder.itemView.getVisibility() == View.GONE) {
                // A holder collapsed for another group still has zero-size params, so wrap-content
                // params are restored before it is shown again.
                viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }

            // In single chat mode no checkbox is shown; in other modes the already-member case
            // below can still hide it, so that check must come after this one.
            if(contactshowname.contains("Single_chat")){
                viewHolder.checkbox_visibility.setVisibility(View.GONE);
            }else{
                viewHolder.checkbox_visibility.setVisibility(View.VISIBLE);
            }


            // String.valueOf turns a null name into the text null; the first letter is then
            // upper-cased, so alice becomes Alice, and an empty name is left as is.
            String name1 = String.valueOf(mArrayList.get(position).getName());
            if (name1.length() != 0) {
                name1 = name1.substring(0, 1).toUpperCase() + name1.substring(1);
            }
            viewHolder.tvName.setText(name1);

            String imageurl = mArrayList.get(position).getimageurl();
            // Null, empty and the text 0 all count as having no photo and get the default
            // drawable.
            if (imageurl != null && imageurl.length() != 0 && !imageurl.equalsIgnoreCase("0")) {

                // Glide loads the image as a center-cropped bitmap, and setResource is overridden
                // to wrap it in a circular drawable before it is shown.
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


            // A ticked contact whose participant condition is old, ignoring case, gets a fixed
            // Already a member label and no checkbox instead of a ticked box.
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

            // Each bind sets a new listener that captures this bind's position and uses it to read
            // the row from the current mArrayList when clicked.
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
                    // The box has already toggled when onClick runs, so isChecked gives the new
                    // state; the contact is rebuilt with that flag as a new object rather than
                    // changed in place.
                    if (((CompoundButton) view).isChecked()) {


                        // The fragment lists are indexed by val, while this adapter's own lists
                        // use position and normalval.
                        if (whichclass.equalsIgnoreCase("updategroup")) {
                            Contactlistupdatefragment.nameListupdate.set(val, new Contactlistshort(firstName, lastName, userid,
                                    true, val, contactImageurl, whichGroup,
                                    participantcondition, normalval));
                        } else {
                            Contactlistfragment.nameList.set(val, new Contactlistshort(firstName, lastName, userid,
                                    true, val, contactImageurl, whichGroup,
                                    participantcondition, normalval));
                        }

                        // The displayed list is indexed by position and the full list by
                        // normalval, not val. With no filter applied both fields point to one
                        // list, so these two calls write the same slot.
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
            // Rows of other groups stay in the list and count in getItemCount, but are shrunk to
            // zero size and hidden so they take no space.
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
        // The id is just the position, so it follows the row slot, not the contact, once filtering
        // changes the list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the
        // position it was made for.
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
            // With no listener, clicks do nothing and long clicks return false, so they are not
            // consumed.
            if (listener != null) {
                // Reports the contact's val, not the adapter position; in a filtered list,
                // position 0 may hold a contact whose val is not 0.
                int val = mArrayList.get(getAdapterPosition()).getval();
                listener.onItemClicked(val);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Unlike onClick, the adapter position is passed on as it is.
            return listener != null && listener.onItemLongClicked(getAdapterPosition());
        }

        /**
         * onCreateOptionsMenu is part of the contract but is not called from this adapter.
         */
        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);

            boolean onCreateOptionsMenu(Menu menu);
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Animates a row only when it lies below every row animated so far, so scrolling back up
        // does not replay the slide-in.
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
                // Android runs this off the main thread; the query and each name from the full
                // list are compared in lower case.
                String charString = charSequence.toString();
                List<Contactlistshort> resultList;
                // An empty query hands back the full list object itself, so after publishing,
                // mArrayList and addressListFiltered are one list again.
                if (charString.isEmpty()) {
                    resultList = addressListFiltered;
                } else {
                    List<Contactlistshort> filteredList = new ArrayList<>();
                    // Keeps matches in full-list order; for example the query an keeps both Anita
                    // and Ryan.
                    for (Contactlistshort row : addressListFiltered) {

                        // case-insensitive name match

                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // mArrayList is replaced only in publishResults, on the main thread.
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // As mArrayList is static, every instance sees the new list, and
                // notifyDataSetChanged rebinds all rows because positions no longer match the old
                // ones.
                mArrayList = (ArrayList<Contactlistshort>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
