/*
 * Reads and writes the linked device's state in SharedPreferences through
 * AppSharedPreferenceUtils, keyed by the Constant device keys. The connect flag reads as false
 * when never set. The MAC can only be written here, and setDeviceName stores its argument under
 * the name key.
 */
package cn.lanbefen.riding.data;

import android.content.Context;

import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;

public class DeviceInfo {

	public static boolean getDeviceIsConnect(Context mContext) {
		return AppSharedPreferenceUtils.getBoolean(mContext, Constant.DEVICE_IS_CONNECT, false);
	}

	public static void setDeviceIsConnect(Context mContext, boolean isConnect) {
		AppSharedPreferenceUtils.putBoolean(mContext, Constant.DEVICE_IS_CONNECT, isConnect);
	}

	public static void setDeviceMac(Context mContext, String mac) {
		AppSharedPreferenceUtils.putString(mContext, Constant.DEVICE_MAC, mac);
	}

	public static String getDeviceName(Context mContext) {
		return AppSharedPreferenceUtils.getString(mContext, Constant.DEVICE_NAME);
	}

	public static void setDeviceName(Context mContext, String mac) {
		AppSharedPreferenceUtils.putString(mContext, Constant.DEVICE_NAME, mac);
	}

}
