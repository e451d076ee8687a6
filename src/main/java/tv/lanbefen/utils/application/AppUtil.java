/*
 * Reads the app's own package info and returns its version code or name, falling back to 0 or an
 * empty string when the lookup fails.
 */
package tv.lanbefen.utils.application;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's own version (old-version helper, written from its callers).
 */
public class AppUtil {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null ? "" : info.versionName;
    }
}
