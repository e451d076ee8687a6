/*
 * Scans for riding devices, lists up to four of them, connects to the one tapped and records it
 * once connected. onResume registers callBack as the sole BLE listener and starts a scan. Each
 * discovered device is appended to deviceItems unless its MAC is already there, and FIND_DEVICE
 * makes myHandler redraw the rows. A tap stores the chosen entry in deviceItem; the success path
 * saves it through DeviceInfo, and the retry button reuses it. State changes are also rebroadcast
 * as intents, and a service failure opens a dialog offering help or retry.
 */
package cn.lanbefen.riding.view;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseDialogFragment;
import cn.lanbefen.riding.bean.DeviceItem;
import cn.lanbefen.riding.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.service.BLEService;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.utils.LogUtil;

/**
 * 
 * 扫描设备界面
 *
 */
public class SettingDeviceActivity extends BaseActivity implements
		View.OnClickListener {
	
	private LinearLayout blue_tooth_ll_1;
	private LinearLayout blue_tooth_ll_2;
	private LinearLayout blue_tooth_ll_3;
	private LinearLayout blue_tooth_ll_4;
	private TextView device_name_tv_1;
	private TextView device_name_tv_2;
	private TextView device_name_tv_3;
	private TextView device_name_tv_4;

	private BaseDialogFragment DeviceErrorDialog;

	public static final int STATE_CONNECT = 0;// 正在连接新设备
	private static final int FIND_DEVICE = 1;// 扫描设备成功
	private static final int CONNECT_SUCCEED = 2;// 连接设备成功

	private boolean isFinish = false;

	/**
	 * Kept in discovery order, and index i backs row i+1; the row clicks rely on that mapping.
	 */
	private List<DeviceItem> deviceItems = new ArrayList<DeviceItem>();

	/**
	 * Replaced on each row tap; the CONNECT_SUCCEED save and the retry button both read it.
	 */
	private DeviceItem deviceItem = new DeviceItem();
	private CPCallBack callBack = new CPCallBack() {

		@Override
		public void onDevicesChanged(String mac, String name) {
			DeviceItem deviceItem = new DeviceItem();
			deviceItem.name = name;
			deviceItem.mac_address = mac;
			// Duplicates are detected by MAC only. FIND_DEVICE is sent even when nothing was
			// added, so the rows simply redraw.
			if (deviceItems.size() > 0) {
				// 仅添加尚未列出的设备
				boolean isNew = true;
				for (int i = 0; i < deviceItems.size(); i++) {
					if (deviceItems.get(i).mac_address.equals(mac)) {
						isNew = false;
						break;
					}
				}
				if (isNew) {
					deviceItems.add(deviceItem);
				}
			} else {
				deviceItems.add(deviceItem);
			}
			myHandler.sendEmptyMessage(FIND_DEVICE);
		}

		@Override
		public void onStateChanged(CPDeviceState state) {
			// Connection states go out as "riding_connect_succeed" or "riding_disconnect"; any
			// other state still sends an intent with no action set.
			Intent intent = new Intent();
			if (state == CPDeviceState.STATE_OK) {
				LogUtil.log("SettingDeviceActivity--" + "CPDeviceState.state = "
						+ state);
				myHandler.sendEmptyMessage(CONNECT_SUCCEED);
				intent.setAction("riding_connect_succeed");
			} else if (state == CPDeviceState.SERVICEFAIL) {
				intent.setAction("riding_disconnect");
				// A service failure also opens the help/retry dialog, whose buttons route back to
				// onClick through R.id.help and R.id.retry.
				showDisclaimerDialog();
			} else if (state == CPDeviceState.STATE_DISCONNECTED) {
				intent.setAction("riding_disconnect");
			}
			sendBroadcast(intent);
		}

		@Override
		public void onRidingDataChanged(CPRidingType type, String value) {
		}
	};

	@Override
	protected String initChildName() {
		return "SettingDeviceActivity";
	}

	@Override
	protected void initView() {
		getSupportActionBar().hide();
		blue_tooth_ll_1 = (LinearLayout) findViewById(R.id.blue_tooth_ll_1);
		device_name_tv_1 = (TextView) findViewById(R.id.device_name_tv_1);
		blue_tooth_ll_2 = (LinearLayout) findViewById(R.id.blue_tooth_ll_2);
		device_name_tv_2 = (TextView) findViewById(R.id.device_name_tv_2);
		blue_tooth_ll_3 = (LinearLayout) findViewById(R.id.blue_tooth_ll_3);
		device_name_tv_3 = (TextView) findViewById(R.id.device_name_tv_3);
		blue_tooth_ll_4 = (LinearLayout) findViewById(R.id.blue_tooth_ll_4);
		device_name_tv_4 = (TextView) findViewById(R.id.device_name_tv_4);

		findViewById(R.id.title1).setOnClickListener(this);
	}

	@Override
	protected void initListener() {
		blue_tooth_ll_1.setOnClickListener(this);
		blue_tooth_ll_2.setOnClickListener(this);
		blue_tooth_ll_3.setOnClickListener(this);
		blue_tooth_ll_4.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fixes the device type to RIDING before the layout and any BLE use.
		super.initProfiles(CPDevice.RIDING);
		setContentView(R.layout.setting_device_activity);
		// Runs before onResume starts its scan; if Bluetooth is off, a dialog offers to turn it
		// on.
		checkBleIsOpen();
		initView();
		initListener();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Scans only above API level 17, since Android's BLE support starts at 18; on older
		// systems no callback is registered.
		if (Build.VERSION.SDK_INT > 17) {
			getBleService(false).clearCallBacks();
			getBleService(false).addCallBack(callBack);
			getBleService(false).scanDevices(CPDevice.RIDING);
		}
	}

	/**
	 * Created without an explicit looper, it takes the looper of the thread building the activity,
	 * so showDevices and the DeviceInfo writes run on the UI thread.
	 */
	private Handler myHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case FIND_DEVICE:
				showDevices();
				break;
			case CONNECT_SUCCEED:
				
				DeviceInfo.setDeviceMac(context, deviceItem.mac_address);
				DeviceInfo.setDeviceName(context, deviceItem.name);
				DeviceInfo.setDeviceIsConnect(context, true);
				
				// An extra "Connect" of 2 moves on to StartActivity and closes this screen; any
				// other value, or none (default 0), stays here after saving.
				int flag = getIntent().getIntExtra("Connect", 0);
				if (flag == 2) {
					Intent intent2 = new Intent();
					intent2.setClass(context, StartActivity.class);
					context.startActivity(intent2);
					finish();
				}
				
				break;

			}
			// Returning false lets Handler also call its own handleMessage, which is the empty
			// default.
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title1:
			Intent intent = new Intent();
			intent.setClass(context, ConnectHelpFragment.class);
			startActivity(intent);
			break;
		case R.id.blue_tooth_ll_2:
			// Row 2 maps to index 1; a row is shown only once the list holds that many entries.
			deviceItem = deviceItems.get(1);
			getBleService(false).connectDevice(deviceItem.name,
					deviceItem.mac_address);
			break;
		case R.id.blue_tooth_ll_1:
			deviceItem = deviceItems.get(0);
			BLEService bleService = getBleService(false);
			bleService.connectDevice(deviceItem.name, deviceItem.mac_address);
			break;
		case R.id.blue_tooth_ll_4:
			deviceItem = deviceItems.get(3);
			getBleService(false).connectDevice(deviceItem.name,
					deviceItem.mac_address);
			break;
		case R.id.blue_tooth_ll_3:
			deviceItem = deviceItems.get(2);
			getBleService(false).connectDevice(deviceItem.name,
					deviceItem.mac_address);
			break;
		case R.id.help:
			// DeviceErrorDialog is reassigned on every failure, so these cases act on the latest
			// dialog.
			DeviceErrorDialog.dismiss();
			startActivity(new Intent(context, ConnectHelpFragment.class));
			break;
		case R.id.retry:
			DeviceErrorDialog.dismiss();
			// Retries the same device as the failed attempt.
			getBleService(false).connectDevice(deviceItem.name,
					deviceItem.mac_address);
			break;
		default:
			break;
		}
	}

	private BaseDialogFragment showDisclaimerDialog() {
		View dialog = View.inflate(this, R.layout.connect_fail, null);
		FrameLayout not_notice = (FrameLayout) dialog.findViewById(R.id.help);
		FrameLayout close = (FrameLayout) dialog.findViewById(R.id.retry);
		not_notice.setOnClickListener(this);
		close.setOnClickListener(this);
		// A new dialog is built on each failure and shown only while isFinish is false.
		DeviceErrorDialog = new BaseDialogFragment(dialog);
		if (!isFinish) {
			DeviceErrorDialog.show(getFragmentManager(), "");
		}
		return DeviceErrorDialog;
	}

	private void showDevices() {
		// Sizes 1 to 4 fill that many rows. Because the list only grows, rows once shown stay
		// visible; sizes above 4 leave the rows unchanged.
		if (deviceItems.size() == 4) {
			blue_tooth_ll_4.setVisibility(View.VISIBLE);
			device_name_tv_4.setText(deviceItems.get(3).name);
			blue_tooth_ll_3.setVisibility(View.VISIBLE);
			device_name_tv_3.setText(deviceItems.get(2).name);
			blue_tooth_ll_2.setVisibility(View.VISIBLE);
			device_name_tv_2.setText(deviceItems.get(1).name);
			blue_tooth_ll_1.setVisibility(View.VISIBLE);
			device_name_tv_1.setText(deviceItems.get(0).name);
		} else if (deviceItems.size() == 3) {
			blue_tooth_ll_3.setVisibility(View.VISIBLE);
			device_name_tv_3.setText(deviceItems.get(2).name);
			blue_tooth_ll_2.setVisibility(View.VISIBLE);
			device_name_tv_2.setText(deviceItems.get(1).name);
			blue_tooth_ll_1.setVisibility(View.VISIBLE);
			device_name_tv_1.setText(deviceItems.get(0).name);
		} else if (deviceItems.size() == 2) {
			blue_tooth_ll_2.setVisibility(View.VISIBLE);
			device_name_tv_2.setText(deviceItems.get(1).name);
			blue_tooth_ll_1.setVisibility(View.VISIBLE);
			device_name_tv_1.setText(deviceItems.get(0).name);

		} else if (deviceItems.size() == 1) {
			blue_tooth_ll_1.setVisibility(View.VISIBLE);
			device_name_tv_1.setText(deviceItems.get(0).name);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void checkBleIsOpen(){
		final BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		// A null adapter (no Bluetooth hardware) skips the dialog entirely.
		if(ba != null && !ba.isEnabled()){
			View dialogView = View.inflate(this, R.layout.openble_dialog, null);
			final BaseDialogFragment dialogFragment = new BaseDialogFragment(dialogView);
			Button left_btn = (Button)dialogView.findViewById(R.id.left_btn);
			// Only dismisses; without Bluetooth the onResume scan finds nothing.
			left_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogFragment.dismiss();
				}
			});
			Button right_btn = (Button)dialogView.findViewById(R.id.right_btn);
			right_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The scan is started again here because the onResume scan already ran while
					// Bluetooth was off. Enabling is asynchronous, so it starts once the adapter is on.
					ba.enable();
					if (Build.VERSION.SDK_INT > 17) {
						registerReceiver(new BroadcastReceiver() {
							@Override
							public void onReceive(Context c, Intent intent) {
								// The default of 0 is not STATE_ON, so a missing extra is ignored.
								// The receiver unregisters itself on the first STATE_ON, so the
								// rescan happens once.
								if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
									unregisterReceiver(this);
									getBleService(false).scanDevices(CPDevice.RIDING);
								}
							}
						}, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
					}
					// Dismissed right after the enable request, before the adapter has actually
					// turned on.
					dialogFragment.dismiss();
				}
			});
			dialogFragment.show(getFragmentManager(),"");
		}
	}

}
