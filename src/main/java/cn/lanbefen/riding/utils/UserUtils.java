/*
 * Keeps the signed-in account as a BaiduLoginResult in one static field, mirrored as JSON in
 * DataCache.userinfo and in shared preferences under the key "User", and derives BMI, guest status
 * and a device identifier from it. loginUser posts a BaiduLoginRequest through
 * APIModel.baiduLogin, patches the returned character with caller-supplied or default values,
 * stores it through setUser and only then calls LoginResult.onSuccess. getUser reloads the field
 * from preferences when it is empty, while getBmi and getBmiLevel read the field directly and so
 * need a user loaded first. exitLogin clears all three copies before opening LoginActivity.
 */
package cn.lanbefen.riding.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import cn.lanbefen.riding.activity.LoginActivity;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.BaiduLoginRequest;
import cn.lanbefen.riding.net.bean.BaiduLoginResult;

import com.google.gson.Gson;
import com.umeng.message.UTrack;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;
import tv.lanbefen.blemodule.util.DataCache;

public class UserUtils {
    private static final String TAG = "UserUtils";
    private static Gson gson = new Gson();

    /**
     * Process-wide cache of the account; null means nobody is logged in or the stored JSON has not
     * yet been read back.
     */
    private static BaiduLoginResult user;

    /**
     * Reads preferences only while the cache is null, so a stored value that parses to null is
     * read again on every call.
     */
    public static BaiduLoginResult getUser(Context ctx) {
        if (user == null){
            user = gson.fromJson(SharePrefrenceUtils.getStringValue(ctx, "User"), BaiduLoginResult.class);
        }
        return user;
    }

    /**
     * A null argument logs out by clearing the preference, the cache and DataCache.userinfo
     * together; otherwise the same JSON string goes into both DataCache and preferences so the two
     * stay identical.
     */
    public static void setUser(BaiduLoginResult loginResult) {
        if (loginResult == null) {
            SharePrefrenceUtils.putString(BaseApplication.get(), "User", null);
            user = null;
            DataCache.userinfo = null;
        } else {
            user = loginResult;
            DataCache.userinfo = gson.toJson(loginResult);
            SharePrefrenceUtils.putString(BaseApplication.get(), "User", DataCache.userinfo);
        }
    }

    /**
     * @return 获取当前用户的BMI级别
     */
    public static int getBmiLevel() {

        return PhysicalFitnessTestUtils.judgePlan(getBmi()).intPlan;
    }

    public static float getBmi() {
        // A bodyState of 1 short-circuits to a BMI of 0 instead of computing from weight and
        // height.
        if (user.character.bodyState == 1) return 0;
        // Reads the cached field directly rather than through getUser; the computed value passes
        // through NumberUtil.format1 and is parsed back, so the result carries that formatter's
        // rounding.
        return Float.parseFloat(NumberUtil.format1(CPUtils.getOnLineBmi(user.character.weight, user.character.height)));
    }


    public static String getLocalMacAddressFromIp(Context context) {

        String mac_s = MacAddress.getMacAddress();
        // Falls back to ANDROID_ID when the MAC lookup is empty or shorter than 8 characters.
        if (TextUtils.isEmpty(mac_s) || mac_s.length() < 8) {
            mac_s = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        Log.d(TAG, "getLocalMacAddressFromIp: " + mac_s);
        return mac_s;
    }

    /**
     * True only when the stored wx_id equals this device's identifier and the character name is
     * exactly "游客"; loginUser copies uid into wx_id, so this matches a login whose uid was the
     * device identifier.
     */
    public static boolean isTourist(Context ctx) {
        return getLocalMacAddressFromIp(ctx).equals(getUser(ctx).character.wx_id) && "游客".equals(getUser(ctx).character.characterName);
    }

    /**
     * ctx must be an Activity, because it is cast in order to finish the current screen after
     * LoginActivity is started.
     */
    public static void exitLogin(Context ctx) {
        setUser(null);
        ctx.startActivity(new Intent(ctx, LoginActivity.class));
        ((Activity) ctx).finish();
    }

    public static void loginUser(final String mac, final String channel, final String nick,
                                 final String head, final String sex, final String uid, final
                                 LoginResult loginResult) {
        Log.d(TAG, "login() called with: channel = [" + channel + "], nick = [" + nick + "], head = [" + head + "], sex = [" + sex + "], uid = [" + uid + "]");

        BaiduLoginRequest loginRequest = new BaiduLoginRequest();
        loginRequest.baiduId = uid;
        loginRequest.channel = channel;
        loginRequest.mac = mac;
        // Only uid, channel and mac are sent, with source fixed at 1; nick, head and sex are
        // applied locally to the response.
        loginRequest.source = 1;

        APIModel.baiduLogin(loginRequest, new Callback<BaiduLoginResult>() {
            @Override
            public void onResponse(final Response<BaiduLoginResult> response, Retrofit retrofit) {
                // A missing or unsuccessful response is routed to onFailure with an empty
                // Throwable, so the caller gets onFaliue for both a bad reply and a failed call.
                if (response == null || response.body() == null || !response.isSuccess()) {
                    onFailure(new Throwable());
                    return;
                }
                APIModel.token = response.body().token;
                // wx_id is overwritten with the caller's uid, which isTourist later compares
                // against the device identifier.
                response.body().character.wx_id = uid;
                if (response.body().character.name == null || response.body().character.name.equals(""))
                    response.body().character.name = nick;

                if (response.body().character.characterName == null || response.body().character.characterName.equals(""))
                    response.body().character.characterName = nick;

                // The avatar URL always comes from the caller, even when the server sent one.
                response.body().character.headUrl = head;

                // The passed sex is used only when the server value is neither 1 nor 2, and it
                // must then be a numeric string, since Integer.parseInt throws on anything else.
                if (response.body().character.sex != 1 && response.body().character.sex != 2) {//获取不到性别时使用传入的性别
                    response.body().character.sex = Integer.parseInt(sex);
                }
                // Zero counts as unset for height, weight and age, so such an account gets 175, 75
                // and 30, which getBmi later reads.
                if (response.body().character.height == 0) {//默认身高
                    response.body().character.height = 175;
                }
                if (response.body().character.weight == 0) {//默认体重
                    response.body().character.weight = 75;
                }
                if (response.body().character.age == 0) {//默认年龄
                    response.body().character.age = 30;
                }
                if (response.body().character.birthday == null || response.body().character.birthday.equals("")) {//默认生日
                    response.body().character.birthday = "1993-06-06";
                }
                // Saved only after every default is filled in, so the persisted JSON already holds
                // them.
                UserUtils.setUser(response.body());

                // Alias registration is skipped for the nickname "游客"; for others the character id
                // is bound as a "WEIXIN" alias on a separate thread and the callback result is
                // ignored.
                if (!nick.equals("游客")) {
                    new Thread() {
                        @Override
                        public void run() {

                            BaseApplication.get().mPushAgent.addAlias(String.valueOf(response.body().character.characterId), "WEIXIN", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {

                                }
                            });
                        }
                    }.start();
                }


                // Runs without waiting for the alias thread, so success does not mean the push
                // alias is registered yet.
                loginResult.onSuccess();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("aa", "onFailure: " + t.getMessage());
                loginResult.onFaliue();
            }
        });
    }

    /**
     * Callback for loginUser: onFaliue covers both a rejected response and a failed call,
     * onSuccess follows a saved user.
     */
    public interface LoginResult {

        void onFaliue();

        void onSuccess();

    }
}
