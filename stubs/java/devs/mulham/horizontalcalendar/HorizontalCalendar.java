/*
 * Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendar (the HorizontalCalendar library,
 * 1.3.x API, which no registry here serves). Only what the app calls: Builder (range,
 * datesNumberOnScreen, configure().formatTopText().end(), addEvents, build), setCalendarListener,
 * refresh and selectDate. It fills the HorizontalCalendarView found under the root view with one
 * cell per day of the range (top text, day of month, day name and a dot per event), starts on
 * today, and reports a tapped or selected day to the listener.
 */
package devs.mulham.horizontalcalendar;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.model.CalendarEvent;
import devs.mulham.horizontalcalendar.utils.CalendarEventsPredicate;
import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public class HorizontalCalendar {

    private final HorizontalCalendarView calendarView;
    private final LinearLayoutManager layoutManager;
    private final DaysAdapter adapter;
    private final List<Calendar> dates = new ArrayList<>();
    private final int numberOfDatesOnScreen;
    private final SimpleDateFormat topFormat;
    private final SimpleDateFormat middleFormat = new SimpleDateFormat("dd", Locale.getDefault());
    private final SimpleDateFormat bottomFormat = new SimpleDateFormat("EEE", Locale.getDefault());
    private final CalendarEventsPredicate eventsPredicate;
    private HorizontalCalendarListener calendarListener;
    private int selectedPosition;

    private HorizontalCalendar(Builder builder) {
        calendarView = (HorizontalCalendarView) builder.rootView.findViewById(builder.viewId);
        numberOfDatesOnScreen = builder.numberOfDatesOnScreen;
        topFormat = new SimpleDateFormat(builder.formatTopText, Locale.getDefault());
        eventsPredicate = builder.eventsPredicate;

        Calendar day = startOfDay(builder.startDate);
        Calendar last = startOfDay(builder.endDate);
        while (!day.after(last)) {
            dates.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        selectedPosition = Math.max(positionOf(Calendar.getInstance()), 0);

        layoutManager = new LinearLayoutManager(calendarView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        adapter = new DaysAdapter();
        calendarView.setLayoutManager(layoutManager);
        calendarView.setAdapter(adapter);
        center(selectedPosition, true);
    }

    public void setCalendarListener(HorizontalCalendarListener calendarListener) {
        this.calendarListener = calendarListener;
    }

    /**
     * Redraws every day, asking the events predicate again.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Selects the day of the given date and centres it (at once or scrolling), then tells the
     * listener. A date outside the range is ignored.
     */
    public void selectDate(Calendar date, boolean immediate) {
        int position = positionOf(date);
        if (position < 0) {
            return;
        }
        select(position, immediate);
    }

    private void select(int position, boolean immediate) {
        int previous = selectedPosition;
        selectedPosition = position;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        center(position, immediate);
        if (calendarListener != null) {
            calendarListener.onDateSelected((Calendar) dates.get(position).clone(), position);
        }
    }

    private void center(int position, boolean immediate) {
        int first = Math.max(position - numberOfDatesOnScreen / 2, 0);
        if (immediate) {
            layoutManager.scrollToPositionWithOffset(first, 0);
        } else {
            calendarView.smoothScrollToPosition(position);
        }
    }

    private int positionOf(Calendar date) {
        for (int i = 0; i < dates.size(); i++) {
            Calendar day = dates.get(i);
            if (day.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return -1;
    }

    private static Calendar startOfDay(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private class DaysAdapter extends RecyclerView.Adapter<DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new RecyclerView.LayoutParams(width / numberOfDatesOnScreen, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DayHolder(cell);
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            Calendar day = dates.get(position);
            holder.top.setText(topFormat.format(day.getTime()));
            holder.middle.setText(middleFormat.format(day.getTime()));
            holder.bottom.setText(bottomFormat.format(day.getTime()));
            holder.itemView.setSelected(position == selectedPosition);
            holder.middle.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
            holder.itemView.setBackgroundColor(position == selectedPosition ? 0x22000000 : 0);

            holder.events.removeAllViews();
            List<CalendarEvent> events = eventsPredicate == null ? null : eventsPredicate.events((Calendar) day.clone());
            if (events != null) {
                int size = (int) (5 * holder.itemView.getResources().getDisplayMetrics().density);
                for (CalendarEvent event : events) {
                    GradientDrawable dot = new GradientDrawable();
                    dot.setShape(GradientDrawable.OVAL);
                    dot.setColor(event.getColor());
                    View marker = new View(holder.itemView.getContext());
                    marker.setBackground(dot);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    params.setMargins(size / 4, 0, size / 4, 0);
                    holder.events.addView(marker, params);
                }
            }
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }
    }

    private class DayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView top;
        final TextView middle;
        final TextView bottom;
        final LinearLayout events;

        DayHolder(LinearLayout cell) {
            super(cell);
            top = new TextView(cell.getContext());
            middle = new TextView(cell.getContext());
            middle.setTextSize(20);
            bottom = new TextView(cell.getContext());
            top.setGravity(Gravity.CENTER_HORIZONTAL);
            middle.setGravity(Gravity.CENTER_HORIZONTAL);
            bottom.setGravity(Gravity.CENTER_HORIZONTAL);
            events = new LinearLayout(cell.getContext());
            events.setOrientation(LinearLayout.HORIZONTAL);
            events.setGravity(Gravity.CENTER);
            cell.addView(top);
            cell.addView(middle);
            cell.addView(bottom);
            // a row the height of a dot, so that days with and without events are as tall
            cell.addView(events, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (5 * cell.getResources().getDisplayMetrics().density)));
            cell.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                select(position, false);
            }
        }
    }

    public static class Builder {

        private final View rootView;
        private final int viewId;
        private Calendar startDate;
        private Calendar endDate;
        private int numberOfDatesOnScreen = 5;
        private String formatTopText = "MMM";
        private CalendarEventsPredicate eventsPredicate;

        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int numberOfDatesOnScreen) {
            this.numberOfDatesOnScreen = numberOfDatesOnScreen;
            return this;
        }

        public ConfigBuilder configure() {
            return new ConfigBuilder(this);
        }

        public Builder addEvents(CalendarEventsPredicate eventsPredicate) {
            this.eventsPredicate = eventsPredicate;
            return this;
        }

        /**
         * Unlike the library's build(), which throws IllegalStateException when no range was set,
         * this stub makes no such check, so without range() it fails later on the null start date
         * in the constructor.
         */
        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    public static class ConfigBuilder {

        private final Builder builder;

        private ConfigBuilder(Builder builder) {
            this.builder = builder;
        }

        public ConfigBuilder formatTopText(String formatTopText) {
            builder.formatTopText = formatTopText;
            return this;
        }

        public Builder end() {
            return builder;
        }
    }
}
