package cn.lanbefen.riding.utils;

import android.content.Context;

import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;

/**
 * The app's preferences: AppSharedPreferenceUtils under this name, plus the Value-named getters.
 */
public class SharePrefrenceUtils extends AppSharedPreferenceUtils {

    public static String getStringValue(Context context, String key) {
        return getString(context, key);
    }

    public static boolean getBooleanValue(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }
}
