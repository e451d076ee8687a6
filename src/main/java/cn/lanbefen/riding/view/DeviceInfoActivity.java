/*
 * Shows three text links that each open another screen: liaojie_tv opens Functionfragment, yes_tv
 * opens SettingDeviceActivity and no_tv opens ProfileInfoActivity.
 */
package cn.lanbefen.riding.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;

public class DeviceInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView yes_tv, no_tv;

    @Override
    protected String initChildName() {
        return "DeviceInfoActivity";
    }

    @Override
    protected void initView() {
        yes_tv = (TextView) findViewById(R.id.yes_tv);
        no_tv = (TextView) findViewById(R.id.no_tv);
        // The liaojie_tv listener is attached here rather than in initListener.
        findViewById(R.id.liaojie_tv).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        yes_tv.setOnClickListener(this);
        no_tv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_info_activity);
        initView();
        initListener();
        initData();
    }

    /**
     * Builds one Intent per tap, lets the matching case set its target class, and starts it
     * through context after the switch; this screen stays open.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.liaojie_tv:
                intent.setClass(context, Functionfragment.class);
                break;
            case R.id.yes_tv:
                intent.setClass(context, SettingDeviceActivity.class);
                break;
            case R.id.no_tv:
                intent.setClass(context, ProfileInfoActivity.class);
                break;
        }
        context.startActivity(intent);
    }

}
