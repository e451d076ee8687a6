/*
 * Picks one of two fragments for the fl_ble container, depending on whether Bluetooth is on.
 * onResume reads the adapter state and places the matching fragment. A receiver registered in
 * onCreate and removed in onDestroy swaps the fragments when the system reports Bluetooth going on
 * or off. The enabled-state fragment gets the "deviceId" extra and the optional
 * "matchDetailResult" extra as its arguments.
 */
package cn.lanbefen.riding.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.fragment.ble.BleEnableFragment;
import cn.lanbefen.riding.fragment.ble.BleNoEnableFragment;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

/**
 * 检查蓝牙是否打开
 */

public class ConnectDeviceActivity extends BaseActivity {

    /**
     * Both fragments are built once in onCreate and reused for every replace, so the receiver and
     * onResume rely on onCreate having run first.
     */
    private BleEnableFragment bleEnableFragment;
    private BleNoEnableFragment bleNoEnableFragment;

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.fl_ble)
    AutoFrameLayout flBle;

    /**
     * Given makeFilter, only ACTION_STATE_CHANGED arrives here. The two "turning" states keep
     * whatever fragment is currently shown.
     */
    private BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("blestate", "onReceive---------" + intent.getAction());
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // An absent extra gives 0, which matches no case, so the fragment is left as
                    // is.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            //蓝牙正在开启
                            break;
                        // commitAllowingStateLoss is used because a broadcast can arrive after the
                        // activity has saved its state, where a plain commit would throw
                        // IllegalStateException.
                        case BluetoothAdapter.STATE_ON:
                            //蓝牙已经开启
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fl_ble, bleEnableFragment)
                                    .commitAllowingStateLoss();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            //蓝牙正在关闭
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            //蓝牙已经关闭
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.fl_ble, bleNoEnableFragment)
                                    .commitAllowingStateLoss();
                            break;
                    }
                    break;
            }
        }
    };

    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_device);
        ButterKnife.bind(this);
        titlebar.setTitle("连接设备");
        // A missing "deviceId" extra gives 0, which is still put into the fragment's bundle.
        int deviceId = getIntent().getIntExtra("deviceId", 0);
        String passKey = getIntent().getStringExtra("matchDetailResult");
        bleEnableFragment = new BleEnableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", deviceId);
        // The key is only added when the extra exists, so without it the fragment finds no
        // "matchDetailResult" entry at all.
        if (passKey!=null)
            bundle.putString("matchDetailResult", passKey);
        bleEnableFragment.setArguments(bundle);
        bleNoEnableFragment = new BleNoEnableFragment();
        // Paired with unregisterReceiver in onDestroy, so the receiver stays active while the
        // activity is paused or stopped.
        registerReceiver(bleReceiver, makeFilter());
    }

    /**
     * 检查蓝牙设备是否打开
     */
    public boolean isBleEnabled() {
        boolean isBleOpen = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter gives null here and counts as disabled, so it gets
        // the not-enabled fragment.
        isBleOpen = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
        return isBleOpen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The state is checked again on every resume, so the shown fragment matches the adapter
        // each time the screen returns to the front.
        if (isBleEnabled()) { //蓝牙已经打开
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_ble, bleEnableFragment)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_ble, bleNoEnableFragment)
                    .commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bleReceiver);
        // The receiver is removed first, so no later broadcast can replace fragments while the
        // enabled fragment's destroyDialog runs.
        bleEnableFragment.destroyDialog();
    }

    @Override
    public String getActivitName() {
        return "ConnectDeviceActivity";
    }
}
