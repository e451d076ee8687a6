// Stand-in for the Umeng push SDK (not served): the handler an Application registers with
// PushAgent.setMessageHandler; PushAgent.deliverMessage hands each message to handleMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** Custom messages go to dealWithCustomMessage, the rest to dealWithNotificationMessage. */
    public void handleMessage(Context context, UMessage msg) {
        if (msg.custom != null) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
