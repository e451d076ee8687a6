package cn.lanbefen.riding.net.util;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hmac SHA256 摘要工具
 */
public class HmacSHA256Util {

	/**
	 * 摘要算法名
	 */
	public static final String ALGORITHM = "HmacSHA256";

	/**
	 * 计算 HmacSHA256 摘要，返回十六进制字符串
	 *
	 * @param data 要计算摘要的数据
	 * @param key  密钥字符串
	 * @return 十六进制摘要，data 为 null 时返回 null
	 */
	public static String digestHex(String data, String key) {
		// Null data returns before the key is read, so a null key goes unreported here.
		if (data == null) {
			return null;
		}
		byte[] bytes = digest(data, key);

		return StringByteConvert.toHex(bytes);
	}

	/**
	 * 计算 HmacSHA256 摘要
	 *
	 * @param data 要计算摘要的数据
	 * @param key  密钥字符串
	 * @return 摘要字节，data 为 null 时返回 null
	 */
	public static byte[] digest(String data, String key) {
		if (data == null) {
			return null;
		}
		try {
			// 由密钥字符串生成密钥
			SecretKey secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
			// 创建 Mac
			Mac mac = Mac.getInstance(secretKey.getAlgorithm());
			// 初始化密钥到 Mac object
			mac.init(secretKey);
			// getBytes uses the default charset, so non-ASCII data digests differently across
			// charsets.
			return mac.doFinal(data.getBytes());
		} catch (Exception e) {
			// Any failure, a null key included, surfaces as an unchecked RuntimeException.
			throw new RuntimeException(e);
		}
	}

	public static void main(String[] args) {

		String hex = digestHex("我们是中国人。{aaaaaaa}", "werwrwrwrw234=23=24");
		System.out.println(hex);
	}
}
