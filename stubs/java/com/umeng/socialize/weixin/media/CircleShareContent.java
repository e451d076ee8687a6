// Stand-in for the old Umeng 4.x share SDK (not served): WeChat Moments share content.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

public class CircleShareContent implements UMediaObject {

    public UMImage shareImage;

    public void setShareImage(UMImage image) {
        shareImage = image;
    }
}
