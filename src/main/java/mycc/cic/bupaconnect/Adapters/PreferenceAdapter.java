/*
 * Lists notification preferences by module. Each row shows the module name, an optional
 * description and up to three switches, for push, email and SMS. Each flag is a string: "true" or
 * "false" in any case shows its switch on or off, and any other value, including null, hides the
 * switch. Tapping a switch flips the flag string in the UserPreference held in the list and
 * retints the switch from the stored theme colour. It then hands that same object to the
 * IItemClick callback, so the caller sees the updated value. addAll replaces the whole list and
 * redraws it.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.Models.UserPreference;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.LocalStorage;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

public class PreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IItemClick iItemClick;
    /**
     * Created empty in the constructor, so getItemCount returns zero until addAll is called.
     */
    private List<UserPreference> categoryList;
    private Context mcontext;

    public interface IItemClick {
        void onTileClick(UserPreference model);
    }

    public PreferenceAdapter(Context context, IItemClick itemClick) {
        this.mcontext = context;
        categoryList = new ArrayList<>();
        this.iItemClick = itemClick;
    }

    public void addAll(List<UserPreference> videosList) {
        categoryList.clear();
        categoryList.addAll(videosList);
        notifyDataSetChanged();
    }

    /**
     * Handles clicks for all three switches; the clicked view's id tells which flag to change.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CustomTextView txtLabel, txtdesp;
        SwitchCompat swtpush, swtemail, swtsms;

        public OriginalViewHolder(View v) {
            super(v);
            txtLabel = (CustomTextView) v.findViewById(R.id.txtmodule);
            txtdesp = (CustomTextView) v.findViewById(R.id.txtdescription);
            swtpush = (SwitchCompat) v.findViewById(R.id.swtnotifications);
            swtemail = (SwitchCompat) v.findViewById(R.id.swtemail);
            swtsms = (SwitchCompat) v.findViewById(R.id.swtsms);
            // One listener serves all three switches, and onClick dispatches on the view id.
            swtpush.setOnClickListener(this);
            swtemail.setOnClickListener(this);
            swtsms.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // The position is read at tap time, so it matches the row's current entry in
            // categoryList.
            int index = getAdapterPosition();
            UserPreference model = categoryList.get(index);
            // By the time this runs, the switch has already toggled its own checked state; this
            // step only brings the model flag and the tint into line with it.
            switch (v.getId()) {
                case R.id.swtnotifications:
                    // Turning a flag off clears the colour filter on both thumb and track,
                    // restoring the default look; turning it on tints only the track. A flag that
                    // is neither "true" nor "false" is left unchanged, yet the callback below is
                    // still called.
                    if (model.getIsNotification() != null && model.getIsNotification().toLowerCase().contentEquals("true")) {
                        model.setIsNotification("false");
                        swtpush.getThumbDrawable().setColorFilter(null);
                        swtpush.getTrackDrawable().setColorFilter(null);
                    } else if (model.getIsNotification() != null && model.getIsNotification().toLowerCase().contentEquals("false")) {
                        model.setIsNotification("true");
                        // Same theme check as in onBindViewHolder: an empty stored value skips the
                        // tint.
                        if (LocalStorage.getInstance(mcontext).getString("theme", "") != null && LocalStorage.getInstance(mcontext).getString("theme", "").length() > 0) {
                            swtpush.getTrackDrawable().setColorFilter(Color.parseColor(LocalStorage.getInstance(mcontext).getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                    break;
                case R.id.swtemail:
                    // Same toggle as for push, applied to the email flag and switch.
                    if (model.getIsEmail() != null && model.getIsEmail().toLowerCase().contentEquals("true")) {
                        model.setIsEmail("false");
                        swtemail.getThumbDrawable().setColorFilter(null);
                        swtemail.getTrackDrawable().setColorFilter(null);
                    } else if (model.getIsEmail() != null && model.getIsEmail().toLowerCase().contentEquals("false")) {
                        model.setIsEmail("true");
                        if (LocalStorage.getInstance(mcontext).getString("theme", "") != null && LocalStorage.getInstance(mcontext).getString("theme", "").length() > 0) {
                            swtemail.getTrackDrawable().setColorFilter(Color.parseColor(LocalStorage.getInstance(mcontext).getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                    break;
                case R.id.swtsms:
                    // Same toggle again, for the SMS flag and switch.
                    if (model.getIsSMS() != null && model.getIsSMS().toLowerCase().contentEquals("true")) {
                        model.setIsSMS("false");
                        swtsms.getThumbDrawable().setColorFilter(null);
                        swtsms.getTrackDrawable().setColorFilter(null);
                    } else if (model.getIsSMS() != null && model.getIsSMS().toLowerCase().contentEquals("false")) {
                        model.setIsSMS("true");
                        if (LocalStorage.getInstance(mcontext).getString("theme", "") != null && LocalStorage.getInstance(mcontext).getString("theme", "").length() > 0) {
                            swtsms.getTrackDrawable().setColorFilter(Color.parseColor(LocalStorage.getInstance(mcontext).getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
                        }
                    }
                    break;
            }
            // Called on every switch click after the model has been updated, with the changed list
            // entry. The adapter itself does not request a rebind here.
            if (null != iItemClick)
                iItemClick.onTileClick(model);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_preferences, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;
            // Every view is set on each bind because rows are recycled and would otherwise keep
            // the previous preference's text, visibility, checked state and tint.
            UserPreference model = categoryList.get(position);
            originalViewHolder.txtLabel.setText(model.getModuleName());
            // A null or empty description hides the second line with GONE, so the row shrinks
            // instead of leaving a blank gap.
            if (model.getDescription() != null && model.getDescription().length() > 0) {
                originalViewHolder.txtdesp.setText(model.getDescription());
                originalViewHolder.txtdesp.setVisibility(View.VISIBLE);
            } else {
                originalViewHolder.txtdesp.setVisibility(View.GONE);
            }

            // Each flag maps to three states. "true" in any case shows the switch checked with its
            // track tinted. "false" shows it unchecked with filters cleared. Anything else, such
            // as null or "yes", hides the switch. For example, "TRUE" lowercases to "true" and
            // shows as checked.
            if (model.getIsNotification() != null && model.getIsNotification().toLowerCase().contentEquals("true")) {
                originalViewHolder.swtpush.setVisibility(View.VISIBLE);
                originalViewHolder.swtpush.setChecked(true);
                // The stored "theme" value must be a colour string that Color.parseColor accepts; an empty one leaves the track untinted.
                if (LocalStorage.getInstance(mcontext).getString("theme", "") != null && LocalStorage.getInstance(mcontext).getString("theme", "").length() > 0) {
                    originalViewHolder.swtpush.getTrackDrawable().setColorFilter(Color.parseColor(LocalStorage.getInstance(mcontext).getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
                }
            } else if (model.getIsNotification() != null && model.getIsNotification().toLowerCase().contentEquals("false")) {
                originalViewHolder.swtpush.setVisibility(View.VISIBLE);
                originalViewHolder.swtpush.setChecked(false);
                originalViewHolder.swtpush.getThumbDrawable().setColorFilter(null);
                originalViewHolder.swtpush.getTrackDrawable().setColorFilter(null);
            } else {
                // A hidden switch is still unchecked, so a recycled row does not carry a checked
                // state into a later bind.
                originalViewHolder.swtpush.setVisibility(View.GONE);
                originalViewHolder.swtpush.setChecked(false);
            }

            // Email follows the same three-state rule as push.
            if (model.getIsEmail() != null && model.getIsEmail().toLowerCase().contentEquals("true")) {
                originalViewHolder.swtemail.setVisibility(View.VISIBLE);
                originalViewHolder.swtemail.setChecked(true);
                if (LocalStorage.getInstance(mcontext).getString("theme", "") != null && LocalStorage.getInstance(mcontext).getString("theme", "").length() > 0) {
                    originalViewHolder.swtemail.getTrackDrawable().setColorFilter(Color.parseColor(LocalStorage.getInstance(mcontext).getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
                }
            } else if (model.getIsEmail() != null && model.getIsEmail().toLowerCase().contentEquals("false")) {
                originalViewHolder.swtemail.setVisibility(View.VISIBLE);
                originalViewHolder.swtemail.setChecked(false);
                originalViewHolder.swtemail.getThumbDrawable().setColorFilter(null);
                originalViewHolder.swtemail.getTrackDrawable().setColorFilter(null);
            } else {
                originalViewHolder.swtemail.setVisibility(View.GONE);
                originalViewHolder.swtemail.setChecked(false);
            }

            // SMS follows the same three-state rule as push.
            if (model.getIsSMS() != null && model.getIsSMS().toLowerCase().contentEquals("true")) {
                originalViewHolder.swtsms.setVisibility(View.VISIBLE);
                originalViewHolder.swtsms.setChecked(true);
                if (LocalStorage.getInstance(mcontext).getString("theme", "") != null && LocalStorage.getInstance(mcontext).getString("theme", "").length() > 0) {
                    originalViewHolder.swtsms.getTrackDrawable().setColorFilter(Color.parseColor(LocalStorage.getInstance(mcontext).getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
                }
            } else if (model.getIsSMS() != null && model.getIsSMS().toLowerCase().contentEquals("false")) {
                originalViewHolder.swtsms.setVisibility(View.VISIBLE);
                originalViewHolder.swtsms.setChecked(false);
                originalViewHolder.swtsms.getThumbDrawable().setColorFilter(null);
                originalViewHolder.swtsms.getTrackDrawable().setColorFilter(null);
            } else {
                originalViewHolder.swtsms.setVisibility(View.GONE);
                originalViewHolder.swtsms.setChecked(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }


}
