package tv.lanbefen.blemodule.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import tv.lanbefen.blemodule.Contans;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.NewDeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.HIDUtil;
import tv.lanbefen.blemodule.util.SportDataUtil;
import tv.lanbefen.blemodule.util.UsbUtil;

/**
 * Base for one connected fitness device. It holds the GATT handles and converts between hex
 * strings and bytes, while subclasses supply the UUIDs.
 */
public abstract class BaseDevice {
	protected CPCallBack callback = null;
	// 配置描述
	private String CLIENT_CONFIGURATION = "00002902-0000-1000-8000-00805f9b34fb";
	protected Context context;

	protected HashMap<String, BluetoothGattService> services = new HashMap<String, BluetoothGattService>();

	protected BluetoothGatt bluetoothGatt;

	protected String address;
	protected Handler handler = null;

	protected Random random = new Random();
	protected CPDevice deviceType = null;
	/**
	 * 固件升级中
	 */
	protected boolean isUpdate = false;
	/**
	 * 待发送的数据队列，startMsgQueue 之后每 100ms 发送一条；为 null 时直接发送
	 */
	private ArrayList<String[]> msgQueue = null;
	private Runnable msgRunnable = new Runnable() {
		@Override
		public void run() {
			if (msgQueue == null) {
				return;
			}
			if (msgQueue.size() > 0) {
				String[] msg = msgQueue.remove(0);
				writeToBLE(msg[0], msg[1], msg[2]);
			}
			handler.postDelayed(this, 100);
		}
	};

	public BaseDevice(Context context, CPCallBack callback) {
		this.context = context;
		this.callback = callback;
		// The handler is bound to the main looper, so anything posted through it runs on the UI
		// thread.
		handler = new Handler(context.getMainLooper());
	}

	public void setServices(HashMap<String, BluetoothGattService> services) {
		this.services = services;
	}

	public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
		this.bluetoothGatt = bluetoothGatt;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * 释放设备（断开时调用），子类停止各自的定时任务
	 */
	public void recycler() {
		stopMsgQueue();
		handler.removeCallbacks(countRunnable);
		handler.removeCallbacks(rateRunnable);
		rateStarted = false;
	}

	/**
	 * The device's bean in BLEDataBean, taken in startSport by the devices that fill it.
	 */
	protected DeviceDataBean deviceDataBean;
	/**
	 * The workout of a device that only counts (jump rope, shaker), kept the way the newer devices
	 * keep theirs: with select 1, setTime/setStep/setCalorie set the target (model "01", "07",
	 * "03"; none counts up) and setOnOff(true) starts a one-second tick that fills
	 * newDeviceDataBean from the steps counted in mS. Reaching the target reports isStart false
	 * once, then clears hasStart. After 20 ticks without a step the tick pauses (unless
	 * isNeedPause is off) until the next step.
	 */
	protected int iSelect = 1;
	protected boolean isNeedPause = true;
	private int cStep = 0;
	private Runnable countRunnable = new Runnable() {
		@Override
		public void run() {
			NewDeviceDataBean data = deviceDataBean.newDeviceDataBean;
			data.mT = data.mT + 1;
			data.realTime = data.mT;
			data.time = BLEValueUtil.getTimeStr("01".equals(data.model) ? data.tIndex - data.mT : data.mT);
			data.realStep = "07".equals(data.model) ? Math.min(data.mS, data.sIndex) : data.mS;
			data.step = String.valueOf("07".equals(data.model) ? data.sIndex - data.realStep : data.realStep);
			String calorie = deviceType == CPDevice.SHAKING ? SportDataUtil.getShakeCalorieValue(data.realStep) : SportDataUtil.getJumpCalorieValue(data.realStep);
			data.realCal = Float.valueOf(calorie);
			data.calorie = "03".equals(data.model) ? String.valueOf(Math.round(Math.max(data.cIndex - data.realCal, 0))) : calorie;
			boolean end = "01".equals(data.model) && data.tIndex - data.mT <= 0
					|| "07".equals(data.model) && data.sIndex - data.realStep <= 0
					|| "03".equals(data.model) && data.cIndex - data.realCal <= 0;
			data.pauseTime = data.pauseTime + 1;
			if (data.pauseTime > 20 && isNeedPause) {
				data.isPause = true;
			}
			if (end) {
				data.isStart = false;
			}
			callback.onDataChanged(deviceDataBean);
			if (end) {
				data.hasStart = false;
			} else if (!data.isPause) {
				handler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * The step rate, sampled every 3 s from the first counted step on, as EMPowerDevice's
	 * GetTimeTask does: the steps of the last 3 s times 20 give steps per minute, in both speed
	 * fields, whether or not a workout runs.
	 */
	private int rateSteps = 0;
	private int sampledSteps = 0;
	private boolean rateStarted = false;
	private Runnable rateRunnable = new Runnable() {
		@Override
		public void run() {
			String rate = String.valueOf((rateSteps - sampledSteps) * 20);
			sampledSteps = rateSteps;
			deviceDataBean.speed = rate;
			deviceDataBean.newDeviceDataBean.speed = rate;
			callback.onDataChanged(deviceDataBean);
			handler.postDelayed(this, 3 * 1000);
		}
	};

	/**
	 * Takes the device's running count: a change under 5 is added to mS as steps and wakes a
	 * paused tick; a bigger one (a reset or a first frame) only sets the baseline.
	 */
	protected void countSteps(int step) {
		NewDeviceDataBean data = deviceDataBean.newDeviceDataBean;
		if (cStep != step && Math.abs(cStep - step) < 5) {
			rateSteps = rateSteps + Math.abs(cStep - step);
			if (!rateStarted) {
				rateStarted = true;
				sampledSteps = rateSteps;
				handler.postDelayed(rateRunnable, 3 * 1000);
			}
			data.mS = data.mS + Math.abs(cStep - step);
			data.pauseTime = 0;
			if (data.hasStart && data.isStart && data.isPause) {
				data.isPause = false;
				handler.postDelayed(countRunnable, 1000);
			}
		}
		cStep = step;
	}

	private boolean setTarget(String model) {
		if (iSelect != 1) {
			return false;
		}
		handler.removeCallbacks(countRunnable);
		deviceDataBean.newDeviceDataBean.clearData();
		deviceDataBean.newDeviceDataBean.model = model;
		callback.onDataChanged(deviceDataBean);
		return true;
	}

	public void setTime(int second) {
		if (setTarget("01")) {
			deviceDataBean.newDeviceDataBean.tIndex = second;
		}
	}

	public void setStep(int step) {
		if (setTarget("07")) {
			deviceDataBean.newDeviceDataBean.sIndex = step;
		}
	}

	public void setCalorie(float calorie) {
		if (setTarget("03")) {
			deviceDataBean.newDeviceDataBean.cIndex = calorie;
		}
	}

	public void setOnOff(boolean isOn) {
		if (iSelect == 1) {
			handler.removeCallbacks(countRunnable);
			if (isOn) {
				deviceDataBean.newDeviceDataBean.hasStart = true;
				deviceDataBean.newDeviceDataBean.isStart = true;
				handler.postDelayed(countRunnable, 1000);
			} else {
				// The stopped state is reported once before the data is cleared.
				if (deviceDataBean.newDeviceDataBean.hasStart) {
					deviceDataBean.newDeviceDataBean.isStart = false;
					callback.onDataChanged(deviceDataBean);
				}
				deviceDataBean.newDeviceDataBean.clearData();
			}
		}
		callback.onDataChanged(deviceDataBean);
	}

	public void setSelect(int select) {
		iSelect = select;
	}

	public void setIsNeedPause(boolean isNeedPause) {
		this.isNeedPause = isNeedPause;
	}

	public boolean getTime() {
		return false;
	}

	public boolean getStep() {
		return false;
	}

	public boolean getCalorie() {
		return false;
	}

	public boolean getOnOff() {
		return false;
	}

	/**
	 * 开始按队列发送数据
	 */
	protected void startMsgQueue() {
		if (msgQueue == null) {
			msgQueue = new ArrayList<String[]>();
			handler.post(msgRunnable);
		}
	}

	/**
	 * 停止队列，未发送的数据丢弃
	 */
	protected void stopMsgQueue() {
		msgQueue = null;
		handler.removeCallbacks(msgRunnable);
	}

	public void setDeviceType(CPDevice deviceType) {
		// Every versioned riding type is stored and reported as plain RIDING.
		this.deviceType = deviceType == CPDevice.RIDING_V1
				|| deviceType == CPDevice.RIDING_V2
				|| deviceType == CPDevice.RIDING_V3
				|| deviceType == CPDevice.RIDING_V4
				|| deviceType == CPDevice.RIDING_V5
				|| deviceType == CPDevice.RIDING_V6 ? CPDevice.RIDING
				: deviceType == CPDevice.RUNING_V1
				|| deviceType == CPDevice.RUNING_V2 ? CPDevice.RUNING
				: deviceType;
	}

	public CPDevice getDeviceType() {
		return deviceType;
	}

	/**
	 * 是否是本设备的数据
	 * 
	 * @param uuid
	 * @return
	 */
	public abstract boolean isData(UUID uuid);

	/**
	 * 解析数据
	 * 
	 * @param valueStr
	 */
	public abstract void sportData(String valueStr);

	/**
	 * 启动运动模式
	 */
	public abstract void startSport();

	/**
	 * 蓝牙数据push
	 * 
	 * @return
	 */
	public abstract boolean pushDataToBLE(String valueStr);

	/**
	 * 字符串（0xAB）转换成字节数组的类型
	 * 
	 * @param src
	 * @return
	 */
	public static byte[] parseHexStringToBytes(String src) {
		// Keeps only 0-9 and lowercase a-f, dropping uppercase digits and separators, and ignores
		// an odd leftover digit. Example: "0a:1f" becomes 0x0a, 0x1f.
		src = src.replaceAll("[^[0-9][a-f]]", "");
		byte[] bytes = new byte[src.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = Long.decode("0x" + src.substring(i * 2, i * 2 + 2))
					.byteValue();
		}
		return bytes;
	}

	/**
	 * 字节数组0xAB byte转换成字符串
	 * 
	 * @param src
	 * @return
	 */
	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		// Null or empty input returns null, not an empty string.
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masking avoids sign extension, so byte 0xAB gives 171, printed "ab" rather than
			// "ffffffab". Single digits are zero-padded, so 0x05 gives "05".
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	/**
	 * 由校验和得到两位十六进制校验串
	 * 
	 * @param sum
	 * @return
	 */
	protected String getCheckStr(int sum) {
		String checkStr = BLEValueUtil.parse10to16L2(sum);
		// Drops one leading character when the result is longer than two, e.g. "1a4" gives "a4".
		if (checkStr.length() > 2) {
			checkStr = checkStr.substring(1);
		}
		return checkStr;
	}

	/**
	 * 根据特征值创建运行服务
	 * 
	 * @param service
	 * @param notify
	 */
	protected void startSport(String service, String notify) {
		// A USB bridge or HID console link has no GATT service: its frames come over that link.
		if (Contans.usbConnectState || HIDUtil.getInstance().baseDevice == this) return;
		BluetoothGattService dS = services.get(service
				.trim());
		// A missing service only shows a toast and sends no state callback.
		if (dS == null) {
			Toast.makeText(context, "设备异常", Toast.LENGTH_SHORT).show();
		} else {
			BluetoothGattCharacteristic notifyC = dS.getCharacteristic(UUID
					.fromString(notify));
			if (notifyC != null) {
				int properties = notifyC.getProperties();
				if ((0x10 | properties) > 0) {// PROPERTY_NOTIFY
					if (bluetoothGatt == null) {
						callback.onStateChanged(CPDeviceState.STATE_DISCONNECTING);
						return;
					}
					// This enables delivery locally. The descriptor write below is what asks the
					// peripheral to send.
					bluetoothGatt.setCharacteristicNotification(notifyC, true);
				}
				BluetoothGattDescriptor descriptor = notifyC
						.getDescriptor(UUID.fromString(CLIENT_CONFIGURATION));
				byte[] buff = null;
				// Notify takes precedence when the characteristic supports both notify and
				// indicate.
				if ((properties & 0x10) != 0) {
					buff = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
				} else if ((properties & 0x20) > 0) {// INDICATE
					buff = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
				}
				descriptor.setValue(buff);
				bluetoothGatt.writeDescriptor(descriptor);
			} else {
				// A missing characteristic is reported as disconnecting.
				callback.onStateChanged(CPDeviceState.STATE_DISCONNECTING);
			}
		}
	}

	/**
	 * 向蓝牙设备push数据
	 * 
	 * @param dataStr
	 * @return
	 */
	protected boolean pushDataToBLE(String service, String writeStr,
			String dataStr) {
		if (msgQueue != null) {
			msgQueue.add(new String[] { service, writeStr, dataStr });
			return true;
		}
		// Over the USB bridge or the HID console the frame goes to that link instead of GATT.
		if (Contans.usbConnectState) {
			UsbUtil.getInstance().sendMsgToBar(dataStr);
			return true;
		} else if (HIDUtil.getInstance().baseDevice == this) {
			return HIDUtil.getInstance().sendmsg(dataStr);
		}
		return writeToBLE(service, writeStr, dataStr);
	}

	private boolean writeToBLE(String service, String writeStr,
			String dataStr) {
		Log.i("lanbefen_test", "push***" + dataStr);
		byte[] data = parseHexStringToBytes(dataStr);
		BluetoothGattService dS = services.get(service);
		if (dS == null) {
			Toast.makeText(context, "设备异常!", Toast.LENGTH_SHORT).show();
		} else {
			BluetoothGattCharacteristic writeC = dS
					.getCharacteristic(UUID.fromString(writeStr));
			if (writeC != null) {
				writeC.setValue(data);
				if (bluetoothGatt != null) {
					// True means the write was started, not that the device received it. A missing
					// service, characteristic or GATT gives false.
					return bluetoothGatt.writeCharacteristic(writeC);
				}
			}
		}
		return false;
	}

	protected boolean isData(String read, UUID uuid) {
		// UUIDs compare by value, so letter case in the string does not matter.
		UUID notify = UUID.fromString(read);
		return notify.equals(uuid);
	}
}
