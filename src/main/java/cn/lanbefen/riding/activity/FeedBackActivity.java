package cn.lanbefen.riding.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.view.TitleBar;

// SKELETON: to be written
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.titlebar) TitleBar titlebar;
    @BindView(R.id.edit_feed) com.google.android.material.textfield.TextInputEditText editFeed;
    @BindView(R.id.feed_bg) cn.lanbefen.riding.view.autolayout.AutoFrameLayout feedBg;
    @BindView(R.id.commit) android.widget.Button commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getActivitName() {
        return "FeedBackActivity";
    }
}
