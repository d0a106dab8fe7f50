/*
 * Runs the week-level meal screen, where each tab stands for a week. When the view is created it
 * stores this week's Monday in Common.selectedDate as dd/MM/yyyy. On every resume it rebuilds a
 * MealHomeAdapter pager and links it to the tabweeks TabLayout. Selecting a tab writes either the
 * current-week or the next-week label into the shared Common.tabname, which MealPageAdapter and
 * MealPageFragment read when they build day pages. It also refreshes CurrentWeekFragment's static
 * mealPageAdapter when that adapter exists. onDestroy empties Common.tabname, so the next instance
 * falls back to the current-week label.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentMealHomeBinding;

public class MealHomeFragment extends BaseFragment {
    private FragmentMealHomeBinding mealHomeBinding;

    @Override
    public void onStart() {
        super.onStart();
        Bundle b = getArguments();
        // The title is read from the arguments under the page-title string resource as key, so the
        // fragment must be created with arguments or getArguments() returns null and this line
        // throws.
        String title = b.getString(getString(R.string.str_page_title));
        MainActivity.textViewHome.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {


        mealHomeBinding = FragmentMealHomeBinding.inflate(inflater, container, false);

        // Monday of the current week; on a Sunday, step back to the previous Monday
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // Day 2 is Monday in a week that starts on Sunday, so on a Sunday (day 1) this moves
        // forward one day to the coming Monday. The -7 below then lands on the Monday six days
        // earlier.
        cal.set(Calendar.DAY_OF_WEEK, 2);

        if (day == 1) {
            cal.add(Calendar.DAY_OF_WEEK, -7);
        } else {
            // Adding zero leaves the Monday unchanged for Monday through Saturday.
            cal.add(Calendar.DAY_OF_WEEK, 0);
        }
        Date firstDateOfWeek = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Common.selectedDate = sdf.format(firstDateOfWeek);


        return mealHomeBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the pager adapter is rebuilt and the tab listeners are replaced
        // each time.
        initComponents();
    }

    private void initComponents() {
        MealHomeAdapter sectionsPagerAdapter = new MealHomeAdapter(getChildFragmentManager(), activity);

        mealHomeBinding.mainviewPager.setOffscreenPageLimit(1);

        mealHomeBinding.mainviewPager.setAdapter(sectionsPagerAdapter);
        // setupWithViewPager adds its own listener, so clearing first keeps listeners from earlier
        // resumes from piling up.
        mealHomeBinding.tabweeks.clearOnTabSelectedListeners();
        mealHomeBinding.tabweeks.setupWithViewPager(mealHomeBinding.mainviewPager);






        mealHomeBinding.tabweeks.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {



                // Only a tab whose text matches the current-week label counts as current; any
                // other tab is treated as next week.
                if (tab.getText().toString().contentEquals(getString(R.string.tab_current))) {
                    Common.tabname = getString(R.string.tab_current);
                } else {
                    Common.tabname = getString(R.string.tab_next);
                }

                mealHomeBinding.mainviewPager.setCurrentItem(tab.getPosition());
                // The static adapter is null until CurrentWeekFragment has set it, hence the
                // check.
                if (CurrentWeekFragment.mealPageAdapter != null) {
                    CurrentWeekFragment.mealPageAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Common.tabname is given the current-week label only while it is still empty, which is
        // the state after onDestroy clears it.
        mealHomeBinding.mainviewPager.setCurrentItem(1);
        if (Common.tabname.length() == 0) {
            Common.tabname = getString(R.string.tab_current);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tab label is shared state, so it is cleared here to stop it leaking into the next
        // meal screen.
        Common.tabname = "";
    }
}
