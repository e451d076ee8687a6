/*
 * Static helpers turn numbers, epoch-millisecond timestamps and second counts into display
 * strings. The three shared DecimalFormat fields cut values to zero, one or two decimals with
 * FLOOR rounding, and each formatN overload sets that mode before it formats. The countdown
 * methods parse a yyyy-MM-dd date through dateToStamp and subtract the caller's current timestamp.
 * They render the remainder with stampToDate or stampToDate1, or return a fixed label once the
 * date has passed.
 */
package cn.lanbefen.riding.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NumberUtil {

    /**
     * These formatters are shared by every caller. The pattern fixes the decimal count, and the
     * rounding mode is set again on each use, so no formatN call depends on an earlier one.
     */
    private static DecimalFormat format0 = new DecimalFormat("0");
    private static DecimalFormat format1 = new DecimalFormat("0.0");
    private static DecimalFormat format2 = new DecimalFormat("0.00");


    /**
     * Adds one leading zero below 10, e.g. 7 gives "07" and 12 gives "12".
     */
    public static String getFormatNumber(int number) {
        String s = "";
        if (number < 10) {
            s = "0" + String.valueOf(number);
        } else {
            s = String.valueOf(number);
        }
        return s;
    }

    /**
     * FLOOR rounds toward negative infinity. So 2.789 gives "2" here, "2.7" from format1 and
     * "2.78" from format2, while -1.25 gives "-1.3" from format1.
     */
    public static String format0(double s) {
        format0.setRoundingMode(RoundingMode.FLOOR);
        return format0.format(s);
    }

    public static String format0(float s) {
        format0.setRoundingMode(RoundingMode.FLOOR);
        return format0.format(s);
    }

    /**
     * Parses with Float.parseFloat, so null or non-numeric text throws instead of returning a
     * string.
     */
    public static String format0(String s) {
        format0.setRoundingMode(RoundingMode.FLOOR);
        return format0.format(Float.parseFloat(s));
    }

    public static String format1(double s) {
        format1.setRoundingMode(RoundingMode.FLOOR);
        return format1.format(s);
    }

    public static String format1(float s) {
        format1.setRoundingMode(RoundingMode.FLOOR);
        return format1.format(s);
    }

    public static String format1(String s) {
        format1.setRoundingMode(RoundingMode.FLOOR);
        return format1.format(Float.parseFloat(s));
    }

    public static String format2(double s) {
        format2.setRoundingMode(RoundingMode.FLOOR);
        return format2.format(s);
    }

    public static String format2(float s) {
        format2.setRoundingMode(RoundingMode.FLOOR);
        return format2.format(s);
    }

    public static String format2(String s) {
        format2.setRoundingMode(RoundingMode.FLOOR);
        return format2.format(Float.parseFloat(s));
    }

    /**
     * Renders the calendar day of the timestamp in the JVM's default time zone.
     */
    public static String getDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        return formatter.format(date);
    }

    /**
     * The target is midnight at the start of countTime's day. Once it is reached or passed the
     * result is "00"; otherwise stampToDate gives days, hours and minutes.
     */
    public static String startCountDownTime(long systemStamp, String countTime) throws ParseException {
        Long countStamp = dateToStamp(countTime);
        Long subStamp = countStamp - systemStamp;
        if (subStamp <= 0) {
            return "00";
        }
        return stampToDate(Math.abs(subStamp));
    }


    /**
     * A null or empty countTime becomes 0 in dateToStamp, so the difference is negative and the
     * fixed ended label comes back.
     */
    public static String endCountDownTime(long systemStamp, String countTime) throws ParseException {
        Long countStamp = dateToStamp(countTime);
        Long subStamp = countStamp - systemStamp;
        if (subStamp <= 0) {
            return "已结束";
        }
        return stampToDate(subStamp);
    }

    /**
     * Adding 86,400,000 ms moves the target to the end of countTime's day. With one hour left
     * before that midnight, stampToDate1 gives " 01小时00分".
     */
    public static String endCountDownTimeAdd1(long systemStamp, String countTime) throws ParseException {
        Long countStamp = dateToStamp(countTime) + 24 * 60 * 60 * 1000;
        Long subStamp = countStamp - systemStamp;
        if (subStamp <= 0) {
            return "已结束";
        }
        return stampToDate1(subStamp);
    }

    /**
     * Same target as endCountDownTime, but stampToDate1 leaves out the day field when less than 24
     * hours remain.
     */
    public static String endCountDownTimeremove1(long systemStamp, String countTime) throws ParseException {
        Long countStamp = dateToStamp(countTime);
        Long subStamp = countStamp - systemStamp;
        if (subStamp <= 0) {
            return "已结束";
        }
        return stampToDate1(subStamp);
    }


    /**
     * Parses to midnight in the default time zone. Text not matching yyyy-MM-dd throws
     * ParseException, while null or empty returns 0 without throwing.
     */
    public static Long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!(s == null || s.equals(""))) {
            Long ts = simpleDateFormat.parse(s).getTime();
            return ts;
        }
        return 0L;
    }

    /**
     * Integer division splits the milliseconds and drops the seconds. For 90,061,000 ms: 1 day, 25
     * hours (mod 24 gives 1) and 1,501 minutes (mod 60 gives 1), so the result is "01 天01小时01分".
     */
    public static String stampToDate(Long s) {
        String res;
        res = String.format("%02d 天%02d小时%02d分", s / (24 * 60 * 60 * 1000), s / (60 * 60 * 1000) % 24, s / (60 * 1000) % 60);
        return res;
    }

    /**
     * Below one day the hours are not reduced mod 24 and the string starts with a space, e.g.
     * 5,400,000 ms gives " 01小时30分".
     */
    public static String stampToDate1(Long s) {
        String res;
        // e.g. 25 hours gives "01 天01小时00分" and 49 hours gives "02 天01小时00分".
        if (s < 24 * 60 * 60 * 1000) {
            res = String.format(" %02d小时%02d分", s / (60 * 60 * 1000), s / (60 * 1000) % 60);
        } else {
            res = String.format("%02d 天%02d小时%02d分", s / (24 * 60 * 60 * 1000), s / (60 * 60 * 1000) % 24, s / (60 * 1000) % 60);
        }
        return res;
    }


    /**
     * Minutes wrap at 60, so whole hours are dropped, e.g. 3,725 seconds gives "02:05".
     */
    public static String getTime1ByS(long seconds) {
        int second = (int) seconds % 60;
        int minute = (int) (seconds / 60) % 60;
        StringBuffer buffer = new StringBuffer();
        String min = String.format("%02d", minute);
        String sec = String.format("%02d", second);
        buffer.append(min).append(":").append(sec);
        return buffer.toString();
    }

    /**
     * 秒转时间
     *
     * @param second 秒
     */
    public static String secToTime(int second) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int sec = 0;
        // Zero and negative inputs return the all-zero string at once.
        if (second <= 0) {
            return "00:00:00";
        } else {
            // Under an hour only mm:ss is built here, and the "00:" hour prefix is added at the
            // end, e.g. 125 gives "00:02:05".
            minute = second / 60;
            if (minute < 60) {
                sec = second % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(sec);
            } else {
                // Worked case 3,725: hour 1, minute 62 % 60 = 2, sec 3,725 − 3,600 − 120 = 5,
                // giving "01:02:05". Hours above 99 just print more digits.
                hour = minute / 60;
                minute = minute % 60;
                sec = second - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(sec);
            }
        }
        if (second < 3600) {
            timeStr = "00:" + timeStr;
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; 10 and above, and negative values, print unchanged.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
