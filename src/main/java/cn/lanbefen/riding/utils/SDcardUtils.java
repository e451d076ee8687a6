package cn.lanbefen.riding.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * External storage checks.
 */
public class SDcardUtils {

    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Free space of external storage in MB.
     */
    public static long getSDFreeSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / 1024 / 1024;
    }
}
