package cn.lanbefen.riding.net.util;

/**
 * Byte/string conversion for the digests in HmacSHA256Util.
 */
public class StringByteConvert {

	/**
	 * Two lowercase hex digits per byte, in order.
	 */
	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
