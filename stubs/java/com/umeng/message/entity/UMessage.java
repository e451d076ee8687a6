// Stand-in for the Umeng push SDK (not served): one push message as handed to UmengMessageHandler.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    /** Set for a custom (silent) message; null for a notification. */
    public String custom;
    public Map<String, String> extra = new HashMap<>();

    public UMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
