/*
 * Controls a fitness device over one Bluetooth LE service by exchanging hex-string frames.
 * Outgoing frames are "faf1", a command byte, a payload and a check value, written to one
 * characteristic. Incoming frames from the other characteristic go to sportData, which dispatches
 * them by command byte. startSport must run first: it subscribes, binds the shared DeviceDataBean
 * for this address and requests the limits frame (20) and the status frame (22). Decoded values
 * reach the callback one by one and as the updated bean. Most setters send A2 frames, and
 * DeviceInfo carries the last mode, the limits and the setpoints between calls.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.UUID;

import tv.lanbefen.blemodule.ablilty.ICalorieable;
import tv.lanbefen.blemodule.ablilty.IDataable;
import tv.lanbefen.blemodule.ablilty.IDateable;
import tv.lanbefen.blemodule.ablilty.IDistanceable;
import tv.lanbefen.blemodule.ablilty.IModelable;
import tv.lanbefen.blemodule.ablilty.IOnOffable;
import tv.lanbefen.blemodule.ablilty.IProgramable;
import tv.lanbefen.blemodule.ablilty.ISecurityable;
import tv.lanbefen.blemodule.ablilty.ISlopeable;
import tv.lanbefen.blemodule.ablilty.ISpeedable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPRunningType;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class RunningDevice extends BaseDevice implements ISlopeable, ISpeedable, IDistanceable, ICalorieable
, ITimeable, IOnOffable, IProgramable, IModelable, IDataable, ISecurityable, IDateable {

	/**
	 * Per-connection cache: slope, minSpeed and maxSpeed come from frame 20, curModel from frames
	 * 21/22, and curSpeed/curSlope only from setSpeed/setSlope, so A2 frames can resend the value
	 * they do not change.
	 */
	private final class DeviceInfo {
		public int slope;
		public float maxSpeed;
		public float minSpeed;
		public String curModel;
		public String tmpModel;
		public float curSpeed;
		public int curSlope;
	}
	/**
	 * Header that starts every outgoing frame; incoming frames are also assumed to start with two
	 * header bytes, which sportData strips.
	 */
	private final String flag = "faf1";
	private DeviceInfo deviceInfo = null;
	private DeviceDataBean deviceDataBean;
	/**
	 * Characteristic whose notifications feed sportData; isData matches incoming UUIDs against it.
	 */
	private String RUNNING_READ = "0000fec8-0000-1000-8000-00805f9b34fb";
	/**
	 * Characteristic that every outgoing frame is written to through pushDataToBLE.
	 */
	private String RUNNING_WRITE = "0000fec7-0000-1000-8000-00805f9b34fb";
	public static String	RUNNING_SERVICE	= "00001816-0000-1000-8000-00805f9b34fb";
	
	public RunningDevice(Context context,CPCallBack callback) {
		super(context,callback);
		deviceInfo = new DeviceInfo();
	}
	/**
	 * 发送数据
	 * @param str
	 */
	@Override
	public boolean pushDataToBLE(String str) {
		// Every send in this class goes through here, so the boolean is whatever the base class
		// reports for the write.
		return 	super.pushDataToBLE(RUNNING_SERVICE, RUNNING_WRITE, str);
	}
	
	@Override
	public void startSport() {
		// Subscribes to the read characteristic before anything else, so replies to the requests
		// below can be received.
		super.startSport(RUNNING_SERVICE, RUNNING_READ);
		// sportData writes into this bean for frames 20 to 23, so it must be bound before those
		// frames arrive.
		deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
		deviceDataBean.type = 3;
		// After a 300 ms delay, asks for the limits (20) and the current status (22); the handler
		// comes from the base class.
		handler.postDelayed(new Runnable() {
			public void run() {
				requestDeviceInfo(Command._20);
				requestDeviceInfo(Command._22);
			}
		}, 300);
	}
	
	//获取数据
	@Override
	public boolean isData(UUID uuid) {
		return 	super.isData(RUNNING_READ,uuid);
	}
	
	@Override
	public void sportData(String data) {
		// Drops the first 4 hex characters (two header bytes) and the last 2 (one trailing byte);
		// e.g. "faf122…cc" leaves "22…".
		String tmpData = data.substring(4, data.length() - 2);
		// The first byte of what remains picks the command; lookup is an exact string match, so an
		// upper-case code such as "A3" finds nothing and the frame is ignored.
		Command command = Command.getCommand(tmpData.substring(0, 2));
		String realValue = tmpData.substring(2);
		if (command == null) {
			return;
		}
		switch (command) {
			case _20:
			{
				/**
				 * 1-2byte 理论不可能 3-4byte 收到最大坡度数据 5-6byte 暂时理论不可能 7-8byte
				 *  最小速度 9-10byte 最大速度
				 */
				String _01 = realValue.substring(0, 2);
				// Frame 20 payload: byte 2 is the maximum slope and bytes 4 and 5 are the speed
				// limits in tenths; a payload shorter than 10 characters throws.
				String _slope = realValue.substring(2, 4);
				String _03 = realValue.substring(4, 6);
				String _minspeed = realValue.substring(6, 8);
				String _maxspeed = realValue.substring(8, 10);
				deviceInfo.slope = BLEValueUtil.parse16to10(_slope);
				// Speeds are scaled down by 10, e.g. "78" = 120 gives 12.0.
				deviceInfo.minSpeed = BLEValueUtil.parse16to10(_minspeed) / 10f;
				deviceInfo.maxSpeed = BLEValueUtil.parse16to10(_maxspeed) / 10f;
				deviceDataBean.maxslope = deviceInfo.slope;
				deviceDataBean.maxspeed = deviceInfo.maxSpeed;
				callback.onDataChanged(deviceDataBean);
				break;
			}
			case _21:
			case _22:
			{
				// Byte 5 of the status payload is the device's current mode, stored as the raw
				// two-character string.
				String d_model = realValue.substring(8, 10);
				deviceInfo.curModel = d_model;
				callback.onRunningDataChanged(CPRunningType.MODEL, d_model);
				deviceDataBean.model = d_model;
				Model model = Model.getModel(d_model);

				if (model != null) {
					// Mode 01 and the program modes 50–5C report elapsed time in the first two
					// bytes.
					if (model == Model._01
							|| (model._10value >= Model._50._10value
									&& model._10value <= Model._5C._10value)) {

						// The 4-hex-digit field is turned into a number and formatted by
						// getTimeStr, e.g. "003c" = 60.
						String d_time = realValue.substring(0, 4);
						callback.onRunningDataChanged(
								CPRunningType.TIME,
								BLEValueUtil.getTimeStr(BLEValueUtil
										.parse16to10(d_time)));
						deviceDataBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(d_time));

					} else if (model == Model._02) {
						// Distance uses integer division by 10, so "00ff" = 255 is reported as
						// "25".
						String d_distance = realValue.substring(0, 4);
						callback.onRunningDataChanged(
								CPRunningType.DISTANCE,
								String.valueOf(BLEValueUtil
										.parse16to10(d_distance) / 10));
						deviceDataBean.distance = String.valueOf(BLEValueUtil.parse16to10(d_distance) / 10);

					} else if (model == Model._03) {
						String d_calorie = realValue.substring(0, 4);
						callback.onRunningDataChanged(CPRunningType.CALORIE,
								String.valueOf(BLEValueUtil
										.parse16to10(d_calorie)));
						deviceDataBean.calorie = String.valueOf(BLEValueUtil.parse16to10(d_calorie));

					} else if ((model._10value >= Model._00._10value && model._10value <= Model._30._10value)
							|| (model._10value >= Model._90._10value && model._10value <= Model._9C._10value)) {
						// The remaining range checks also match 01–03, but those are taken by the
						// branches above, so this branch covers modes 00, 10–13, 30 and 90–9C.
						// Here only the second byte is read as slope. Modes 40, E0 and F0–F4 take
						// no branch and report speed only.
						String d_slope = realValue.substring(2, 4);
						callback.onRunningDataChanged(CPRunningType.SLOPE,
								String.valueOf(BLEValueUtil
										.parse16to10(d_slope)));
						deviceDataBean.slope = String.valueOf(BLEValueUtil.parse16to10(d_slope));
					} 
				}

				// Speed sits in bytes 2–3 for every mode and is sent even when the mode code is
				// unknown.
				String d_speed = realValue.substring(4, 8);
				callback.onRunningDataChanged(
						CPRunningType.SPEED,
						BLEValueUtil.getSpeedStr(BLEValueUtil
								.parse16to10(d_speed)));
				deviceDataBean.speed = BLEValueUtil.getSpeedStr(BLEValueUtil.parse16to10(d_speed));
				callback.onDataChanged(deviceDataBean);
				break;
			}
			case _23:
			{
				/**
				 * 1-4byte 时间 5-8byte 距离 9-12byte 卡路里 13-14byte 心率 15-18byte 步伐值
				 */
				String time = realValue.substring(0, 4);
				// Frame 23 sends each value to the callback first, then stores all of them in the
				// bean and sends the bean once.
				callback.onRunningDataChanged(CPRunningType.TIME, BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(time)));
								
				String distance = realValue.substring(4, 8);
				// Distance is divided by 10 with integer division, as in frame 22.
				callback.onRunningDataChanged(CPRunningType.DISTANCE, String.valueOf(BLEValueUtil.parse16to10(distance)/10));
				
				String calorie = realValue.substring(8, 12);
				callback.onRunningDataChanged(CPRunningType.CALORIE, String.valueOf(BLEValueUtil.parse16to10(calorie)));
					
				String pulse = realValue.substring(12, 14);
				callback.onRunningDataChanged(CPRunningType.PULSE, BLEValueUtil.getPulseStr(BLEValueUtil.parse16to10(pulse)));
				
				String step = realValue.substring(14, 18);
				callback.onRunningDataChanged(CPRunningType.STEP, String.valueOf(BLEValueUtil.parse16to10(step)));
				deviceDataBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(time));
				deviceDataBean.distance = String.valueOf(BLEValueUtil.parse16to10(distance) / 10);
				deviceDataBean.calorie = String.valueOf(BLEValueUtil.parse16to10(calorie));
				deviceDataBean.pulse = BLEValueUtil.getPulseStr(BLEValueUtil.parse16to10(pulse));
				deviceDataBean.step = String.valueOf(BLEValueUtil.parse16to10(step));
				callback.onDataChanged(deviceDataBean);
				break;
			}
			case _24:
			{
				String _01 = realValue.substring(0, 2);
				String _02 = realValue.substring(2, 4);
				String _03 = realValue.substring(4, 6);
				String _04 = realValue.substring(6, 8);
				String _05 = realValue.substring(8, 10);
				String _06 = realValue.substring(10, 12);
				String _07 = realValue.substring(12, 14);
				break;
			}
			case _25:
			{
				// Frame 25 holds one stored record of 16 bytes, so the payload needs at least 32
				// characters; bytes 3 and 4 are read but not used.
				String group_old = realValue.substring(0, 2);
				String month_old = realValue.substring(2, 4);
				String day_old = realValue.substring(4, 6);
				String _04 = realValue.substring(6, 8);
				String _05 = realValue.substring(8, 10);
				String time_old = realValue.substring(10, 14);
				String distance_old = realValue.substring(14, 18);
				String calorie_old = realValue.substring(18, 22);
				String speed_old = realValue.substring(22, 26);
				String damp_old = realValue.substring(26, 28);
				String slope_old = realValue.substring(28, 30);
				String pulse_old = realValue.substring(30, 32);
				
				RidingDataBean ridingDataBean = new RidingDataBean();
				// Month and day become a zero-padded "MM-dd" label, e.g. "03" and "0f" give
				// "03-15".
				ridingDataBean.dataTime = 
						String.format("%02d", BLEValueUtil.parse16to10(month_old)) + "-"
						+ String.format("%02d", BLEValueUtil.parse16to10(day_old));
				ridingDataBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(time_old));
				ridingDataBean.distance = BLEValueUtil.getDistanceStr(BLEValueUtil.parse16to10(distance_old));
				ridingDataBean.calorie = BLEValueUtil.getCalorieStr(BLEValueUtil.parse16to10(calorie_old));
				ridingDataBean.speed = BLEValueUtil.getSpeedStr(BLEValueUtil.parse16to10(speed_old));
				ridingDataBean.pulse = BLEValueUtil.getPulseStr(BLEValueUtil.parse16to10(pulse_old));
				ridingDataBean.slope = String.valueOf(BLEValueUtil.parse16to10(slope_old));
				ridingDataBean.group = String.valueOf(BLEValueUtil.parse16to10(group_old));
				ridingDataBean.damp = BLEValueUtil.getDampStr(BLEValueUtil.parse16to10(damp_old));
				
				// The record is not stored in the shared bean; it goes to the callback as a JSON
				// string made by Gson.
				callback.onRunningDataChanged(CPRunningType.OFFLINEDATA, new Gson().toJson(ridingDataBean));					
				break;
			}
			case _30:
			{
				// The whole raw frame is passed on, because getSecurity reads its key from
				// absolute positions of the header and command.
				getSecurity(data);
				break;
			}
		}
	}

	// 根据序号请求离线数据
	private void requestOffLineData(int index) {
		this.requestDeviceInfo(Command._25);
	}
	
	private boolean requestDeviceInfo(Command cmd) {
		Command type = Command._A3;
		// Request frame: header, "a3", the requested command, a zero byte, then a check value
		// built from the sum of the two command codes, e.g. a3 + 22 = 163 + 34 = 197.
		return pushDataToBLE(flag + type._16value + cmd._16value + "00" + getCheckStr(type._10value + cmd._10value));
	}

	@Override
	public int getMaxSlope() {
		return deviceInfo.slope;
	}
	@Override
	public void setSlope(int slope) {
		// Remembered so a later setSpeed resends this slope instead of resetting it.
		deviceInfo.curSlope = slope;
		Command type = Command._A2;
		// Speed goes out in tenths from the last setSpeed value, or 0 if setSpeed was never
		// called.
		String speed_m = BLEValueUtil.parse10to16L4((int) (deviceInfo.curSpeed * 10));
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		sb.append(BLEValueUtil.parse10to16L2(0));
		sb.append(BLEValueUtil.parse10to16L2(slope));
		sb.append(speed_m);
		Model model = Model.getModel(deviceInfo.curModel);
		// If the last reported mode is unknown, null (no status frame yet), 00, or F0 and above,
		// mode 30 is sent; otherwise the current mode is kept.
		if (model == null || model._10value == 0	|| model._10value >= Model._F0._10value) {
			sb.append(BLEValueUtil.parse10to16L2(Model._30._10value));
			
		} else {
			sb.append(model._16value);
		}
		// The check value covers the command and payload only, and the header is added after it is
		// computed.
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, "faf1");
		this.pushDataToBLE(sb.toString());
	}
	
	@Override
	public boolean getSlope() {
		// Frame 22 carries slope, speed and the mode-dependent time/distance/calorie field, so the
		// getters for all of these send this same request.
		return this.requestDeviceInfo(Command._22);
	}
	
	@Override
	public float getMaxSpeed() {
		return deviceInfo.maxSpeed;
	}
	@Override
	public float getMinSpeed() {
		return deviceInfo.minSpeed;
	}
	@Override
	public boolean getSpeed() {
		return getSlope();
	}
	@Override
	public void setSpeed(float speed) {
		// Remembered so a later setSlope sends this speed along with the new slope.
		deviceInfo.curSpeed = speed;
		Command type = Command._A2;
		// The cast truncates, e.g. 8.5 gives 85, while a float just below a tenth drops to the
		// tenth below it.
		String speed_m = BLEValueUtil.parse10to16L4((int)(speed *10));
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		sb.append(BLEValueUtil.parse10to16L2(0));
		sb.append(BLEValueUtil.parse10to16L2(deviceInfo.curSlope));
		sb.append(speed_m);
		Model model = Model.getModel(deviceInfo.curModel);
		if (model == null || model._10value == 0
				|| model._10value >= Model._F0._10value) {
			sb.append(BLEValueUtil.parse10to16L2(Model._30._10value));
			
		} else {
			sb.append(model._16value);
		}
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		this.pushDataToBLE(sb.toString());
	}
	@Override
	public boolean getCalorie() {
		return getSlope();
	}
	@Override
	public void setCalorie(float calorie) {
		Command type = Command._A2;
		// Calorie and distance targets fill the first two payload bytes, where setSlope puts a
		// zero byte and the slope, and send speed 0.
		String speed_m = BLEValueUtil.parse10to16L4(0);
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		String calorie_m = BLEValueUtil.parse10to16L4((int)calorie);
		sb.append(calorie_m);
		sb.append(speed_m);
		sb.append(BLEValueUtil.parse10to16L2(Model._03._10value));
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		this.pushDataToBLE(sb.toString());
	}
	@Override
	public boolean getDistance() {
		return getSlope();
	}
	@Override
	public void setDistance(float distance) {
		Command type = Command._A2;
		String speed_m = BLEValueUtil.parse10to16L4(0);
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		// Distance is sent in tenths, e.g. 2.5 gives 25, matching the division by 10 in frames 22
		// and 23.
		String distance_m = BLEValueUtil.parse10to16L4((int)(10*distance));
		sb.append(distance_m);
		sb.append(speed_m);
		sb.append(BLEValueUtil.parse10to16L2(Model._02._10value));
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		this.pushDataToBLE(sb.toString());
	}

	@Override
	public boolean getTime() {
		return getSlope();
	}
	/**
	 * second不大于0时，使用模式01发送其绝对值
	 * @param second
	 */
	@Override
	public void setTime(int second) {
		Command type = Command._A2;
		String speed_m = BLEValueUtil.parse10to16L4(0);
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		// The sign is dropped, so setTime(-600) sends 600 in mode 01.
		String time_m = BLEValueUtil.parse10to16L4(Math.abs(second));
		sb.append(time_m);
		sb.append(speed_m);
		Model model = Model.getModel(deviceInfo.curModel);
		// Beyond the fallback used by setSlope, a non-positive second also forces mode 01.
		if (model == null || model._10value == 0
				|| model._10value >= Model._F0._10value || second <= 0) {
			sb.append(BLEValueUtil.parse10to16L2(Model._01._10value));
			
		} else {
			sb.append(model._16value);
		}
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		this.pushDataToBLE(sb.toString());
	}
	@Override
	public void setDate() {
		Command type = Command._A4;
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar months count from 0, so 1 is added.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Calendar weekdays run from 1 (Sunday) to 7; the weekday is sent before the day of month.
		int week = c.get(Calendar.DAY_OF_WEEK);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		// Only the last two digits of the year fit in the one-byte field.
		sb.append(BLEValueUtil.parse10to16L2(year % 100));
		sb.append(BLEValueUtil.parse10to16L2(month));
		sb.append(BLEValueUtil.parse10to16L2(week));
		sb.append(BLEValueUtil.parse10to16L2(day));
		sb.append(BLEValueUtil.parse10to16L2(hour));
		sb.append(BLEValueUtil.parse10to16L2(minute));
		sb.append(BLEValueUtil.parse10to16L2(second));
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		this.pushDataToBLE(sb.toString());
	}
	@Override
	public boolean getDate() {
		return requestDeviceInfo(Command._24);
	}
	@Override
	public void getSecurity(String value) {
		// Characters 6–8 of the raw frame are the first byte after the header and the "30"
		// command, taken as the key.
		int key = BLEValueUtil.parse16to10(value.substring(6, 8));
		Command type = Command._30;
		StringBuffer sb = new StringBuffer();
		String pas = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg";
		char[] book = pas.toCharArray();
		// The address of the live GATT connection is preferred; the base class address is used
		// when there is none.
		String address = (bluetoothGatt != null ? bluetoothGatt.getDevice().getAddress() : getAddress());
		String code[] = address.split(":");
		sb.append(type._16value);
		sb.append(BLEValueUtil.parse10to16L2(key));
		// Each colon-separated address octet is XORed with the table character at key + i,
		// wrapping once past the end of the table.
		for (int i = 0; i < code.length; i++) {
			int data1 = BLEValueUtil.parse16to10(code[i]);
			int arrkey = 0;
			if (key + i >= book.length) {
				arrkey = key + i - book.length;
			} else {
				arrkey = key + i;
			}
			char data2 = book[arrkey];
			int data = data1^data2;
			String result = BLEValueUtil.parse10to16L2(data);
			sb.append(result);
		}
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		if (sb.toString().equals(value)) {
		}
	}
	@Override
	public void setSecurity() {
		// nextInt(255) + 1 gives 1–255 and even values are raised by one, so the key is always
		// odd; 254 becomes 255.
		int key = random.nextInt(255) + 1;
		if (key % 2 == 0) {
			key++;
		}
		Command type = Command._B0;
		StringBuffer sb = new StringBuffer();
		String pas = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg";
		char[] book = pas.toCharArray();
		String address = (bluetoothGatt != null ? bluetoothGatt.getDevice().getAddress() : getAddress());
		String code[] = address.split(":");
		sb.append(type._16value);
		sb.append(BLEValueUtil.parse10to16L2(key));
		for (int i = 0; i < code.length; i++) {
			int data1 = BLEValueUtil.parse16to10(code[i]);
			int arrkey = 0;
			// This direction walks the table backwards from the key, wrapping below zero, e.g. key
			// 1 and i 3 give index length − 2.
			if (key - i < 0) {
				arrkey = key - i + book.length;
			} else {
				arrkey = key - i;
			}
			char data2 = book[arrkey];
			int data = data1^data2;
			String result = BLEValueUtil.parse10to16L2(data);
			sb.append(result);
		}
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);

		this.pushDataToBLE(sb.toString());
	}
	@Override
	public boolean getOnOff() {
		//暂时未有发送指令
		return true;
	}
	@Override
	public void setOnOff(boolean isOn) {
		Command type = Command._A2;
		String speed_m = BLEValueUtil.parse10to16L4(0);
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		String time_m = BLEValueUtil.parse10to16L4(0);
		sb.append(time_m);
		sb.append(speed_m);
		if (isOn) {
			// On and off are sent as modes F3 and F4, with zero in the value and speed fields.
			sb.append(BLEValueUtil.parse10to16L2(Model._F3._10value));
		} else {
			sb.append(BLEValueUtil.parse10to16L2(Model._F4._10value));
		}
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		this.pushDataToBLE(sb.toString());
	}
	@Override
	public void setProgram(int index, int time) {
		Command type = Command._A2;
		String speed_m = BLEValueUtil.parse10to16L4(0);
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		// time is taken as minutes and sent as seconds, e.g. 5 gives 300.
		String time_m = BLEValueUtil.parse10to16L4(time * 60);
		sb.append(time_m);
		sb.append(speed_m);
		// Program index is added to base mode 50, so index 0–12 gives 50–5C, the range that frame
		// 22 reports as time.
		sb.append(BLEValueUtil.parse10to16L2(Model._50._10value + index));
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		this.pushDataToBLE(sb.toString());
	}
	@Override
	public boolean getProgram() {
		return getSlope();
	}
	@Override
	public int getMaxProgram() {
		return 0;
	}
	@Override
	public boolean setModel(String model) {
		// Only tmpModel changes here; curModel changes only when the device reports its mode in a
		// status frame.
		deviceInfo.tmpModel = model;
		Command type = Command._A2;
		String speed_m = BLEValueUtil.parse10to16L4(0);
		StringBuilder sb = new StringBuilder();
		sb.append(type._16value);
		String distance_m = BLEValueUtil.parse10to16L4(0);
		sb.append(distance_m);
		sb.append(speed_m);
		// The mode string is appended as given, so the caller must pass exactly two hex
		// characters.
		sb.append(model);
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, this.flag);
		this.pushDataToBLE(sb.toString());
		return true;
	}
	@Override
	public String getModel() {
		return deviceInfo.curModel;
	}
	@Override
	public boolean getData() {
		return requestDeviceInfo(Command._23);
	}
	
	public enum Model {
		_00("00"), _01("01"), _02("02"), _03("03"), _10("10"), _11(
				"11"), _12("12"), _13("13"), _30("30"), _40("40"), _50("50"), _51(
				"51"), _52("52"), _53("53"), _54("54"), _55("55"), _56(
				"56"), _57("57"), _58("58"), _59("59"), _5A("5a"), _5B(
				"5b"), _5C("5c"), _90("90"), _91("91"), _92("92"), _93(
				"93"), _94("94"), _95("95"), _96("96"), _97("97"), _98(
				"98"), _99("99"), _9A("9a"), _9B("9b"), _9C("9c"), _E0("e0"), _F3(
						"f3"), _F2("f2"), _F1("f1"), _F4("f4"), _F0("f0");
		public String _16value;
		public int _10value;

		private Model(String _16value) {
			this._16value = _16value;
			_10value = BLEValueUtil.parse16to10(_16value);
		}

		/**
		 * Linear search over all modes; returns null when no code matches.
		 */
		public static Model getModel(int _10value) {
			Model[] models = Model.values();
			for (Model model : models) {
				if (_10value == model._10value) {
					return model;
				}
			}
			return null;
		}

		/**
		 * Exact, case-sensitive match against the lower-case codes, e.g. "5a" matches but "5A"
		 * does not; null also returns null.
		 */
		public static Model getModel(String _16value) {
			Model[] models = Model.values();
			for (Model model : models) {
				if (model._16value.equals(_16value)) {
					return model;
				}
			}
			return null;
		}
	}

	private enum Command {
		_20("20"), _21("21"), _22("22"), _23("23"), _24("24"), _25("25"), _30(
				"30"), _A0("a0"), _A1("a1"), _A2("a2"), _A3("a3"), _A4(
				"a4"), _B0("b0");
		/**
		 * Two-character hex code and its numeric value, which requestDeviceInfo adds up for its
		 * check value.
		 */
		private String _16value;
		private int _10value;

		private Command(String _16value) {
			this._16value = _16value;
			_10value = BLEValueUtil.parse16to10(_16value);
		}

		public static Command getCommand(int _10value) {
			Command[] commands = Command.values();
			for (Command command : commands) {
				if (_10value == command._10value) {
					return command;
				}
			}
			return null;
		}

		/**
		 * Same case-sensitive lookup as Model, and sportData relies on its null result to ignore
		 * unknown commands.
		 */
		public static Command getCommand(String _16value) {
			Command[] commands = Command.values();
			for (Command command : commands) {
				if (_16value.equals(command._16value)) {
					return command;
				}
			}
			return null;
		}
	}
}
