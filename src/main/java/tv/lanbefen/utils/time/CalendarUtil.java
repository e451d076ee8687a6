package tv.lanbefen.utils.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the old plans (written from their callers): dates are "yyyy-MM-dd" strings in
 * the device's time zone, like TimeUtil.
 */
public class CalendarUtil {
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Whole days from date2 to date1 (date1 - date2), both "yyyy-MM-dd". */
    public static int getTwoDay(String date1, String date2) {
        return (int) Math.round((TimeUtil.getTimeStamp(date1) - TimeUtil.getTimeStamp(date2)) / (double) DAY);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getCurrentDay() {
        return TimeUtil.getDate(System.currentTimeMillis());
    }

    /** The chart label of a day: "MM-dd". */
    public static String dateToDate(long t) {
        return new SimpleDateFormat("MM-dd").format(new Date(t));
    }

    /** The day before t. */
    public static String getPre1Days(long t) {
        return addDays(t, -1);
    }

    /** Seven days after t. */
    public static String getNext7Days(long t) {
        return addDays(t, 7);
    }

    /** Thirty days after t. */
    public static String getNext30Days(long t) {
        return addDays(t, 30);
    }

    private static String addDays(long t, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t);
        cal.add(Calendar.DATE, n);
        return TimeUtil.getDate(cal.getTimeInMillis());
    }
}
