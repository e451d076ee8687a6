/*
 * Web page screen that gives the base web view activity its screen name, the title 用户协议 and the
 * page address to load.
 */
package cn.lanbefen.riding.activity;

import cn.lanbefen.riding.base.BaseWebViewActivity;

public class UserAgreementActivity extends BaseWebViewActivity {
    @Override
    public String getActivitName() {
        return "UserAgreementActivity";
    }

    @Override
    public String getTitleName() {
        return "用户协议";
    }

    @Override
    public String getWebUrl() {
        return "http://app-vendor.example/userprotocol/";
    }
}
