package tv.lanbefen.utils.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image file helper of the old version (written from its caller).
 */
public class ImageUtils {
    /** The picture stored at path, or null when there is none. */
    public static Bitmap getSDCardImg(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
