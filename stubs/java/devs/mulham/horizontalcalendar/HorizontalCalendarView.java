/*
 * Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendarView (the HorizontalCalendar
 * library, which no registry here serves). The horizontal strip of days that layouts declare;
 * HorizontalCalendar.Builder.build() fills it with one cell a day.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
