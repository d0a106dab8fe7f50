/*
 * Holds the date and tab state that the meal-order screens share through static fields. It also
 * decides whether a dd/MM/yyyy day is far enough in the future.
 */
package mycc.cic.bupaconnect.MealOrder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Common {
    public static String selectedDate = "";
    public static String tabname = "";
    public static int tabposition;


    public static final SimpleDateFormat fullFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");

    /**
     * Appends midnight to the day and parses it with an English-locale copy of fullFormat. The
     * current time goes through the same pattern, so seconds are dropped. Returns true only when
     * that midnight is more than 21600 seconds (six hours) ahead. For example, at 17:00 the next
     * day's midnight is seven hours away and gives true; at 19:00 it is five hours away and gives
     * false.
     */
    public static boolean isGreaterThanCurrentDay(String enddate) {
        enddate = enddate + " " + "00:00 am";
        SimpleDateFormat format = new SimpleDateFormat(fullFormat.toPattern(), Locale.ENGLISH);
        format.setTimeZone(fullFormat.getTimeZone());
        String currentDate = format.format(new Date());
        Date d1 = getDateFromString(currentDate, format);
        Date d2 = getDateFromString(enddate, format);
        long timeDiff = d2.getTime() - d1.getTime();
        if (d2.compareTo(d1) > 0 && (timeDiff / 1000 > 21600)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the text does not match the format; the stack trace is printed and not
     * rethrown.
     */
    public static Date getDateFromString(String day, SimpleDateFormat formate) {
        Date date = null;
        try {
            date = formate.parse(day);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

}
