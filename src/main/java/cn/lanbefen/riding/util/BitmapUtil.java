package cn.lanbefen.riding.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a picture file scaled down to about the size asked (written from its callers).
 */
public class BitmapUtil {
	public static Bitmap getBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
