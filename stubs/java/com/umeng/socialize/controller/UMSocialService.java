// Stand-in for the old Umeng 4.x share SDK (not served): keeps the share content, image and media
// set on it and whether its share board is open; `lastOpened` is the service last opened.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

    public static UMSocialService lastOpened;

    private final SocializeConfig config = new SocializeConfig();
    public String appWebSite;
    public String shareContent;
    public UMImage shareImage;
    public UMediaObject shareMedia;
    public boolean boardOpen;

    public void setAppWebSite(String url) {
        appWebSite = url;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareImage(UMImage image) {
        shareImage = image;
    }

    public void setShareMedia(UMediaObject media) {
        shareMedia = media;
    }

    public void openShare(Activity activity, boolean forceShowBoard) {
        boardOpen = true;
        lastOpened = this;
    }

    public void dismissShareBoard() {
        boardOpen = false;
    }

    public SocializeConfig getConfig() {
        return config;
    }
}
