// Stand-in for the Umeng 6.x share/sign-in SDK (not served): getPlatformInfo answers, on the main
// thread, with the account the start or a test handed to setAccount (keys unionid, uid,
// screen_name, gender, profile_image_url), and with an error when none is set.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action code reported with a profile answer. */
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI instance = new UMShareAPI();
    private static Map<String, String> account;

    /** Hands the signed-in account the next getPlatformInfo answers with. */
    public static void setAccount(String uid, String name, String gender, String avatarUrl) {
        Map<String, String> data = new HashMap<>();
        data.put("unionid", uid);
        data.put("uid", uid);
        data.put("screen_name", name);
        data.put("gender", gender);
        data.put("profile_image_url", avatarUrl);
        account = data;
    }

    public static void clearAccount() {
        account = null;
    }

    public static UMShareAPI get(Context context) {
        ContextUtil.setContext(context);
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = account == null ? null : new HashMap<>(account);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (data == null) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no signed-in account"));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
