/*
 * Builds one ViewPager page per ResidentMain, showing name, relation, photo, mood text and mood
 * icon, coloured from the stored banner settings. Pages are inflated in instantiateItem and
 * removed in destroyItem. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds every page. A userType of 5 changes the page: a "Hi" greeting, resident mood wording
 * and no relation line. When the clientmood flag is on, taps on the mood area are passed to
 * IItemClick as the tapped view.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import mycc.cic.bupaconnect.Models.ResidentMain;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.LayoutResidentsBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

public class CustomPagerAdapter extends PagerAdapter {

    Context context;
    /**
     * Held by reference, so changes to the caller's list need notifyDataSetChanged.
     */
    private List<ResidentMain> pager;
    private IItemClick iItemClick;

    public CustomPagerAdapter(Context context, List<ResidentMain> pager, IItemClick iItemClick) {
        this.context = context;
        this.pager = pager;
        this.iItemClick = iItemClick;
    }

    @Override
    public int getCount() {
        return pager.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as its key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without attaching; the root is added to the container explicitly further down.
        LayoutResidentsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_residents, container, false);
        ResidentMain vitalRecord_family = pager.get(position);

        binding.txtcmtname.setText(vitalRecord_family.getFirstName() + " " + vitalRecord_family.getLastName());
        binding.txtcmtcomments.setText(vitalRecord_family.getRelation());

        // userType 5 reveals the picture and replaces the plain name with a "Hi" greeting.
        if (MyApplication.localStorage.getInt("userType", 0) == 5) {

            binding.imgcmtpic.setVisibility(View.VISIBLE);

            if (vitalRecord_family.getImgURL() != null && vitalRecord_family.getImgURL().length() > 0) {
                // The load into the same image view further down replaces this request, since
                // Glide clears a view's earlier request when a new one targets it.
                Glide.with(context).load(vitalRecord_family.getImgURL())
                        .centerCrop()
                        .placeholder(R.mipmap.ic_address_book_member)
                        .into(binding.imgcmtpic);
            }

            binding.txtcmtname.setText("Hi " + vitalRecord_family.getFirstName() + " " + vitalRecord_family.getLastName());
        }

        // Each page shows its own resident's mood, or the stored one when the resident has none
        // (no value, or the text "null"). It is text, and Integer.parseInt throws on anything
        // non-numeric.
        String mood = vitalRecord_family.getMood() != null && vitalRecord_family.getMood().length() > 0 && !vitalRecord_family.getMood().equals("null") ? vitalRecord_family.getMood() : MyApplication.localStorage.getString("family_mood", "");
        if (mood != null && mood.length() > 0) {

            if (MyApplication.localStorage.getInt("userType", 0) == 5) {
                // userType 5 gets resident wording without the name, while other users get the
                // full name first; for example, for mood "3" the text is the name followed by
                // getMoodString(3).
                binding.txtmoodstsnew.setText(Common.getMoodStringResident(Integer.parseInt(mood)));
            } else {
                binding.txtmoodstsnew.setText(vitalRecord_family.getFirstName() + " " + vitalRecord_family.getLastName() + " " + Common.getMoodString(Integer.parseInt(mood)));
            }

            Glide.with(context)
                    .load(Common.getMoodIcon(Integer.parseInt(mood)))
                    .into(binding.imgmoodindinew);
        } else {

            // With no usable mood, the text and icon for code 0 are shown.
            binding.txtmoodstsnew.setText(vitalRecord_family.getFirstName() + " " + vitalRecord_family.getLastName() + " " + Common.getMoodString(0));
            Glide.with(context)
                    .load(Common.getMoodIcon(0))
                    .into(binding.imgmoodindinew);
        }

        // Both listener callbacks return false, so Glide still shows the contacts drawable itself
        // when the load fails.
        Glide.with(context).load(vitalRecord_family.getImgURL())
                .placeholder(R.drawable.contacts).error(R.drawable.contacts)
                .listener(new RequestListener<String, GlideDrawable>() {
                              @Override
                              public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                  return false;
                              }
                          }
                ).into(binding.imgcmtpic);

        // The same root must be both added and returned, because isViewFromObject compares
        // identity and destroyItem removes the object as a View.
        container.addView(binding.getRoot());
        View view = binding.getRoot();

        // One stored banner colour is applied to all three text lines; a non-empty value that
        // cannot be parsed makes Color.parseColor throw.
        if (LocalStorage.getInstance(context).getString("bannerfontcolor", "").length() > 0) {
            binding.txtcmtname.setTextColor(Color.parseColor(LocalStorage.getInstance(context).getString("bannerfontcolor", "")));
            binding.txtcmtcomments.setTextColor(Color.parseColor(LocalStorage.getInstance(context).getString("bannerfontcolor", "")));
            binding.txtmoodstsnew.setTextColor(Color.parseColor(LocalStorage.getInstance(context).getString("bannerfontcolor", "")));
        }

        if (LocalStorage.getInstance(context).getInt("userType", 0) == 5) {
            binding.txtcmtcomments.setVisibility(View.GONE);
            // setPadding takes pixels, so the name moves down 20 px to fill the space left by the
            // hidden relation line.
            binding.txtcmtname.setPadding(0, 20, 0, 0);
        }

        // The listener is set only when clientmood is on and cleared otherwise, so a hidden
        // control carries no callback; the callback gets the tapped view, not the resident.
        if(LocalStorage.getInstance(context).getBoolean("clientmood", false))
        {
            binding.laymoodcontrol.setVisibility(View.VISIBLE);
            binding.laymoodcontrol.setOnClickListener(view1 -> {

                if(iItemClick != null)
                    iItemClick.onTileClick(view1);
            });
        }
        else
        {
            binding.laymoodcontrol.setVisibility(View.GONE);
            binding.laymoodcontrol.setOnClickListener(null);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Forces every page to be recreated when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public interface IItemClick {
        void onTileClick(View view);
    }
}
