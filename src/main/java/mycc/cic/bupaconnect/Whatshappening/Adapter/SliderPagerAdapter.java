/*
 * Pages through a list of media links, inflating one page per link. Each page loads a still image
 * with Glide into two image views, using a .jpg link in place of an .mp4 or .mov link. A play icon
 * is shown over video links. The page view itself is the key handed back to the pager, and
 * isViewFromObject and destroyItem rely on that.
 */
package mycc.cic.bupaconnect.Whatshappening.Adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mycc.cic.bupaconnect.R;

public class SliderPagerAdapter extends PagerAdapter {
    ArrayList<String> image_arraylist;
    Activity activity;
    private LayoutInflater layoutInflater;
    String thumbnilurl = "";
    public  SliderPagerAdapter(Activity activity, ArrayList<String> image_arraylist){
        this.activity = activity;
        this.image_arraylist = image_arraylist;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A fresh view is inflated for every page, so nothing set on one page carries over to
        // another.
        layoutInflater= (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viev = layoutInflater.inflate(R.layout.whats_layout_slider, container, false);
        ImageView im_playbutton = (ImageView) viev.findViewById(R.id.img_play);
        ImageView im_slider = (ImageView) viev.findViewById(R.id.im_slider);
        ImageView im_slider_background = (ImageView) viev.findViewById(R.id.im_slider_background);
        String extension = "";
        String link = image_arraylist.get(position);
        // The extension is the text from the last dot onward: "a/clip.MP4" gives ".MP4". A link
        // with no dot gives "" and gets no play icon.
        if (link.contains("."))
        {
           extension = link.substring(link.lastIndexOf("."));
        }
        if(extension.equalsIgnoreCase(".mp4") || extension.equalsIgnoreCase(".MP4")) {
            im_playbutton.setVisibility(View.VISIBLE);
        } else if(extension.equalsIgnoreCase(".mov") || extension.equalsIgnoreCase(".MOV")) {
            im_playbutton.setVisibility(View.VISIBLE);
        }
        // Still image for videos: "clip.mp4" or "clip.MP4" becomes "clip.jpg". Case is ignored, as
        // in the play icon check above. Image links pass through unchanged.
        thumbnilurl = image_arraylist.get(position);
        thumbnilurl = thumbnilurl.replaceAll("(?i)\\.mp4", ".jpg");
        thumbnilurl = thumbnilurl.replaceAll("(?i)\\.mov", ".jpg");
        // The same still image fills both the front and the background view. A failed load shows
        // ic_no_image in each of them.
        Glide.with(activity.getApplicationContext())
                .load(Uri.parse(thumbnilurl))
                .error(R.drawable.ic_no_image)
                .into(im_slider);
        Glide.with(activity.getApplicationContext())
                .load(Uri.parse(thumbnilurl))
                .error(R.drawable.ic_no_image)
                .into(im_slider_background);

        container.addView(viev);

        return viev;
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so a page matches its key only by
        // identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
