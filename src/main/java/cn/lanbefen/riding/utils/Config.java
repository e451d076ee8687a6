/*
 * Holds the game's storage paths as static strings under a LanbeFenGame folder. They default to
 * the external storage root when the class loads. Constructing a Config while external storage is
 * not mounted switches every path to the app's private files directory. Code that reads these
 * fields sees the external paths until a Config has been constructed.
 */
package cn.lanbefen.riding.utils;

import android.content.Context;
import android.os.Environment;

public class Config {
    /**
     * These are static and mutable: the constructor reassigns them, and every reader then sees the
     * new values.
     */
    public static String SD_FOLDER = Environment.getExternalStorageDirectory().getPath() + "/LanbeFenGame/";
    public static String SD_FOLDER_JSON = Environment.getExternalStorageDirectory().getPath() + "/LanbeFenGame/json/";
    public static String SD_FILE_JSON_BADGE = Environment.getExternalStorageDirectory().getPath() + "/LanbeFenGame/json/badge.json";
    public static String SD_FILE_JSON_MAPS = Environment.getExternalStorageDirectory().getPath() + "/LanbeFenGame/json/maps.json";
    public static String SD_FOLDER_PICTURE = Environment.getExternalStorageDirectory().getPath() + "/LanbeFenGame/picture/";
    public static String SD_FOLDER_VIDEO = Environment.getExternalStorageDirectory().getPath() + "/LanbeFenGame/video/";
    public static String SD_FOLDER_SOUND = Environment.getExternalStorageDirectory().getPath() + "/LanbeFenGame/sound/";
    public static String SD_FILE_RES_ZIP = Environment.getExternalStorageDirectory().getPath() + "/LanbeFenGame/res.zip";

    public Config(Context context) {
        // 判断是否有SD卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Runs only when external storage is not mounted; a mounted card keeps the defaults.
            // The folder layout under the root is the same either way.
            SD_FOLDER = context.getFilesDir().getAbsolutePath() + "/LanbeFenGame/";
            SD_FOLDER_JSON = context.getFilesDir().getAbsolutePath() + "/LanbeFenGame/json/";
            SD_FILE_JSON_BADGE = context.getFilesDir().getAbsolutePath() + "/LanbeFenGame/json/badge.json";
            SD_FILE_JSON_MAPS = context.getFilesDir().getAbsolutePath() + "/LanbeFenGame/json/maps.json";
            SD_FOLDER_PICTURE = context.getFilesDir().getAbsolutePath() + "/LanbeFenGame/picture/";
            SD_FOLDER_VIDEO = context.getFilesDir().getAbsolutePath() + "/LanbeFenGame/video/";
            SD_FOLDER_SOUND = context.getFilesDir().getAbsolutePath() + "/LanbeFenGame/sound/";
            SD_FILE_RES_ZIP = context.getFilesDir().getAbsolutePath() + "/LanbeFenGame/res.zip";
        }
    }
}
