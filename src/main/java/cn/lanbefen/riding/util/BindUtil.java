/*
 * Stores and reads one boolean bind flag in shared preferences; reading it before any write gives
 * false.
 */
package cn.lanbefen.riding.util;

import android.content.Context;

import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;

public class BindUtil {
	
	/**
	 * Changing this key string orphans flags already saved under the old one.
	 */
	private static final String PREFERENCE_KEY_TVCHARCTER_ID = "tvChacterId";
	
	public static void setUserBind(Context context,boolean isBind){
		AppSharedPreferenceUtils.putBoolean(context, PREFERENCE_KEY_TVCHARCTER_ID, isBind);
	}
	
	public static boolean getUserBind(Context context){
		return AppSharedPreferenceUtils.getBoolean(context, PREFERENCE_KEY_TVCHARCTER_ID,false);
	}
	

}
