// Stand-in for the old Umeng 4.x WeChat share handler (not served): keeps its app id, target URL
// and chat/Moments choice; addToSocialSDK records it in `added`.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UMWXHandler {

    public static final List<UMWXHandler> added = new ArrayList<>();

    public final String appId;
    public String targetUrl;
    public boolean toCircle;

    public UMWXHandler(Context context, String appId) {
        this.appId = appId;
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public void addToSocialSDK() {
        added.add(this);
    }
}
