/*
 * Zero-pads numbers below 10 to two digits, so 7 becomes "07" and 12 stays "12".
 */
package tv.lanbefen.utils.number;

public class NumberUtil {

    public static String getFormatNumber(int num) {
        if (num < 10) {
            return "0" + String.valueOf(num);
        } else {
            return String.valueOf(num);
        }
    }
}
