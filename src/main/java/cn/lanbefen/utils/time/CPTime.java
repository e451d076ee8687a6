/*
 * Turns epoch milliseconds into a yyyy-MM-dd date, and second counts into zero-padded clock
 * strings.
 */
package cn.lanbefen.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CPTime {

	public static String getDate(long time) {
		// A new formatter per call uses the default time zone and locale.
		SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
		return mFormat.format(new Date(time));
	}

	public static String getTimeByS(long time) {
		// Example: 3725 seconds gives sec 5, min 2, hour 1, so "01:02:05"; hours do not wrap at
		// 24.
		int sec = (int) time % 60;
		int min = (int) (time / 60) % 60;
		int hour = ((int) time / 60 / 60);
		return new StringBuffer().append(String.format("%02d", hour)).append(":")
				.append(String.format("%02d", min)).append(":")
				.append(String.format("%02d", sec)).toString();

	}

	public static String getTime1ByS(long time) {
		int sec = (int) time % 60;
		// Hours are dropped: 3725 seconds gives "02:05".
		int min = (int) (time / 60) % 60;
		return new StringBuffer().append(String.format("%02d", min)).append(":")
				.append(String.format("%02d", sec)).toString();

	}

}
