/*
 * Builds one ViewPager page per entry in the list. The pager calls instantiateItem to create a
 * page and attach it, and destroyItem to detach it. Pages are matched to views by identity.
 */
package mycc.cic.bupaconnect.Adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

import mycc.cic.bupaconnect.R;

/**
 * Help slides: one page per image address. A failed load shows ic_no_image.
 */
public class SupportAdapter extends PagerAdapter {
    List<String> image_arraylist;
    Context context;

    public SupportAdapter(Context context, List<String> image_arraylist) {
        this.context = context;
        this.image_arraylist = image_arraylist;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated with attachToRoot false, so the single addView below is what
        // attaches the page.
        View viev = LayoutInflater.from(context).inflate(R.layout.whats_layout_slider, container, false);
        ImageView im_slider = (ImageView) viev.findViewById(R.id.im_slider);
        // Glide is bound to the application context, so the load is not tied to the lifecycle of
        // the passed context.
        Glide.with(context.getApplicationContext())
                .load(Uri.parse(image_arraylist.get(position)))
                .error(R.drawable.ic_no_image)
                .into(im_slider);
        container.addView(viev);
        return viev;
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so comparing by reference is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
