package tv.lanbefen.utils;

import android.util.Log;

/**
 * Logs at info level under one fixed tag, whatever the build type.
 */
public class LogUtil {

    private static final boolean ISSHOW = BuildConfig.DEBUG;
    private static final String TAG = "lanbefen_test";

    public static void log(String content) {
        Log.i(TAG, content);
    }

    public static void error(Exception e) {
    }
}
