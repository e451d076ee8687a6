/*
 * Adds nothing of its own; all behaviour comes from the Umeng WeChat callback activity.
 */
package cn.lanbefen.riding.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
