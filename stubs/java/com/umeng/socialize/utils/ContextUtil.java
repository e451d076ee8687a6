// Stand-in for the Umeng share SDK (not served): the application Context the Umeng stand-ins were
// last handed (by MobclickAgent.onResume, PushAgent.getInstance or UMShareAPI.get).
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
