package cn.lanbefen.riding.widget.wheelview;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size of an activity, for sizing the date picker (written from its callers).
 */
public class ScreenInfo {
	private final int height;

	public ScreenInfo(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
	}

	public int getHeight() {
		return height;
	}
}
