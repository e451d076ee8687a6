package cn.lanbefen.utils.aes;

import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the parameters of a share link: the map as JSON, AES (ECB, PKCS5 padding) with the share
 * page's key, then Base64 without line breaks. Callers URL-encode the result into the link's param.
 */
public class AesUtil {

	private static final String KEY = "lanbefen.share16";
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(Map<String, Object> params) {
		String json = new Gson().toJson(params);
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF8), "AES"));
			byte[] encrypted = cipher.doFinal(json.getBytes(UTF8));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
