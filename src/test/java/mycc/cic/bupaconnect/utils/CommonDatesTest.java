/*
 * Checks the date helpers of Common with plain JUnit. It covers turning a date and a 12-hour time
 * into epoch millis, stepping a repeat to the first time after now, testing whether today lies in
 * a dd/MM/yyyy range, and turning a list of weekday names into seven Calendar slots. Expected
 * values come from GregorianCalendar in the default time zone, so they hold in any zone.
 */
package mycc.cic.bupaconnect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The date and alarm helpers of utils.Common that the scheduler, its reminders and the product
 * booking rest on. Plain JUnit: none of these needs Android.
 */
public class CommonDatesTest {

    /**
     * Milliseconds in one minute.
     */
    private static final long MINUTE = 60000;

    /**
     * BeforeClass runs before any test touches Common, so its formats are built with US AM/PM
     * markers.
     */
    @BeforeClass
    public static void englishLocale() {
        // Common's formats take the default locale when the class loads.
        Locale.setDefault(Locale.US);
    }

    /**
     * Month is zero-based, so Calendar constants are used for it; seconds and millis are zero.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month, day, hour, minute).getTimeInMillis();
    }

    @Test
    public void reminderTimeKeepsTheAfternoonOfTheSchedulersTimeFields() {
        // The scheduler's events carry the time as its fields show it (Common.getTime).
        assertEquals("02:05 PM", Common.getTime(14, 5));
        assertEquals(at(2025, Calendar.DECEMBER, 17, 14, 5), Common.getTimeInMillis22("17/12/2025", "02:05 PM"));
        assertEquals(at(2025, Calendar.DECEMBER, 17, 14, 5), Common.getTimeInMillis("2025-12-17", "02:05 PM"));
        // 12:30 AM is half past midnight, hour 0.
        assertEquals(at(2025, Calendar.DECEMBER, 17, 0, 30), Common.getTimeInMillis22("17/12/2025", "12:30 AM"));
        assertEquals(at(2025, Calendar.DECEMBER, 17, 9, 45), Common.getTimeInMillis22("17/12/2025", "09:45"));
        // A date in yyyy-MM-dd form does not parse with this method's dd/MM/yyyy pattern, and it
        // returns 0.
        assertEquals(0, Common.getTimeInMillis22("2025-12-17", "09:45"));
    }

    @Test
    public void nextRepeatIsTheFirstOneAfterNow() {
        long now = System.currentTimeMillis();
        // With a start 95 minutes back and a 30 minute step, start+90 is still 5 minutes past, so
        // start+120, 25 minutes ahead, is the first repeat after now.
        long start = now - 95 * MINUTE;
        long next = Common.getNextAvailableTime(start, "30");
        assertEquals(start + 120 * MINUTE, next);
        long daily = Common.getNextAvailableTime(start, "Daily");
        assertEquals(start + 24 * 60 * MINUTE, daily);
        long future = now + 5 * MINUTE;
        // A start still in the future is returned unchanged.
        assertEquals(future, Common.getNextAvailableTime(future, "30"));
    }

    @Test
    public void todayCountsBetweenDatesWithBothEndsIncluded() {
        String today = Common.getStringFromDate(new Date());
        assertTrue(Common.checkTodayInBetween(today, today));
        assertTrue(Common.checkTodayInBetween("01/01/2000", "31/12/2099"));
        // The whole range lies in the past, so today is outside it.
        assertFalse(Common.checkTodayInBetween("01/01/2000", "31/12/2000"));
    }

    @Test
    public void availableDaysBecomeSevenDayOfWeekSlots() {
        // Named days come first in the order given, as Calendar values, and the rest of the seven
        // slots are filled with 0; null input still gives seven slots.
        assertEquals(Arrays.asList(Calendar.MONDAY, Calendar.FRIDAY, 0, 0, 0, 0, 0), Common.getCondition("Monday, Friday"));
        assertEquals(7, Common.getCondition(null).size());
    }
}
