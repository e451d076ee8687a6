package cn.lanbefen.riding.widget.wheelview;

import java.text.SimpleDateFormat;

/**
 * Whether a text is a date in a pattern (written from its callers).
 */
public class JudgeDate {
	public static boolean isDate(String date, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
