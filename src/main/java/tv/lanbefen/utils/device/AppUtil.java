/*
 * Counts app launches in the SharedPreferences file named after the package, under the key
 * "launchTimes". saveLaunchTimes adds one to the stored count, getLaunchTimes and isFristLaunch
 * read it, and resetLaunchTimes deletes the key so the next read gives 0 again.
 */
package tv.lanbefen.utils.device;

import android.content.Context;
import android.content.SharedPreferences;

public class AppUtil {


    public static int getLaunchTimes(Context context) {
        return getDefaultSharedPreferencesByPackageName(context).getInt("launchTimes", 0);
    }

    /**
     * 是否第一次启动
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isFristLaunch(Context context) {
        // True until saveLaunchTimes has run once, because a missing key reads as 0.
        return getLaunchTimes(context) < 1;
    }

    public static void saveLaunchTimes(Context context) {
        SharedPreferences sp = getDefaultSharedPreferencesByPackageName(context);
        SharedPreferences.Editor editor = sp.edit();
        // A missing key is stored as 1, which is the same value 0 + 1 would give.
        if (sp.contains("launchTimes")) {
            editor.putInt("launchTimes", sp.getInt("launchTimes", 0) + 1);
        } else {
            editor.putInt("launchTimes", 1);
        }
        // commit blocks until the write finishes, and its success flag is ignored here.
        editor.commit();
    }

    public static SharedPreferences getDefaultSharedPreferencesByPackageName(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so this is the same file that AppSharedPreferenceUtils
        // reads and writes.
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), 0);
        return sp;
    }

    public static void resetLaunchTimes(Context context) {
        if (getDefaultSharedPreferencesByPackageName(context).contains("launchTimes")) {
            SharedPreferences.Editor editor = getDefaultSharedPreferencesByPackageName(context).edit();
            editor.remove("launchTimes");
            editor.commit();
        }
    }

}
