/*
 * Shows a tabbed pager of weekday meal pages and keeps Common.selectedDate equal to the day of the
 * selected tab. On creation it sets selectedDate to this week's Monday. Each resume attaches a new
 * MealPageAdapter and tab listener. Selecting a tab computes Monday plus the tab position, and
 * adds a week when Common.tabname is not the current-week label. Weeks start on Sunday for the
 * calendar, so a Sunday is treated as the last day of the week that began the previous Monday.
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

public class CurrentWeekFragment extends BaseFragment {

    private FragmentMealHome2Binding mealHomeBinding;
    /**
     * Static so other classes can reach the adapter; it is replaced on every resume.
     */
    public static MealPageAdapter mealPageAdapter;
    Calendar cmain;

    @Override
    public void onStart() {
        super.onStart();
        MainActivity.textViewHome.setText("Meal Order");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mealHomeBinding = FragmentMealHome2Binding.inflate(inflater, container, false);
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        // With Sunday as the first day of the week, moving to MONDAY from a Sunday lands on the
        // following day. Subtracting 7 then gives the Monday before. For example, Sunday the 10th
        // goes to Monday the 11th, then back to the 4th.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (today == 1) {
            calendar.add(Calendar.DAY_OF_WEEK, -7);
        } else {
            calendar.add(Calendar.DAY_OF_WEEK, 0);
        }
        Date dateselected = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Common.selectedDate = sdf.format(dateselected);
        return mealHomeBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh adapter is attached each time and the tab listeners
        // are replaced.
        initComponents();

    }

    private void initComponents() {
        mealPageAdapter = new MealPageAdapter(getChildFragmentManager(), activity);
        mealHomeBinding.viewPager.setOffscreenPageLimit(1);
        mealHomeBinding.viewPager.setAdapter(mealPageAdapter);
        // Removes the listener added by an earlier resume so selections are not handled twice.
        mealHomeBinding.tabdays.clearOnTabSelectedListeners();
        mealHomeBinding.tabdays.setupWithViewPager(mealHomeBinding.viewPager);
        mealHomeBinding.tabdays.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                    int today = calendar.get(Calendar.DAY_OF_WEEK);
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                    // Example on a Wednesday: current-week tab at position 2 gives Monday + 2 =
                    // today. The other tab at position 0 gives Monday + 7, the next Monday. On a
                    // Sunday, the other tab needs no +7 because MONDAY already resolved to the
                    // next day.
                    if (Common.tabname.contentEquals(getString(R.string.tab_current))) {
                        if (today == 1) {
                            calendar.add(Calendar.DAY_OF_WEEK, tab.getPosition() - 7);
                        } else {
                            calendar.add(Calendar.DAY_OF_WEEK, tab.getPosition());
                        }
                    } else {
                        if (today == 1) {
                            calendar.add(Calendar.DAY_OF_WEEK, tab.getPosition());
                        } else {
                            calendar.add(Calendar.DAY_OF_WEEK, tab.getPosition() + 7);
                        }

                    }
                    Date date2 = calendar.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Common.selectedDate = sdf.format(date2);
                    Log.d("CurrentDate", Common.selectedDate);

                    // Moves the pager to the tab's page so the selected day's page is shown.
                    mealHomeBinding.viewPager.setCurrentItem(tab.getPosition());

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
