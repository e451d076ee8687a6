// Stand-in for the Umeng push SDK (not served): close callback of an in-app card (name as the SDK spells it).
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onColse();
}
