/*
 * Builds the about screen in onCreate: it sets the layout, titles the bar and fills the version
 * text with "版本：" followed by the version name that CPUtils reads for this context.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.view.TitleBar;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TitleBar) findViewById(R.id.titlebar)).setTitle("关于我们");
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本：" + CPUtils.getVersionName(this));
    }

    @Override
    public String getActivitName() {
        // Fixed screen name handed back through BaseActivity's getActivitName.
        return "AboutUsActivity";
    }
}
