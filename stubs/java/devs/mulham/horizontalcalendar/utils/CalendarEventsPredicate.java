/*
 * Stand-in for devs.mulham.horizontalcalendar.utils.CalendarEventsPredicate (the HorizontalCalendar
 * library, which no registry here serves). Asked for the events of each day as the day is shown;
 * null or an empty list means no markers.
 */
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;
import java.util.List;

import devs.mulham.horizontalcalendar.model.CalendarEvent;

public interface CalendarEventsPredicate {

    List<CalendarEvent> events(Calendar date);
}
