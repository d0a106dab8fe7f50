/*
 * Stand-in for devs.mulham.horizontalcalendar.model.CalendarEvent (the HorizontalCalendar
 * library, which no registry here serves). One event marker of a day, drawn as a dot of its
 * colour under the date.
 */
package devs.mulham.horizontalcalendar.model;

public class CalendarEvent {

    private final int color;

    public CalendarEvent(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
