/*
 * Hosts the seven-day pager for one meal week. onCreateView sets Common.selectedDate to this
 * week's Monday as dd/MM/yyyy. Each resume rebuilds a MealPageAdapter, links it to tabdays and
 * copies the pager's current index into Common.tabposition. Selecting a day tab works out that
 * day's date from Common.tabname, today's weekday and the tab index, then stores it in
 * Common.selectedDate and the index in Common.tabposition before moving the pager.
 * MealPageFragment's booking callbacks read those shared values.
 */
package mycc.cic.bupaconnect.MealOrder;

import android.os.Bundle;
import android.util.Log;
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
import mycc.cic.bupaconnect.databinding.FragmentMealHome2Binding;

public class NextWeekFragment extends BaseFragment {
    private FragmentMealHome2Binding mealHomeBinding;
    Calendar cmain;
    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText("Meal Order");

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mealHomeBinding=FragmentMealHome2Binding.inflate(inflater,container,false);

        // Monday of the current week; on a Sunday, step back to the previous Monday
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        cal.set(Calendar.DAY_OF_WEEK, 2);

        // On a Sunday, setting Monday jumps forward to the coming Monday, so -7 steps back to the
        // Monday of the week just ending.
        if(day == 1) {
            cal.add(Calendar.DAY_OF_WEEK, -7);
        }else
            cal.add(Calendar.DAY_OF_WEEK, 0);
        Date firstDateOfWeek = cal.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Common.selectedDate=sdf.format(firstDateOfWeek);




        return mealHomeBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the adapter is rebuilt and the tab listeners are replaced.
        initComponents();
    }

    private void initComponents() {


        // The adapter reads Common.tabname when it creates each page, so that label decides which
        // week every day page loads.
        MealPageAdapter sectionsPagerAdapter = new MealPageAdapter(getChildFragmentManager(), activity);

        mealHomeBinding.viewPager.setOffscreenPageLimit(1);

        mealHomeBinding.viewPager.setAdapter(sectionsPagerAdapter);
        // setupWithViewPager adds its own listener, so the old ones are cleared first to stop them
        // piling up across resumes.
        mealHomeBinding.tabdays.clearOnTabSelectedListeners();
        mealHomeBinding.tabdays.setupWithViewPager(mealHomeBinding.viewPager);
        Common.tabposition = mealHomeBinding.viewPager.getCurrentItem();


        mealHomeBinding.tabdays.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.setFirstDayOfWeek(Calendar.SUNDAY);
                    int day = cal.get(Calendar.DAY_OF_WEEK);
                    cal.set(Calendar.DAY_OF_WEEK, 2);
                    // The offset is added to the Monday chosen above. On the current tab it is the
                    // tab index, minus 7 on Sunday; on the next tab it is the index plus 7, or
                    // just the index on Sunday. For example, on a Wednesday the next-week tab 2
                    // gives Monday + 9, which is next Wednesday.
                    if (Common.tabname.contentEquals(getString(R.string.tab_current))) {
                        if (day == 1) {
                            cal.add(Calendar.DAY_OF_WEEK, tab.getPosition() - 7);
                        } else {
                            cal.add(Calendar.DAY_OF_WEEK, tab.getPosition());
                        }
                    } else {
                        if (day == 1) {
                            cal.add(Calendar.DAY_OF_WEEK, tab.getPosition());
                        } else {
                            cal.add(Calendar.DAY_OF_WEEK, tab.getPosition() + 7);
                        }
                    }
                    Date firstDateOfWeek = cal.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Common.selectedDate = sdf.format(firstDateOfWeek);
                    Log.d("CurrentDate",Common.selectedDate);
                    mealHomeBinding.viewPager.setCurrentItem(tab.getPosition());
                    Common.tabposition=tab.getPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



    }
}
