package cn.lanbefen.riding.activity.sportactivity.livesport.utils;

import cn.lanbefen.riding.utils.CPUtils;

/**
 * Live-sport name for the app's helpers: getContentFromAssets is CPUtils's.
 */
public class CommonHelper extends CPUtils {
}
