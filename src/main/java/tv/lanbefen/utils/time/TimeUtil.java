/*
 * Converts between epoch-millisecond timestamps and date strings, names weekdays in Chinese, and
 * counts whole days between two dates. Formatting uses the device's default time zone, except the
 * string form of dateDiff, which parses in UTC. Two shared static formatters back getDate,
 * getDate1, getTimeStamp and getTime. The other methods build their own formatter or Calendar on
 * each call. Parse failures print a stack trace and yield 0.
 */
package tv.lanbefen.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
    /**
     * SimpleDateFormat keeps mutable state, so these shared instances must be used from one thread
     * at a time.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");

    public static String getDate(long t) {
        // For example, 0 gives "1970-01-01" where the default zone is UTC, and "1969-12-31" in
        // zones west of it.
        String time = sdf.format(new Date(t));
        return time;
    }

    public static String getDate1(long t) {
        String time = sdf1.format(new Date(t));
        return time;
    }

    public static long getTimeStamp(String str) {
        long t = 0;
        try {
            // Parses to local midnight of that day; parse(String) ignores any text after the date.
            // The catch on Exception also covers null input.
            t = sdf.parse(str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Same parse as getTimeStamp, in seconds, so the value fits an int.
     */
    public static int getTime(String user_time) {
        int reTime = 0;
        Date d;
        try {
            d = sdf.parse(user_time);
            // Converts milliseconds to whole seconds, so 1500 ms becomes 1.
            reTime = (int)(d.getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reTime;
    }
    public static String getDateStr(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String time = sdf.format(new Date(t));
        return time;
    }

    public static String getDay(long t) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String time = sdf.format(new Date(t));
        return time;
    }

    public static String getDateBeforeStr(long t, int n) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(t));
        // Moves back n - 1 days, so n = 1 gives t's own date and n = 7 gives the date six days
        // earlier.
        cal.add(Calendar.DATE, -n + 1);
        Date dt = cal.getTime();
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(dt);
    }

    public static String getWeek(long t) {
        String week = "";
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(t));
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each of these values has a case
        // below.
        int day = cal.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                week = "星期天";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        return week;
    }

    public static int getMonth(long t) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(t));
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based (January is 0), so 1 is added to give 1–12.
        return month + 1;
    }

    /**
     * Returns whole days between two "yyyy-MM-dd" dates, parsed as UTC midnights; a start three
     * days before the end gives 3. Returns 0 if either date fails to parse.
     */
    public static long dateDiff(String startTime, String endTime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        sd.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Milliseconds per day: 86,400,000 fits in an int before it is widened to long.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        try {
            // Both dates are UTC midnights, so diff is an exact multiple of nd and no
            // daylight-saving hour can shift the day count.
            long diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            day = diff / nd;
            hour = diff % nd / nh;
            min = diff % nd % nh / nm;
            sec = diff % nd % nh % nm / ns;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    public static long dateDiff(long startTime, long endTime) {
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        long diff = endTime - startTime;
        // Division truncates toward zero: +36 hours (129,600,000 ms) gives 1 and -36 hours gives
        // -1. Timestamps are not aligned to midnight first, so 23 hours that span two calendar
        // dates gives 0.
        day = diff / nd;
        hour = diff % nd / nh;
        min = diff % nd % nh / nm;
        sec = diff % nd % nh % nm / ns;
        return day;
    }

}
