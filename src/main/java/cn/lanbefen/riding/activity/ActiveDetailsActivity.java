package cn.lanbefen.riding.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.view.TitleBar;

// SKELETON: to be written
public class ActiveDetailsActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getActivitName() {
        return "ActiveDetailsActivity";
    }
}
