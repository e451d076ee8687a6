/*
 * Manages one Bluetooth LE GATT link as the callback Android reports to. connect opens the link, a
 * connected state triggers service discovery, and onServicesDiscovered narrows curDevice from the
 * service UUIDs found. It then builds or reuses a BaseDevice, hands it the services and gatt,
 * publishes a connected DeviceDataBean, starts the sport and registers this manager in
 * cpConnectManager's device map. Notifications flow as hex strings into baseDevice.sportData. One
 * second after discovery a 50-second security cycle starts, and any disconnect or failure runs
 * error, which tears down the link and the cycle.
 */
package tv.lanbefen.blemodule.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import tv.lanbefen.blemodule.ablilty.ISecurityable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.device.DeviceFactory;
import tv.lanbefen.blemodule.device.JumpingDevice;
import tv.lanbefen.blemodule.device.RidingDevice;
import tv.lanbefen.blemodule.device.RidingDevice_V1;
import tv.lanbefen.blemodule.device.RidingDevice_V2;
import tv.lanbefen.blemodule.device.RidingDevice_V3;
import tv.lanbefen.blemodule.device.RidingDevice_V4;
import tv.lanbefen.blemodule.device.RidingDevice_V5;
import tv.lanbefen.blemodule.device.RunningDevice;
import tv.lanbefen.blemodule.device.RunningDevice_V1;
import tv.lanbefen.blemodule.device.RunningDevice_V2;
import tv.lanbefen.blemodule.device.ShakingDevice;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;

/**
 * 用于设备控制
 *
 */
public class CPControlManager extends BluetoothGattCallback implements
		Handler.Callback {
	private final String TAG = "CPControlManager";
	private BluetoothAdapter bluetoothAdapter = null;
	private BluetoothGatt bluetoothGatt = null;
	private Context context;
	private BaseDevice baseDevice = null;
	private CPDevice curDevice = null;
	/**
	 * Keyed by the trimmed UUID string of each discovered service and passed whole to baseDevice.
	 */
	private HashMap<String, BluetoothGattService> services = new HashMap<String, BluetoothGattService>();
	/**
	 * Last hex payload sent to sportData; a notification identical to it is dropped, so a repeated
	 * packet is processed only once.
	 */
	private String tmpData = "";
	/**
	 * Built with this class as its Handler.Callback, so every message and posted runnable ends in
	 * handleMessage.
	 */
	private Handler handler = new Handler(this);
	/**
	 * Sends message 0, which handleMessage treats like message 3: it resends security and re-posts
	 * this runnable.
	 */
	private Runnable securityRunnable = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	};
	private CPCallBack callBack;
	private CPConnectManager cpConnectManager;

	/**
	 * Only stores collaborators; nothing touches the radio until connect is called.
	 */
	public CPControlManager(Context context, BluetoothAdapter bluetoothAdapter,
			CPCallBack callBack, CPDevice device,
			CPConnectManager cpConnectManager) {
		this.context = context;
		this.bluetoothAdapter = bluetoothAdapter;
		this.callBack = callBack;
		this.curDevice = device;
		this.cpConnectManager = cpConnectManager;
	}

	/**
	 * 连接设备服务回调
	 */
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status,
			int newState) {
		super.onConnectionStateChange(gatt, status, newState);
		Log.i(TAG, "**onConnectionStateChange**");
		switch (newState) {
		case BluetoothProfile.STATE_CONNECTED:
			callBack.onStateChanged(CPDeviceState.STATE_CONNECTED);
			// onServicesDiscovered runs only after this request, and only there is baseDevice
			// created.
			gatt.discoverServices();
			break;
		case BluetoothProfile.STATE_DISCONNECTED:
			error();
			break;
		default:
			break;
		}
	}

	/**
	 * 发现服务回调
	 */
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		super.onServicesDiscovered(gatt, status);
		Log.i(TAG, "**onServicesDiscovered**");
		switch (status) {
		case BluetoothGatt.GATT_SUCCESS:
			List<BluetoothGattService> bluetoothGattServices = gatt
					.getServices();
			if (bluetoothGattServices != null) {
				for (BluetoothGattService service : bluetoothGattServices) {
					String uuid = service.getUuid().toString();
					// updateCurDevice refines a generic type only once: with curDevice RIDING and
					// a service equal to RIDING_SERVICE_V2 it becomes RIDING_V2, and later
					// services then match no branch.
					updateCurDevice(uuid);
					// V5 and V6 share the fff0 service; V6 reads and writes fff6.
					if (curDevice == CPDevice.RIDING_V5 && service.getCharacteristic(UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb")) != null) {
						curDevice = CPDevice.RIDING_V6;
					}
					services.put(service.getUuid().toString().trim(), service);
				}
				// A second discovery on the same manager reuses the existing device and only
				// refreshes its services, gatt, address and type.
				if (baseDevice == null) {
					baseDevice = DeviceFactory.createDevice(curDevice, context,
							callBack);
				}
				baseDevice.setServices(services);
				baseDevice.setBluetoothGatt(gatt);
				baseDevice.setAddress(gatt.getDevice().getAddress());
				baseDevice.setDeviceType(curDevice);
				// One bean per device mac: type 2 with state 0 marks it connected.
				DeviceDataBean bean = BLEDataBean.getInstance().getBeanFromMac(baseDevice.getAddress());
				if (bean == null) {
					bean = new DeviceDataBean();
				}
				bean.type = 2;
				bean.state = 0;
				bean.id = getDeviceId(baseDevice.getDeviceType());
				bean.mac = baseDevice.getAddress();
				bean.name = gatt.getDevice().getName();
				BLEDataBean.getInstance().put(bean);
				callBack.onDataChanged(bean);
				// The device type is set on the STATE_OK constant itself, so listeners read it
				// through state.getDevice().
				CPDeviceState cpDeviceState = CPDeviceState.STATE_OK;
				cpDeviceState.setDevice(baseDevice.getDeviceType());
				callBack.onStateChanged(cpDeviceState);
				baseDevice.startSport();
				cpConnectManager.setCurDevice(baseDevice.getDeviceType());
				// Registers this manager under the final, refined device type; error removes it
				// under curDevice.
				cpConnectManager.getDevices().put(baseDevice.getDeviceType(),
						this);
				// Message 3 reaches handleMessage after one second and starts the security cycle.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(3);
					}
				}, 1000);
			} else {
				error();
			}
			break;
		case BluetoothGatt.GATT_FAILURE:
			error();
			break;
		default:
			break;
		}
	}

	/**
	 * 设备数据返回
	 */
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		super.onCharacteristicChanged(gatt, characteristic);
		byte[] tmp = characteristic.getValue();
		String result = baseDevice.bytesToHexString(tmp);
		Log.i(TAG, "onCharacteristicChanged***" + result);
		// A payload is forwarded only if it differs from the last one and baseDevice accepts its
		// characteristic UUID as a data channel.
		if (result != null && !result.equals(tmpData)
				&& baseDevice.isData(characteristic.getUuid())) {
			baseDevice.sportData(result);
			tmpData = result;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A device that is not ISecurityable, or a null baseDevice, throws here, and the catch
		// stops the cycle. Otherwise setSecurity repeats every 50 seconds until error clears the
		// handler.
		try {
			ISecurityable iSecurityable = (ISecurityable) baseDevice;
			iSecurityable.setSecurity();
			handler.postDelayed(securityRunnable, 50000);
		} catch (Exception e) {
			handler.removeCallbacks(securityRunnable);
		}
		return false;
	}

	/**
	 * 连接设备
	 * 
	 * @param mac
	 *            设备mac地址
	 */
	public void connect(String mac) {
		// autoConnect is false, so this is a direct connection attempt, and all GATT callbacks
		// come back to this object.
		final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(mac);
		bluetoothGatt = device.connectGatt(context, false, this);
		// The address is saved under curDevice as it stands before discovery, which may still be
		// the generic type.
		CPAddressManager.setAutoAddress(context, curDevice, mac);
	}

	/**
	 * 与设备断开连接,还可以重连
	 */
	public void disconnect() {
		// bluetoothGatt is assigned only by connect, so this and close require connect to have run
		// first.
		bluetoothGatt.disconnect();
	}

	/**
	 * 与设备断开连接,不能再重连
	 */
	public void close() {
		bluetoothGatt.close();
	}

	/**
	 * 切换到替他支持的设备
	 * 
	 * @param uuid
	 */
	private void updateCurDevice(String uuid) {
		// Each branch needs both the generic type passed in and a matching service UUID; the
		// JUMPING, RIDING, RUNING and SHAKING branches keep the type unchanged.
		if (curDevice == CPDevice.JUMPING
				&& uuid.equals(JumpingDevice.JUMPING_SERVICE)) {
			curDevice = CPDevice.JUMPING;
		} else if (curDevice == CPDevice.RIDING
				&& uuid.equals(RidingDevice.RIDING_SERVICE)) {
			curDevice = CPDevice.RIDING;
		} else if (curDevice == CPDevice.RIDING
				&& uuid.equals(RidingDevice_V1.RIDING_SERVICE_V1)) {
			curDevice = CPDevice.RIDING_V1;
		} else if (curDevice == CPDevice.RIDING
				&& uuid.equals(RidingDevice_V2.RIDING_SERVICE_V2)) {
			curDevice = CPDevice.RIDING_V2;
		} else if (curDevice == CPDevice.RIDING
				&& uuid.equals(RidingDevice_V3.RIDING_SERVICE_V3)) {
			curDevice = CPDevice.RIDING_V3;
		} else if (curDevice == CPDevice.RUNING
				&& uuid.equals(RunningDevice.RUNNING_SERVICE)) {
			curDevice = CPDevice.RUNING;
		} else if (curDevice == CPDevice.SHAKING
				&& uuid.equals(ShakingDevice.SHAKING_SERVICE)) {
			curDevice = CPDevice.SHAKING;
		} else if (curDevice == CPDevice.RIDING
				&& uuid.equals(RidingDevice_V4.RIDING_SERVICE_V4)) {
			curDevice = CPDevice.RIDING_V4;
		} else if (curDevice == CPDevice.RIDING
				&& uuid.equals(RidingDevice_V5.RIDING_SERVICE_V5)) {
			curDevice = CPDevice.RIDING_V5;
		} else if (curDevice == CPDevice.RUNING
				&& uuid.equals(RunningDevice_V1.RUNNING_SERVICE_V1)) {
			curDevice = CPDevice.RUNING_V1;
		} else if (curDevice == CPDevice.RUNING
				&& uuid.equals(RunningDevice_V2.RUNNING_SERVICE_V2)) {
			curDevice = CPDevice.RUNING_V2;
		}
	}

	/**
	 * 连接异常
	 */
	private void error() {
		// Listeners learn of the disconnect before the device is recycled and its bean is flagged.
		CPDeviceState cpDeviceState = CPDeviceState.STATE_DISCONNECTED;
		cpDeviceState.setDevice(curDevice);
		callBack.onStateChanged(cpDeviceState);
		// type 2 with state 1 marks the device's bean disconnected
		if (baseDevice != null) {
			baseDevice.recycler();
			DeviceDataBean bean = BLEDataBean.getInstance().getBeanFromMac(baseDevice.getAddress());
			if (bean != null) {
				bean.type = 2;
				bean.state = 1;
				callBack.onDataChanged(bean);
			}
		}
		// Drops the pending message 3 and any queued securityRunnable, so no security write
		// follows the teardown.
		handler.removeCallbacksAndMessages(null);
		disconnect();
		close();
		cpConnectManager.getDevices().remove(curDevice);
	}

	public BaseDevice getDevice() {
		return baseDevice;
	}

	/**
	 * DeviceDataBean.id of a device type; unlisted types give 0.
	 */
	private int getDeviceId(CPDevice device) {
		// Only the six base types are listed, so a refined type such as RIDING_V3 falls through to
		// the default.
		switch (device) {
		case JUMPING:
			return 1;
		case RUNING:
			return 2;
		case RIDING:
			return 4;
		case SHAKING:
			return 6;
		case ABPOWER:
			return 7;
		case EMPOWER:
			return 8;
		default:
			return 0;
		}
	}

}
