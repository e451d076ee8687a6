package cn.lanbefen.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads the picture at url into imageView. An empty url leaves the view as it is.
 */
public class CPImage {

	public static void showImage(Context context, ImageView imageView, String url) {
		if (url != null && url.length() > 0) {
			Picasso.with(context).load(url).into(imageView);
		}
	}
}
