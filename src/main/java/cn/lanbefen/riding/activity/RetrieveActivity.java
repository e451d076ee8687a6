/*
 * Web page screen whose address and title come from the launching intent's "url" and "name"
 * extras. The title-bar back button and the hardware back key do the same thing: they open
 * LoginActivity when the "homeSkip" extra is true, then close this screen.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.lanbefen.riding.base.BaseWebViewActivity;

public class RetrieveActivity extends BaseWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar is inherited from the base web view activity; its back button copies the back
        // key's behavior.
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing "homeSkip" extra counts as false, so only a plain finish happens.
                if (getIntent().getBooleanExtra("homeSkip", false)) {
                    gotoActivity(LoginActivity.class);
                }
                RetrieveActivity.this.finish();
            }
        });
    }

    // Back key: open the login screen first when launched with "homeSkip"
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getBooleanExtra("homeSkip", false)) {
                gotoActivity(LoginActivity.class);
            }
            RetrieveActivity.this.finish();
            // Returning true consumes the key, so the base class never handles back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getWebUrl() {
        // Returns null when the intent carries no "url" extra.
        return getIntent().getStringExtra("url");
    }

    @Override
    public String getTitleName() {
        return getIntent().getStringExtra("name");
    }

    @Override
    public String getActivitName() {
        return "RetrieveActivity";
    }
}
