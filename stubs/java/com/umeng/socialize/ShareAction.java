// Stand-in for the Umeng 6.x share SDK (not served): open() records the share in `last` and, on
// the main thread, reports it to the listener as shared to the platform in `choice` (the one the
// user would tap; null = the first one shown), or as failed with `error` when that is set.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** The last share opened. */
    public static ShareAction last;
    public static SHARE_MEDIA choice;
    public static Throwable error;

    public final Activity activity;
    public UMWeb media;
    public SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    public UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        last = this;
        final SHARE_MEDIA platform = choice != null ? choice : displayList[0];
        final Throwable failure = error;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (failure != null) {
                    listener.onError(platform, failure);
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
