/*
 * Bound Android service that presents one API over whichever BaseConnect is active: the
 * factory-built Bluetooth manager, a plain CPConnectManager after changeManager, or the HID
 * manager after changeToHID. Clients bind, fetch the instance through BLEBinder.getService,
 * register CPCallBacks, then scan and connect. Each ability method casts the manager's current
 * device to the matching interface and calls it. Each device event comes through the inner
 * callBack, which forwards it to the ShareServerService or ShareServer2Service client when present
 * and then to the registered listeners. A handler shows toasts while the app is in front and
 * otherwise rescans every 10 seconds, and dataTime times how long data has flowed before a
 * background device switch is broadcast.
 */
package tv.lanbefen.blemodule.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import tv.lanbefen.blemodule.ablilty.ICalorieable;
import tv.lanbefen.blemodule.ablilty.IDampable;
import tv.lanbefen.blemodule.ablilty.IDataable;
import tv.lanbefen.blemodule.ablilty.IDistanceable;
import tv.lanbefen.blemodule.ablilty.IIsNeedPauseable;
import tv.lanbefen.blemodule.ablilty.IModelable;
import tv.lanbefen.blemodule.ablilty.IOnOffable;
import tv.lanbefen.blemodule.ablilty.IProgramable;
import tv.lanbefen.blemodule.ablilty.ISelecteable;
import tv.lanbefen.blemodule.ablilty.ISlopeable;
import tv.lanbefen.blemodule.ablilty.ISpeedable;
import tv.lanbefen.blemodule.ablilty.IStepable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.ablilty.IUnitable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.cybercloudmanager.BaseConnect;
import tv.lanbefen.blemodule.cybercloudmanager.ConnectManagerFactory;
import tv.lanbefen.blemodule.hidmanager.HIDConnectManager;
import tv.lanbefen.blemodule.hidmanager.HIDStateReceiver;
import tv.lanbefen.blemodule.manager.CPConnectManager;
import tv.lanbefen.blemodule.type.CPABPowerType;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPEMPowerType;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.type.CPRunningType;
import tv.lanbefen.blemodule.type.CPShakingType;
import tv.lanbefen.blemodule.usbmanager.UsbStateReceiver;
import tv.lanbefen.blemodule.util.UsbUtil;

/**
 * 开放给外部调用的接口
 * 
 */
public class BLEService extends Service implements IDampable, ICalorieable,
		IDistanceable, ISlopeable, ISpeedable, ITimeable, IOnOffable,
		IProgramable, IModelable, IDataable, IStepable, ISelecteable,
		IIsNeedPauseable, IUnitable {
	private final String TAG = "BLEService";
	/**
	 * Selectors for notifyChanged's switch; they are separate from the handler's message codes 0
	 * to 2.
	 */
	private final int onDevicesChanged = 0, onStateChanged = 1,
			onRidingDataChanged = 2, onJumpingDataChanged = 3,
			onRunningDataChanged = 4, onShakingDataChanged = 5,
			onDataChanged = 6, onABPowerDataChanged = 7, onEMPowerDataChanged = 8;
	/**
	 * Created on the first bind and returned to every later client.
	 */
	private BLEBinder mBinder = null;
	/**
	 * Returned by BLEBinder.getService; onDestroy sets it to null, so getService returns null
	 * after destruction.
	 */
	private BLEService manager;
	/**
	 * Stays null until open runs, and onCreate calls open only above API level 17.
	 */
	private BaseConnect cpConnectManager;
	private HIDConnectManager hidConnectManager;
	private HIDStateReceiver hidStateReceiver;
	private UsbStateReceiver usbStateReceiver;
	/**
	 * 0 means idle, a positive value is the time background data started, and -1 means a switch
	 * was broadcast and waits for the next scan tick to reset.
	 */
	private long dataTime = 0;
	/**
	 * Sends message 2, whose handler re-posts this runnable, forming a 10-second loop.
	 */
	private Runnable scanRunnable = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(2);
		}
	};
	/**
	 * addCallBack rejects a listener already present by equals; notifyChanged skips null entries.
	 */
	private ArrayList<CPCallBack> callBacks = new ArrayList<CPCallBack>();

	@Override
	public void onCreate() {
		super.onCreate();
		manager = this;
		// Bluetooth LE APIs exist only from API level 18, so earlier versions never build a
		// manager.
		if (Build.VERSION.SDK_INT > 17) {
			open();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "onStartCommand***" + isBack());
		// Every start command runs a scan tick at once; case 2 removes any queued scanRunnable
		// before re-posting, so only one loop exists.
		handler.sendEmptyMessage(2);
		return super.onStartCommand(intent, flags, startId);
	}

	@SuppressLint("NewApi")
	private void open() {
		// A Bluetooth stick on the PL2303 USB bridge is used instead of the phone's own Bluetooth.
		boolean usb = UsbUtil.getInstance().isBleBar2(getApplicationContext());
		// The factory gets 2 when the USB stick is found and 0 otherwise, and the USB receiver is
		// registered only in the first case.
		cpConnectManager = ConnectManagerFactory.CreatConnectManager(getApplicationContext(),
				callBack, usb ? 2 : 0);
		if (usb) {
			usbStateReceiver = new UsbStateReceiver(getApplicationContext(), UsbUtil.getInstance().mSerial);
			usbStateReceiver.registerReceiver();
		}
		// The HID manager is built in both cases but becomes active only through changeToHID.
		hidConnectManager = new HIDConnectManager(getApplicationContext(), callBack);
		hidStateReceiver = new HIDStateReceiver(getApplicationContext(), this, hidConnectManager, null);
		hidStateReceiver.registerReceiver();
	}

	/**
	 * 以什么条件扫描设备
	 * 
	 * @param device
	 */
	public void scanDevices(CPDevice device) {
		// The toast appears only while this app is in front; scanning itself runs either way.
		if (!isBack()) {
			Toast.makeText(getApplicationContext(), "搜索设备中...!",
					Toast.LENGTH_SHORT).show();
		}
		cpConnectManager.startScan(device);
	}

	/**
	 * 连接设备
	 * 
	 * @param name
	 *            蓝牙名称
	 * @param addr
	 *            蓝牙mac地址
	 */
	public void connectDevice(String addr, String name) {
		if (!isBack()) {
			Toast.makeText(getApplicationContext(), "连接设备中...",
					Toast.LENGTH_SHORT).show();
		}
		// Only the address reaches the manager; name is not used.
		cpConnectManager.connectDevice(addr);
	}

	/**
	 * 与设备断开连接
	 */
	public void disconnectDevice() {
		if (!isBack()) {
			Toast.makeText(getApplicationContext(), "与设备断开连接",
					Toast.LENGTH_SHORT).show();
		}
		cpConnectManager.disconnectDevice();
	}

	/**
	 * 回调监听
	 * 
	 * @param bleCallBack
	 */
	public void addCallBack(CPCallBack bleCallBack) {
		if (!callBacks.contains(bleCallBack)) {
			callBacks.add(bleCallBack);
		}
	}

	/**
	 * objects must match the callback chosen by index: for onRidingDataChanged, for example, it is
	 * a CPRidingType then a String, and any other types throw ClassCastException. An unknown index
	 * notifies no one.
	 */
	private void notifyChanged(int index, Object... objects) {
		for (CPCallBack item : callBacks) {
			if (item != null) {
				switch (index) {
				case onDevicesChanged:
					item.onDevicesChanged((String) objects[0],
							(String) objects[1]);
					break;
				case onStateChanged:
					item.onStateChanged((CPDeviceState) objects[0]);
					break;
				case onRidingDataChanged:
					item.onRidingDataChanged((CPRidingType) objects[0],
							(String) objects[1]);
					break;
				case onJumpingDataChanged:
					item.onJumpingDataChanged((Integer) objects[0]);
					break;
				case onRunningDataChanged:
					item.onRunningDataChanged((CPRunningType) objects[0],
							(String) objects[1]);
					break;
				case onShakingDataChanged:
					item.onShakingDataChanged((CPShakingType) objects[0],
							(String) objects[1]);
					break;
				case onDataChanged:
					item.onDataChanged((DeviceDataBean) objects[0]);
					break;
				case onABPowerDataChanged:
					item.onABPowerDataChanged((CPABPowerType) objects[0],
							(String) objects[1]);
					break;
				case onEMPowerDataChanged:
					item.onEMPowerDataChanged((CPEMPowerType) objects[0],
							(String) objects[1]);
					break;
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Only one binder exists, shared by every client.
		if (mBinder == null) {
			mBinder = new BLEBinder();
		}
		return mBinder;
	}

	public class BLEBinder extends Binder {
		public BLEService getService() {
			return manager;
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public int getMaxDamp() {
		// All ability methods follow this pattern: a device lacking the interface throws
		// ClassCastException, and a missing device or manager throws NullPointerException. Both
		// are swallowed and the fallback is returned, here -1.
		int maxDamp = -1;
		try {
			IDampable iDampable = (IDampable) cpConnectManager.getDevice();
			maxDamp = iDampable.getMaxDamp();
		} catch (Exception e) {
		}
		return maxDamp;
	}

	@Override
	public boolean getDamp() {
		// true only means getDamp ran without throwing; the value itself is not returned here. The
		// other boolean getters behave the same way.
		boolean isSuccess = false;
		try {
			IDampable iDampable = (IDampable) cpConnectManager.getDevice();
			iDampable.getDamp();
			isSuccess = true;
		} catch (Exception e) {
		}
		return isSuccess;
	}

	@Override
	public void setDamp(int damp) {
		try {
			IDampable iDampable = (IDampable) cpConnectManager.getDevice();
			iDampable.setDamp(damp);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean getCalorie() {
		boolean issuccess = false;
		try {
			ICalorieable iCalorieable = (ICalorieable) cpConnectManager
					.getDevice();
			iCalorieable.getCalorie();
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public void setCalorie(float calorie) {
		try {
			ICalorieable iCalorieable = (ICalorieable) cpConnectManager
					.getDevice();
			iCalorieable.setCalorie(calorie);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean getDistance() {
		boolean issuccess = false;
		try {
			IDistanceable iDistanceable = (IDistanceable) cpConnectManager
					.getDevice();
			iDistanceable.getDistance();
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public void setDistance(float distance) {
		try {
			IDistanceable iDistanceable = (IDistanceable) cpConnectManager
					.getDevice();
			iDistanceable.setDistance(distance);
		} catch (Exception e) {
		}
	}

	@Override
	public int getMaxSlope() {
		int maxSlope = -1;
		try {
			ISlopeable iSlopeable = (ISlopeable) cpConnectManager.getDevice();
			maxSlope = iSlopeable.getMaxSlope();
		} catch (Exception e) {
		}
		return maxSlope;
	}

	@Override
	public void setSlope(int slope) {
		try {
			ISlopeable iSlopeable = (ISlopeable) cpConnectManager.getDevice();
			iSlopeable.setSlope(slope);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean getSlope() {
		boolean issuccess = false;
		try {
			ISlopeable iSlopeable = (ISlopeable) cpConnectManager.getDevice();
			iSlopeable.getSlope();
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public float getMaxSpeed() {
		float maxSpeed = -1;
		try {
			ISpeedable iSpeedable = (ISpeedable) cpConnectManager.getDevice();
			maxSpeed = iSpeedable.getMaxSpeed();
		} catch (Exception e) {
		}
		return maxSpeed;
	}

	@Override
	public float getMinSpeed() {
		float minSpeed = -1;
		try {
			ISpeedable iSpeedable = (ISpeedable) cpConnectManager.getDevice();
			minSpeed = iSpeedable.getMinSpeed();
		} catch (Exception e) {
		}
		return minSpeed;
	}

	@Override
	public boolean getSpeed() {
		boolean issuccess = false;
		try {
			ISpeedable iSpeedable = (ISpeedable) cpConnectManager.getDevice();
			iSpeedable.getSpeed();
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public void setSpeed(float speed) {
		try {
			ISpeedable iSpeedable = (ISpeedable) cpConnectManager.getDevice();
			iSpeedable.setSpeed(speed);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean getTime() {
		boolean issuccess = false;
		try {
			ITimeable iTimeable = (ITimeable) cpConnectManager.getDevice();
			iTimeable.getTime();
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public void setTime(int second) {
		try {
			ITimeable iTimeable = (ITimeable) cpConnectManager.getDevice();
			iTimeable.setTime(second);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean getOnOff() {
		boolean issuccess = false;
		try {
			IOnOffable iOnOffable = (IOnOffable) cpConnectManager.getDevice();
			iOnOffable.getOnOff();
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public void setOnOff(boolean isOn) {
		try {
			IOnOffable iOnOffable = (IOnOffable) cpConnectManager.getDevice();
			iOnOffable.setOnOff(isOn);
		} catch (Exception e) {
		}
	}

	@Override
	public void setProgram(int program, int time) {
		try {
			IProgramable iProgramable = (IProgramable) cpConnectManager
					.getDevice();
			iProgramable.setProgram(program, time);
		} catch (Exception e) {
		}
	}

	@Override
	public int getMaxProgram() {
		int maxProgram = -1;
		try {
			IProgramable iProgramable = (IProgramable) cpConnectManager
					.getDevice();
			maxProgram = iProgramable.getMaxProgram();
		} catch (Exception e) {
		}
		return maxProgram;
	}

	@Override
	public void setStep(int step) {
		try {
			IStepable iStepable = (IStepable) cpConnectManager.getDevice();
			iStepable.setStep(step);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean getStep() {
		boolean issuccess = false;
		try {
			IStepable iStepable = (IStepable) cpConnectManager.getDevice();
			iStepable.getStep();
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public void setSelect(int select) {
		try {
			ISelecteable iSelecteable = (ISelecteable) cpConnectManager
					.getDevice();
			iSelecteable.setSelect(select);
		} catch (Exception e) {
		}
	}

	@Override
	public void setIsNeedPause(boolean isNeedPause) {
		try {
			IIsNeedPauseable iIsNeedPauseable = (IIsNeedPauseable) cpConnectManager
					.getDevice();
			iIsNeedPauseable.setIsNeedPause(isNeedPause);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean getIUnitable() {
		boolean result = false;
		try {
			Object device = cpConnectManager.getDevice();
			// A device without IUnitable counts as true whenever one exists: a device lacking the
			// interface gives true, and no device gives false.
			result = device instanceof IUnitable ? ((IUnitable) device).getIUnitable() : device != null;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 已知的某类设备（id：1 跳绳、2 跑步机、4 单车、6 摇摆、7 腹肌板、8 椭圆机）
	 */
	public List<DeviceDataBean> isConnectById(int id) {
		// Returns whatever list BLEDataBean keeps for the id; onServicesDiscovered stores each
		// bean under the id from getDeviceId.
		return BLEDataBean.getInstance().getBeanFromId(id);
	}

	public DeviceDataBean getDeviceDataBeanById(int id) {
		List<DeviceDataBean> beans = isConnectById(id);
		// Returns the first stored bean, or null when the list is null or empty.
		return beans != null && beans.size() > 0 ? beans.get(0) : null;
	}

	public DeviceDataBean isConnect(String mac) {
		return BLEDataBean.getInstance().getBeanFromMac(mac);
	}

	public void disconnectAllDevice() {
		cpConnectManager.disconnectAllDevice();
	}

	/**
	 * HID设备拔出后回到蓝牙连接
	 */
	public void changeManager() {
		// Builds a Bluetooth CPConnectManager directly instead of through ConnectManagerFactory,
		// so the USB type is not chosen again.
		cpConnectManager = new CPConnectManager(getApplicationContext(),
				callBack);
	}

	/**
	 * HID设备插入后改用HID连接
	 */
	public void changeToHID() {
		// The old manager drops its links before the swap; after it, the scan and every ability
		// call go through the HID manager.
		cpConnectManager.disconnectAllDevice();
		cpConnectManager = hidConnectManager;
		hidConnectManager.startScan(CPDevice.NONE);
	}

	@Override
	public boolean getProgram() {
		boolean issuccess = false;
		try {
			IProgramable iProgramable = (IProgramable) cpConnectManager
					.getDevice();
			iProgramable.getProgram();
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public boolean setModel(String model) {
		boolean issuccess = false;
		try {
			IModelable iModelable = (IModelable) cpConnectManager.getDevice();
			iModelable.setModel(model);
			issuccess = true;
		} catch (Exception e) {
		}
		return issuccess;
	}

	@Override
	public String getModel() {
		String result = null;
		try {
			IModelable iModelable = (IModelable) cpConnectManager.getDevice();
			result = iModelable.getModel();
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public boolean getData() {
		boolean result = false;
		try {
			IDataable iDataable = (IDataable) cpConnectManager.getDevice();
			iDataable.getData();
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cpConnectManager != null) {
			cpConnectManager.disconnectAllDevice();
		}
		// Stops the scan loop and any queued toast or scan message, so nothing runs on a destroyed
		// service.
		handler.removeCallbacks(scanRunnable);
		handler.removeCallbacksAndMessages(null);
		if (hidStateReceiver != null) {
			hidStateReceiver.unRegisterReceiver();
		}
		if (usbStateReceiver != null) {
			usbStateReceiver.unRegisterReceiver();
		}
		// Makes the binder hand out null from now on.
		manager = null;
	}

	public void clearCallBacks() {
		callBacks.clear();
	}

	public void removeCallBack(CPCallBack bleCallBack) {
		callBacks.remove(bleCallBack);
	}

	/**
	 * The single CPCallBack given to the connect managers. Each event reaches the share-service
	 * client first, with its exceptions swallowed, and then every registered listener.
	 */
	private CPCallBack callBack = new CPCallBack() {

		@Override
		public void onDevicesChanged(String mac, String name) {
			notifyChanged(onDevicesChanged, mac, name);
		}

		@Override
		public void onStateChanged(CPDeviceState state) {
			if (ShareServerService.clientService != null) {
				try {
					ShareServerService.clientService.onStateChanged(state
							.getValue());
				} catch (Exception e) {
				}
			}
			// STATE_OK queues the connect toast and feeds the device into dataUpdate.
			// STATE_DISCONNECTED queues message 1 and resets the background timer.
			if (state == CPDeviceState.STATE_OK) {
				handler.sendEmptyMessage(0);
				dataUpdate(state.getDevice());
			} else if (state == CPDeviceState.STATE_DISCONNECTED) {
				handler.sendEmptyMessage(1);
				dataTime = 0;
			}
			notifyChanged(onStateChanged, state);
		}

		@Override
		public void onRidingDataChanged(CPRidingType type, String data) {
			super.onRidingDataChanged(type, data);
			if (ShareServerService.clientService != null) {
				try {
					ShareServerService.clientService.onRidingDataChanged(
							type.getValue(), data);
				} catch (Exception e) {
				}
			}
			notifyChanged(onRidingDataChanged, type, data);
			// Riding and running data drive the background timer through dataUpdate; jumping,
			// shaking and power data do not.
			dataUpdate(CPDevice.RIDING);
		}

		@Override
		public void onJumpingDataChanged(int count) {
			super.onJumpingDataChanged(count);
			if (ShareServerService.clientService != null) {
				try {
					ShareServerService.clientService.onJumpingDataChanged(count);
				} catch (Exception e) {
				}
			}
			notifyChanged(onJumpingDataChanged, count);
		}

		@Override
		public void onRunningDataChanged(CPRunningType type, String data) {
			super.onRunningDataChanged(type, data);
			if (ShareServerService.clientService != null) {
				try {
					ShareServerService.clientService.onRunningDataChanged(
							type.getValue(), data);
				} catch (Exception e) {
				}
			}
			notifyChanged(onRunningDataChanged, type, data);
			dataUpdate(CPDevice.RUNING);
		}

		@Override
		public void onShakingDataChanged(CPShakingType type, String data) {
			super.onShakingDataChanged(type, data);
			if (ShareServerService.clientService != null) {
				try {
					ShareServerService.clientService.onShakingDataChanged(
							type.getValue(), data);
				} catch (Exception e) {
				}
			}
			notifyChanged(onShakingDataChanged, type, data);
		}

		@Override
		public void onDataChanged(DeviceDataBean bean) {
			if (ShareServer2Service.clientService2 != null) {
				try {
					// ShareServer2Service gets the bean as a Gson JSON string, not as an object.
					ShareServer2Service.clientService2.onDataChanged(new Gson().toJson(bean));
				} catch (Exception e) {
				}
			}
			notifyChanged(onDataChanged, bean);
		}

		@Override
		public void onABPowerDataChanged(CPABPowerType type, String data) {
			notifyChanged(onABPowerDataChanged, type, data);
		}

		@Override
		public void onEMPowerDataChanged(CPEMPowerType type, String data) {
			notifyChanged(onEMPowerDataChanged, type, data);
		}
	};

	/**
	 * 切换当前设备
	 * 
	 * @param type
	 */
	private void newDevice(CPDevice type) {
		// In the background this also broadcasts the connect-success action and sets dataTime to
		// -1, which blocks further switches until a scan tick resets it.
		getConnectManager().setCurDevice(type);
		if (isBack()) {
			Intent intent = new Intent("cn.lanbefen.action.connect.success");
			intent.putExtra("lanbefen",
					"cn.lanbefen.action.activity.logoactivity");
			sendBroadcast(intent);
			dataTime = -1;
		}
	}

	public void setSelectDevice(CPDevice type) {
		cpConnectManager.setCurDevice(type);
	}

	public BaseConnect getConnectManager() {
		return cpConnectManager;
	}

	/**
	 * Jumping and shaking switch at once. For other types in the background, dataTime is set to
	 * the current time, say 10000 ms; a riding update at 12500 gives 2500 > 2000 and calls
	 * newDevice. In the foreground with dataTime 0 nothing happens.
	 */
	public void dataUpdate(CPDevice type) {
		if (type == CPDevice.JUMPING || type == CPDevice.SHAKING) {
			newDevice(type);
		} else {
			if (dataTime == 0 && isBack()) {
				dataTime = System.currentTimeMillis();
			} else if (dataTime > 0
					&& System.currentTimeMillis() - dataTime > 2000) {
				newDevice(type);
			}
		}
	}

	/**
	 * Message 0 is the connect toast, 1 is the disconnect toast or a background rescan, and 2 is
	 * the periodic scan tick.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (!isBack()) {
					Toast.makeText(getApplicationContext(), "与设备连接成功!",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if (!isBack()) {
					Toast.makeText(getApplicationContext(), "与设备断开连接!",
							Toast.LENGTH_SHORT).show();
				} else {
					scanDevices(CPDevice.NONE);
				}
				break;
			case 2:
				Log.i(TAG, "***scan***" + isBack());
				if (isBack() && cpConnectManager != null) {
					scanDevices(CPDevice.NONE);
					// Clearing -1 back to 0 lets the next stretch of background data start a new
					// two-second timer.
					if (dataTime == -1) {
						dataTime = 0;
					}
				}
				handler.removeCallbacks(scanRunnable);
				// The tick is re-posted whether or not a scan ran, so the loop keeps going in the
				// foreground too.
				handler.postDelayed(scanRunnable, 10000);
				break;
			}
		}
	};

	public boolean isBack() {
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The app counts as in front unless the top task's activity comes from another package; an
		// empty task list also gives false.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(
					getApplicationContext().getPackageName())) {
				return true;
			}
		}
		return false;
	}

}
