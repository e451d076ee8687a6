package cn.lanbefen.riding.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers on "yyyy-MM-dd" strings.
 */
public class DataUtils {

    private static final String DAY = "yyyy-MM-dd";

    /**
     * The day n days before today, e.g. 6 gives the first day of the last week.
     */
    public static String getNowBeforeData(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -n);
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }

    /**
     * The day n days before the given day; an unparsable day counts from today.
     */
    public static String getNowBeforeData(String date, int n) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(DAY).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_YEAR, -n);
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }

    /**
     * "HH:mm" of n minutes before the given time ("yyyy-MM-dd HH:mm:ss", or a day, taken at 00:00).
     */
    public static String getNowBeforeMinute(String date, int n) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
        } catch (ParseException e) {
            try {
                calendar.setTime(new SimpleDateFormat(DAY).parse(date));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        calendar.add(Calendar.MINUTE, -n);
        return new SimpleDateFormat("HH:mm").format(calendar.getTime());
    }

    /**
     * Whether day one is later than day two; false when either cannot be read.
     */
    public static boolean isDateOneBigger(String dateOne, String dateTwo) {
        SimpleDateFormat format = new SimpleDateFormat(DAY);
        try {
            return format.parse(dateOne).after(format.parse(dateTwo));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Whether date is later than base moved by days (e.g. -365: within the year before base).
     */
    public static boolean isOneYear(Date date, Date base, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(base);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return date.after(calendar.getTime());
    }

    public static String secToTime(Integer second) {
        return NumberUtil.secToTime(second);
    }
}
