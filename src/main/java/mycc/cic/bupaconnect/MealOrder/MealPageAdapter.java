package mycc.cic.bupaconnect.MealOrder;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import mycc.cic.bupaconnect.R;

/**
 * Supplies seven day pages, Monday through Sunday, to a ViewPager. Each getItem call builds a new
 * MealPageFragment for that index, carrying the Common.tabname value at that moment, and page
 * titles come from TAB_TITLES by index. Returning POSITION_NONE makes the pager treat every page
 * as changed whenever notifyDataSetChanged is called.
 */
public class MealPageAdapter extends FragmentPagerAdapter {
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_monday, R.string.tab_tuesday,R.string.tab_wednesday,
            R.string.tab_thrusday, R.string.tab_friday,R.string.tab_saturday, R.string.tab_sunday};
    private final Context mContext;
    int currentpos = 0;

    public MealPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Records the last index created, which can be a preloaded neighbour rather than the page
        // on screen.
        currentpos = position;

        return new MealPageFragment(position,Common.tabname);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }


    @Override
    public int getCount() {

        // Must match the length of TAB_TITLES, because getPageTitle indexes that array by
        // position.
        return 7;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
