/*
 * Shows toasts through one shared Toast, reused so a new message replaces the current one instead
 * of queueing. Each call removes the pending cancel and posts it again 5000 ms later, so the toast
 * is cancelled five seconds after the latest call.
 */
package cn.lanbefen.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class CPToast {

	private static Toast mToast;
	/**
	 * Created when the class loads and bound to that thread's Looper, so the class must first be
	 * used on a thread with a Looper, normally the main thread.
	 */
	private static Handler handler = new Handler();
	private static Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mToast.cancel();
		}

	};

	/**
	 * Toast提醒, toast在屏幕中显示的时间很短
	 */
	public static void toastShort(Context context, String text) {
		handler.removeCallbacks(runnable);
		if (mToast != null) {
			// A reused Toast keeps the duration it was created with, so toastLong after toastShort
			// still shows briefly, and vice versa.
			mToast.setText(text);
		} else {
			// The application context keeps an Activity out of this static field.
			mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
		}
		handler.postDelayed(runnable, 5000);
		mToast.show();
	}

	public static void toastShortById(Context context, int resId) {
		toastShort(context, context.getResources().getString(resId));
	}

	/**
	 * Toast提醒, toast在屏幕中显示的时间较长
	 */
	public static void toastLong(Context context, String text) {
		handler.removeCallbacks(runnable);
		if (mToast != null) {
			mToast.setText(text);
		} else {
			mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
		}
		handler.postDelayed(runnable, 5000);
		mToast.show();
	}

	public static void toastLongById(Context context, int resId) {
		toastLong(context, context.getResources().getString(resId));
	}

}
