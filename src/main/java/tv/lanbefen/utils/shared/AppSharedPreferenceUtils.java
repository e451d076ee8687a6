/*
 * Provides typed get and put helpers over the app's private SharedPreferences file named after the
 * package, the same file AppUtil uses for its launch count. Each call opens the file again by
 * name. Each put commits one key synchronously. When a key is absent the getters fall back to "",
 * 0 or 0.0f, while getBoolean uses a default supplied by the caller.
 */
package tv.lanbefen.utils.shared;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharedPreferenceUtils {

    public static void putString(Context mContext, String key, String value) {
        // Putting a value of a different type under an existing key replaces it. Reading a key
        // with the wrong typed getter throws ClassCastException.
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString(key, value);
        // commit blocks the calling thread until the value is written; its boolean result is
        // dropped.
        et.commit();
    }

    public static String getString(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // An absent key reads as the empty string, so callers cannot tell an unset key from a
        // stored "".
        return sp.getString(key, "");
    }

    public static void putLong(Context mContext, String key, long value) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putLong(key, value);
        et.commit();
    }

    public static long getLong(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // An absent key reads as 0, which cannot be told apart from a stored 0.
        return sp.getLong(key, 0);
    }

    public static void putInt(Context mContext, String key, int value) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putInt(key, value);
        et.commit();
    }

    public static int getInt(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // An absent key reads as 0, which cannot be told apart from a stored 0.
        return sp.getInt(key, 0);
    }

    public static void putFloat(Context mContext, String key, float value) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putFloat(key, value);
        et.commit();
    }

    public static float getFloat(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // The int literal 0 is widened to 0.0f as the default.
        return sp.getFloat(key, 0);
    }

    public static void putBoolean(Context mContext, String key, boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean(key, value);
        et.commit();
    }

    /**
     * Unlike the other getters, this one takes its default from the caller through value.
     */
    public static boolean getBoolean(Context mContext, String key, boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        return sp.getBoolean(key, value);
    }



}
