/*
 * Shows a group's participants as rows with a capitalized name, a circular photo, and a label for
 * either the Admin role or a Pending, Rejected or Deleted invitation. A remove icon appears only
 * on non-Admin rows whose adding user id matches the viewer's id. Tapping it sends the row's
 * position, user id and name to the listener. Whole-row taps and long presses go from each
 * ViewHolder to that same listener, which is the fragment passed to the constructor. The adapter
 * keeps the caller's list by reference, so later changes to that list show once a notify call is
 * made.
 */
package mycc.cic.bupaconnect.Chatmodule.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.List;

import mycc.cic.bupaconnect.Chatmodule.Groupdetailsfragment;
import mycc.cic.bupaconnect.Chatmodule.Utilschat.Participant;
import mycc.cic.bupaconnect.R;

public class ContactupdateAdapter extends SelectableAdapter<ContactupdateAdapter.ViewHolder> {

    /**
     * Caller's list, kept by reference; every bind and the item count read it directly.
     */
    private List<Participant> mArrayList;
    /**
     * The fragment from the constructor, so Groupdetailsfragment has to implement
     * ViewHolder.ClickListener; it receives row, long-press and remove callbacks.
     */
    private ViewHolder.ClickListener clickListener;
    private Context mContext;
    /**
     * Viewer's id, compared case-insensitively with each participant's adding user id.
     */
    private String myid;
    public ContactupdateAdapter(Context activity, List<Participant> arrayList, Groupdetailsfragment contactsFragment,String myid) {
        mContext = activity;
        mArrayList = arrayList;
        clickListener = contactsFragment;
        this.myid = myid;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the RecyclerView does not supply the layout
        // parameters of the row's XML root.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_contactadapter, null);
        return new ViewHolder(itemLayoutView, clickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // The selection checkbox from the shared row layout is always hidden in this list.
        viewHolder.checkbox_visibility.setVisibility(View.GONE);

            // String.valueOf turns a null name into the text "null", which the check below shows
            // as blank; a name like "alice" is shown as "Alice".
            String str1 = String.valueOf(mArrayList.get(position).getUserName());
            if (str1.length() != 0) {
                str1 = str1.substring(0, 1).toUpperCase() + str1.substring(1);
            }

            if(str1.length()!= 0 && str1 != null && !str1.equalsIgnoreCase("null")){
                viewHolder.tvName.setText(str1);
            }else {
                viewHolder.tvName.setText("");
            }
                // Example: a viewer id "42" and an adding id 42 both become "42", so the remove
                // icon is shown.
                String id_bind = String.valueOf(mArrayList.get(position).getAddByUserId());

                if(myid.equalsIgnoreCase(id_bind)){
                    viewHolder.imageremoveparticipant.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.imageremoveparticipant.setVisibility(View.GONE);
                }

                // The listener is attached again on every bind so that it captures this bind's
                // position.
                viewHolder.imageremoveparticipant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Participant values are read from the list at tap time, using the
                        // position captured at bind.
                        clickListener.onremovebuttonclick(position,mArrayList.get(position).getUserId(),mArrayList.get(position).getUserName());
                    }
                });

                String imageurl = String.valueOf(mArrayList.get(position).getImageURL());
                // An empty URL or "0" means no photo, and no Glide request is made for that row.
                if(imageurl != null && imageurl.length()!= 0 && !imageurl.equalsIgnoreCase("0")){
                    Glide.with(mContext).load(imageurl)
                            .asBitmap().centerCrop().into(new BitmapImageViewTarget(viewHolder.userPhoto) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the decoded bitmap in a circular drawable before it is set, so
                            // the avatar draws round instead of square.
                            RoundedBitmapDrawable circularPostBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularPostBitmapDrawable.setCircular(true);
                            viewHolder.userPhoto.setImageDrawable(circularPostBitmapDrawable);
                        }
                    });
                }

                // A null role becomes "null", which is non-empty and not Admin, so it takes the
                // invitation-status branch below; only an empty role name reaches the outer else.
                String stringrole = String.valueOf(mArrayList.get(position).getRoleName());
                if (stringrole.length() != 0 && stringrole != null){
                    if(stringrole.equalsIgnoreCase("Admin")){
                        viewHolder.userroletext.setText(mArrayList.get(position).getRoleName());
                        viewHolder.userroletext.setVisibility(View.VISIBLE);
                        // Runs after the remove-icon decision above, so an Admin row never shows
                        // the remove icon, even when the viewer added that user.
                        viewHolder.imageremoveparticipant.setVisibility(View.GONE);
                    }else {
                        // Pending shows the status in the label's current color, Rejected and
                        // Deleted show it in red, and any other status hides the label.
                        String statusname = String.valueOf(mArrayList.get(position).getInvitationStatus());
                        if (statusname.equalsIgnoreCase("Pending")){

                            viewHolder.userroletext.setText(mArrayList.get(position).getInvitationStatus());
                            viewHolder.userroletext.setVisibility(View.VISIBLE);
                        }else if(statusname.equalsIgnoreCase("Rejected")){

                            viewHolder.userroletext.setText(mArrayList.get(position).getInvitationStatus());
                            viewHolder.userroletext.setVisibility(View.VISIBLE);
                            viewHolder.userroletext.setTextColor(Color.parseColor("#FF0000"));
                        }else if(statusname.equalsIgnoreCase("Deleted")){

                            viewHolder.userroletext.setText(mArrayList.get(position).getInvitationStatus());
                            viewHolder.userroletext.setVisibility(View.VISIBLE);
                            viewHolder.userroletext.setTextColor(Color.parseColor("#FF0000"));
                        }
                        else {
                            viewHolder.userroletext.setText("");
                            viewHolder.userroletext.setVisibility(View.GONE);
                        }
                    }
                }else {

                    // Same status handling as the non-Admin branch, used when the role name is
                    // empty.
                    String statusname = String.valueOf(mArrayList.get(position).getInvitationStatus());
                    if (statusname.equalsIgnoreCase("Pending")){

                        viewHolder.userroletext.setText(mArrayList.get(position).getInvitationStatus());
                        viewHolder.userroletext.setVisibility(View.VISIBLE);
                    }else if(statusname.equalsIgnoreCase("Rejected")){

                        viewHolder.userroletext.setText(mArrayList.get(position).getInvitationStatus());
                        viewHolder.userroletext.setVisibility(View.VISIBLE);
                        viewHolder.userroletext.setTextColor(Color.parseColor("#FF0000"));
                    }else if(statusname.equalsIgnoreCase("Deleted")){

                        viewHolder.userroletext.setText(mArrayList.get(position).getInvitationStatus());
                        viewHolder.userroletext.setVisibility(View.VISIBLE);
                        viewHolder.userroletext.setTextColor(Color.parseColor("#FF0000"));
                    }
                    else {
                        viewHolder.userroletext.setText("");
                        viewHolder.userroletext.setVisibility(View.GONE);
                    }
                }

    }

    @Override
    public int getItemCount() {
        return this.mArrayList.size();
    }



    @Override
    public long getItemId(int i) {
        // The id is the position, so ids follow a row's place in the list rather than the
        // participant, and they change when items move.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView pools holders per position rather
        // than sharing them between rows.
        return position;
    }

    /**
     * Caches the row's views and forwards whole-row taps and long presses to the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView tvName,userroletext;
        public ImageView userPhoto,imageremoveparticipant;
        public CheckBox checkbox_visibility;
        private ClickListener listener;

        /**
         * The listener may be null; both click handlers then do nothing.
         */
        public ViewHolder(View itemLayoutView, ClickListener listener) {
            super(itemLayoutView);
            this.listener=listener;
            checkbox_visibility=(CheckBox)itemLayoutView.findViewById(R.id.checkbox_visibility);
            tvName = (TextView) itemLayoutView.findViewById(R.id.tv_user_name);
            userroletext = (TextView) itemLayoutView.findViewById(R.id.userroletext);
            userPhoto = (ImageView) itemLayoutView.findViewById(R.id.iv_user_photo);
            imageremoveparticipant = (ImageView)itemLayoutView.findViewById(R.id.imageremoveparticipant);
            itemLayoutView.setOnClickListener(this);
            itemLayoutView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or laid out, and that value is passed on unchanged.
            if (listener!=null)
                listener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener!=null)
                return listener.onItemLongClicked(getAdapterPosition());
            // With no listener the long press is not consumed, so normal long-click handling
            // continues.
            return false;
        }

        /**
         * Callbacks a host implements to react to taps in this list; every position refers to the
         * adapter's list.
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
             * Called from the remove icon with the row position and that participant's user id and
             * name.
             */
            void onremovebuttonclick(int pos, String endUserId, String userName);
        }
    }
}
