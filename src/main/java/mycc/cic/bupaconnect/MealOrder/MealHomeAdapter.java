/*
 * Feeds a ViewPager two fragment pages, position 0 the current week and any other position the
 * next week, with titles looked up from TAB_TITLES through the given context.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import mycc.cic.bupaconnect.R;

/**
 * Two week pages, the current week then the next. TAB_TITLES is indexed by position, so getCount
 * must match its length.
 */
public class MealHomeAdapter extends FragmentPagerAdapter {
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.tab_current, R.string.tab_next};
    private final Context mContext;

    public MealHomeAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CurrentWeekFragment();
        }
        // Any position but 0 lands here, so a third page would repeat the next week.
        return new NextWeekFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position of 2 or more throws ArrayIndexOutOfBoundsException.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
