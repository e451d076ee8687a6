// Stand-in for the old Baidu Push SDK (not served): keeps the notification style it is given.
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {

    public final int layout;
    public final int icon;
    public final int title;
    public final int text;
    public int flags;
    public int defaults;
    public int statusbarIcon;
    public int layoutDrawable;

    public CustomPushNotificationBuilder(Context context, int layout, int icon, int title, int text) {
        this.layout = layout;
        this.icon = icon;
        this.title = title;
        this.text = text;
    }

    public void setNotificationFlags(int flags) {
        this.flags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
        statusbarIcon = icon;
    }

    public void setLayoutDrawable(int drawable) {
        layoutDrawable = drawable;
    }
}
