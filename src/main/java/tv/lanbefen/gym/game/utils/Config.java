/*
 * Paths for game assets in a LanbeFenGame directory tree of json, picture, video and sound folders
 * plus res.zip. The static fields start on external storage. Constructing a Config while external
 * storage is not mounted rewrites all of them to the same layout under the app's internal files
 * directory. Code that reads them should therefore run after that construction.
 */
package tv.lanbefen.gym.game.utils;

import android.content.Context;
import android.os.Environment;

/**
 * 常量配置类
 */
public class Config {

	/**
	 * Evaluated at class load from Environment.getExternalStorageDirectory(); every later field
	 * shares this root.
	 */
	public static String SD_FOLDER = android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/LanbeFenGame/";
	public static String SD_FOLDER_JSON = android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/LanbeFenGame/json/";
	public static String SD_FILE_JSON_BADGE = android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/LanbeFenGame/json/badge.json";
	public static String SD_FILE_JSON_MAPS = android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/LanbeFenGame/json/maps.json";
	public static String SD_FOLDER_PICTURE = android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/LanbeFenGame/picture/";
	public static String SD_FOLDER_VIDEO = android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/LanbeFenGame/video/";
	public static String SD_FOLDER_SOUND =  android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/LanbeFenGame/sound/";

	public static String SD_FILE_RES_ZIP = android.os.Environment
			.getExternalStorageDirectory().getPath()
			+ "/LanbeFenGame/res.zip";

	/**
	 * Switches only when the state is not MEDIA_MOUNTED; otherwise the fields keep their external
	 * paths. Nothing is created on disk here.
	 */
	public Config(Context context) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Config.SD_FOLDER = context.getFilesDir().getAbsolutePath()
					+ "/LanbeFenGame/";
			Config.SD_FOLDER_JSON = context.getFilesDir().getAbsolutePath()
					+ "/LanbeFenGame/json/";
			Config.SD_FILE_JSON_BADGE = context.getFilesDir().getAbsolutePath()
					+ "/LanbeFenGame/json/badge.json";
			Config.SD_FILE_JSON_MAPS = context.getFilesDir().getAbsolutePath()
					+ "/LanbeFenGame/json/maps.json";
			Config.SD_FOLDER_PICTURE = context.getFilesDir().getAbsolutePath()
					+ "/LanbeFenGame/picture/";
			Config.SD_FOLDER_VIDEO = context.getFilesDir().getAbsolutePath()
					+ "/LanbeFenGame/video/";
			Config.SD_FOLDER_SOUND = context.getFilesDir().getAbsolutePath()
					+ "/LanbeFenGame/sound/";
			Config.SD_FILE_RES_ZIP = context.getFilesDir().getAbsolutePath()
					+ "/LanbeFenGame/res.zip";
		}

	}
}
