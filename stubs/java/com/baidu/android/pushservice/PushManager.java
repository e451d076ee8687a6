// Stand-in for the old Baidu Push SDK (not served): records whether push work was started, with
// which api key, and the notification builders set.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushManager {

    public static boolean started;
    public static String apiKey;
    public static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<>();

    public static void startWork(Context context, int loginType, String apiKey) {
        started = true;
        PushManager.apiKey = apiKey;
    }

    public static void stopWork(Context context) {
        started = false;
    }

    public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
        builders.put(id, builder);
    }
}
