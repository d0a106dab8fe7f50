/*
 * Stand-in for devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener (the
 * HorizontalCalendar library, which no registry here serves). Told of the date picked by a tap
 * or by HorizontalCalendar.selectDate, with its position in the strip.
 */
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Calendar date, int position);
}
