/*
 * Formats numbers as strings with zero, one or two decimals, rounding with FLOOR, and zero-pads
 * small ints. Each formatN overload sets FLOOR on a shared static DecimalFormat before formatting,
 * so the three formatters are state shared by all callers.
 */
package cn.lanbefen.utils.number;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CPNumber {

	private static DecimalFormat format0 = new DecimalFormat("0");
	private static DecimalFormat format1 = new DecimalFormat("0.0");
	private static DecimalFormat format2 = new DecimalFormat("0.00");

	public static String getFormatNumber(int time) {
		// Values below 10 get a leading zero: 7 gives "07", 12 stays "12".
		return time < 10 ? "0" + String.valueOf(time) : String.valueOf(time);
	}

	public static String format0(double time) {
		// FLOOR rounds toward negative infinity: 3.9 gives "3" and -3.1 gives "-4".
		format0.setRoundingMode(RoundingMode.FLOOR);
		return format0.format(time);
	}

	public static String format0(float time) {
		format0.setRoundingMode(RoundingMode.FLOOR);
		return format0.format(time);
	}

	/**
	 * String overloads throw on unparsable text; format0's passes through float precision.
	 */
	public static String format0(String time) {
		format0.setRoundingMode(RoundingMode.FLOOR);
		return format0.format(Float.parseFloat(time));
	}

	public static String format1(double time) {
		format1.setRoundingMode(RoundingMode.FLOOR);
		return format1.format(time);
	}

	public static String format1(float time) {
		format1.setRoundingMode(RoundingMode.FLOOR);
		// Float.toString gives the float's shortest decimal, so 0.7f becomes 0.7; widening it
		// directly would give 0.699999988..., which FLOOR would cut to "0.6".
		return format1.format(Double.parseDouble(Float.toString(time)));
	}

	public static String format1(String time) {
		format1.setRoundingMode(RoundingMode.FLOOR);
		// A null string throws NullPointerException.
		return format1.format(Double.parseDouble(time));
	}

	public static String format2(double time) {
		format2.setRoundingMode(RoundingMode.FLOOR);
		return format2.format(time);
	}

	public static String format2(float time) {
		format2.setRoundingMode(RoundingMode.FLOOR);
		// Same float-to-decimal step as format1(float): 0.29f formats as "0.29" rather than
		// flooring its widened value 0.28999... to "0.28".
		return format2.format(Double.parseDouble(Float.toString(time)));
	}

	public static String format2(String time) {
		format2.setRoundingMode(RoundingMode.FLOOR);
		return format2.format(Double.parseDouble(time));
	}

}
