/*
 * Formats raw integer readings as display strings and handles the hex-string form of device
 * packets. It converts between hex digits and ints and computes one-byte checksums over a hex
 * string, by summing or by XOR.
 */
package tv.lanbefen.blemodule.util;

/**
 * 
* @ClassName: BLEValueUtil  
* @Description: 蓝牙设备数据解析工具类
*
 */
public class BLEValueUtil {

	/**
	 * 125 gives m=2, s=5, so "02:05"; minutes do not wrap, so 3725 gives "62:05".
	 */
	public static String getTimeStr(int second) {
		int m = second / 60;
		int s = second % 60;
		return String.format("%02d", m) + ":" + String.format("%02d", s);
	}
	
	public static String getSpeedStr(int speed) {
		// The input is in tenths: 123 becomes "12.3".
		float str = speed / 10.0f;
		return String.valueOf(str);
	}
	
	public static String getDistanceStr(int distance) {
		// The input is in hundredths: 250 becomes "2.5".
		float str = distance / 100.0f;
		return String.valueOf(str);
	}
	
	public static String getCalorieStr(int calorie) {
		float str = calorie / 10.0f;
		return String.valueOf(str);
	}
	
	public static String getPulseStr(int pulse) {
		int str = pulse;
		return String.valueOf(str);
	}
	
	public static String getDampStr(int damp) {
		int str = damp;
		return String.valueOf(str);
	}
	
	public static String getModelStr(int model) {
		int str = model;
		return String.valueOf(str);
	}
	
	/**
	 * 2位16进制转换成十进制
	 * @param data
	 * @return
	 */
	public static int parse16to10(String data) {
		// Any number of hex digits is accepted, not just two; non-hex input throws
		// NumberFormatException.
		return Integer.valueOf(data,16);
	}
	
	/**
	 * 十进制转换成16进制，至少2位
	 * @param data
	 * @return
	 */
	public static String parse10to16L2(int data) {
		// A negative int prints as eight two's-complement digits, so -1 gives "ffffffff".
		return String.format("%02x", data);
	}
	
	/**
	 * 十进制转换成16进制，至少4位
	 * @param data
	 * @return
	 */
	public static String parse10to16L4(int data) {
		return String.format("%04x", data);
	}
	
	/**
	 * 按字节加和后，取最低字节
	 * @param data
	 * @return
	 */
	public static String getCheckValue(String data) {
		int add = 0;
        // Needs an even length; with an odd length the last substring throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < data.length(); i = i + 2) {
        	String str = data.substring(i, i + 2);
			add = add + parse16to10(str);
        }
        // "A0B0C0" sums 160+176+192=528, formatted "210", then cut to "10".
        String sum = parse10to16L2(add);
        if(sum.length()>2){
        	sum = sum.substring(sum.length() - 2);
        }
		return sum;
	}

	/**
	 * 按字节异或（8972 协议）
	 * @param data
	 * @return
	 */
	public static String getCheckValue2(String data) {
		int xor = 0;
		// The i+1 bound skips a trailing odd digit; "0102" gives 1^2=3, so "03".
		for (int i = 0; i + 1 < data.length(); i = i + 2) {
			xor = xor ^ parse16to10(data.substring(i, i + 2));
		}
		return parse10to16L2(xor);
	}

	/**
	 * 按字节异或（02...03 跑步机协议）
	 * @param data
	 * @return
	 */
	public static String getCheckValue_RunV2(String data) {
		return getCheckValue2(data);
	}

	/**
	 * 字符串转换成ASCII码的16进制串，如 "AB" 得 "4142"
	 * @param data
	 * @return
	 */
	public static String stringToAscii(String data) {
		StringBuilder sb = new StringBuilder();
		for (char c : data.toCharArray()) {
			// Characters above 0xFF produce more than two hex digits.
			sb.append(parse10to16L2(c));
		}
		return sb.toString();
	}
}
