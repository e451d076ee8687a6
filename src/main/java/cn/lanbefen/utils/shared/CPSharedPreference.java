/*
 * Static wrappers around one SharedPreferences file named after the app's package name, opened in
 * private mode on every call. Each put writes one key and calls apply, which updates the in-memory
 * store at once and writes to disk asynchronously, so a later get in the same process already sees
 * the new value.
 */
package cn.lanbefen.utils.shared;

import android.content.Context;
import android.content.SharedPreferences;

public class CPSharedPreference {

	public static void putString(Context context, String key, String value) {
		// Because the file is named by the package name, every method here reads and writes the
		// same store.
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static String getString(Context context, String key) {
		SharedPreferences whatsNew = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// A missing key yields "", which cannot be told apart from a stored empty string.
		return whatsNew.getString(key, "");
	}

	public static void putLong(Context context, String key, long value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	public static long getLong(Context context, String key) {
		SharedPreferences whatsNew = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		// A missing key returns 0; reading a key stored under another type throws
		// ClassCastException.
		return whatsNew.getLong(key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	public static int getInt(Context context, String key) {
		SharedPreferences whatsNew = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		return whatsNew.getInt(key, 0);
	}

	public static void putFloat(Context context, String key, float value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(key, value);
		editor.apply();
	}

	/**
	 * Boxes the primitive getFloat result, which is 0f when the key is absent.
	 */
	public static Float getFloat(Context context, String key) {
		SharedPreferences whatsNew = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		return whatsNew.getFloat(key, 0f);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	/**
	 * Unlike the other getters, a missing key returns the caller's defaultValue.
	 */
	public static boolean getBoolean(Context context, String key,
									 boolean defaultValue) {
		SharedPreferences whatsNew = context.getSharedPreferences(
				context.getPackageName(), Context.MODE_PRIVATE);
		return whatsNew.getBoolean(key, defaultValue);

	}

}
