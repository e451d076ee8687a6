// Stand-in for the Umeng analytics SDK (not served): records the events, page resumes/pauses and
// process-kill calls the app reports, so tests can read them back.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    /** Event ids passed to onEvent, in order. */
    public static final List<String> events = new ArrayList<>();
    public static int resumed;
    public static int paused;
    public static boolean killed;

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, java.util.Map<String, String> attributes) {
        events.add(eventId + attributes);
    }

    public static void onResume(Context context) {
        ContextUtil.setContext(context);
        resumed++;
    }

    public static void onPause(Context context) {
        paused++;
    }

    public static void onKillProcess(Context context) {
        killed = true;
    }
}
