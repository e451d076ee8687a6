/*
 * On any broadcast it receives, logs the intent's action and starts a service through the start
 * action. The package is set so that only this app's service can match.
 */
package tv.lanbefen.blemodule.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 开机自启动广播接收器
 */
public class BootBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("lanbefen_test", "***" + intent.getAction());
		context.startService(new Intent("cn.lanbefen.action.service.start").setPackage(context.getPackageName()));
	}
}
