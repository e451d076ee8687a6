// Stand-in for the Umeng in-app message SDK (not served): no card is ever configured, so nothing
// shows; it records the labels the app asked to show cards for.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InAppMessageManager {

    private static InAppMessageManager instance;

    private final Context context;

    private InAppMessageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Labels passed to showCardMessage, in order. */
    public final List<String> shownLabels = new ArrayList<>();

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new InAppMessageManager(context);
        }
        return instance;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
        shownLabels.add(label);
    }
}
