package mycc.cic.bupaconnect.Calendar;

import android.content.Context;

import mycc.cic.bupaconnect.Calendar.NewChanges.RemindersAdapter;
import mycc.cic.bupaconnect.Models.SchedulerEvent;

/**
 * The event list of the calendar screens: RemindersAdapter with the click callbacks named for
 * events. The row taps of RemindersAdapter reach IEventClick through it.
 */
public class CalenderAdapter extends RemindersAdapter {

    public interface IEventClick {
        void onEventClick(SchedulerEvent event);

        void onEventEditClick(SchedulerEvent event);

        void onEventDeleteClick(SchedulerEvent event);
    }

    public CalenderAdapter(Context context, final IEventClick iEventClick) {
        super(context, new IItemClick() {
            @Override
            public void onEditClick(SchedulerEvent object) {
                iEventClick.onEventEditClick(object);
            }

            @Override
            public void onDeleteClick(SchedulerEvent object) {
                iEventClick.onEventDeleteClick(object);
            }

            @Override
            public void onViewClick(SchedulerEvent object) {
                iEventClick.onEventClick(object);
            }
        });
    }
}
