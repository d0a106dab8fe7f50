/*
 * Inflates the meal-orders layout and attaches a horizontal date strip to it, spanning 11 months
 * either side of today with seven days on screen, without loading any orders.
 */
package mycc.cic.bupaconnect.Instantmeals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import devs.mulham.horizontalcalendar.HorizontalCalendar;
import devs.mulham.horizontalcalendar.model.CalendarEvent;
import devs.mulham.horizontalcalendar.utils.CalendarEventsPredicate;

import java.util.Calendar;
import java.util.List;

import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.R;

public class Myorderfragmentcalander extends BaseFragment {

    View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_meal_myorders, container, false);
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -11);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.MONTH, 11);
        // The built calendar is not kept in a field, and no date listener is set on it.
        new HorizontalCalendar.Builder(v, R.id.sampletest)
                .range(startDate, endDate)
                .configure()
                .formatTopText("MMM")
                .end()
                .datesNumberOnScreen(7)
                .addEvents(new CalendarEventsPredicate() {
                    @Override
                    public List<CalendarEvent> events(Calendar date) {

                        // The predicate returns null for every date, so no events are supplied to
                        // any day.
                        List<CalendarEvent> events = null;


                        return events;
                    }
                })
                .build();
        return v;
    }
}
