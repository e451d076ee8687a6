/*
 * Drives one kind of BLE fitness device over a fixed GATT service: it subscribes to one
 * characteristic, writes hex-string commands to another, and turns incoming hex frames into
 * display strings for the callback. Incoming frames go through sportData, which strips the
 * framing, looks up the command byte in the private Command enum and slices fixed-width hex fields
 * for that command. Live data also updates the per-address bean from BLEDataBean, so startSport
 * must run first to set deviceDataBean. Outgoing frames are built as a command byte, a payload and
 * a check value, and only then is the prefix inserted in front. The two security methods build
 * frames by XORing each address octet with a character from a shared table at a chosen offset.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.UUID;

import tv.lanbefen.blemodule.ablilty.ICalorieable;
import tv.lanbefen.blemodule.ablilty.IDateable;
import tv.lanbefen.blemodule.ablilty.IIsNeedPauseable;
import tv.lanbefen.blemodule.ablilty.IOnOffable;
import tv.lanbefen.blemodule.ablilty.ISecurityable;
import tv.lanbefen.blemodule.ablilty.ISelecteable;
import tv.lanbefen.blemodule.ablilty.IStepable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.RidingDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPShakingType;
import tv.lanbefen.blemodule.util.BLEValueUtil;

public class ShakingDevice extends BaseDevice implements ISecurityable, IDateable, ITimeable, IStepable, ICalorieable, IOnOffable, ISelecteable, IIsNeedPauseable {

	/**
	 * Prefix inserted at the front of every outgoing frame after the check value is computed, so
	 * the check never covers it.
	 */
	private final String flag = "faf3";

	/**
	 * Characteristic that carries the device's notifications; it is used both to subscribe in
	 * startSport and to filter notifications in isData.
	 */
	private String SHAKING_READ = "0000fec8-0000-1000-8000-00805f9b34fb";
	/**
	 * Characteristic that every outgoing frame is written to.
	 */
	private String SHAKING_WRITE = "0000fec7-0000-1000-8000-00805f9b34fb";
	/**
	 * Service that holds both characteristics; it is public and static, unlike the two
	 * characteristic strings.
	 */
	public static String SHAKING_SERVICE = "0000fee7-0000-1000-8000-00805f9b34fb";

	@Override
	public void startSport() {
		// Subscribes through the base class and then fetches the bean stored for this address; if
		// no bean exists yet, deviceDataBean is null and the next line throws, so a bean (for
		// example the one findDevice stores after a scan) must already be registered.
		super.startSport(SHAKING_SERVICE, SHAKING_READ);
		deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
		deviceDataBean.type = 3;
	}

	/**
	 * 判断是否是需要读取的数据
	 */
	@Override
	public boolean isData(UUID characteristicUUID) {
		return super.isData(SHAKING_READ, characteristicUUID);
	}

	@Override
	public boolean pushDataToBLE(String data){
		// Returns whatever the base write reports, so false reaches callers such as
		// requestDeviceInfo and getDate.
		return super.pushDataToBLE(SHAKING_SERVICE, SHAKING_WRITE, data);
	}

	public ShakingDevice(Context context, CPCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public void sportData(String data) {
		// Drops the first four hex characters (two bytes ahead of the command byte) and the last
		// two (the trailing check byte); for example, a frame of prefix, "23", payload and check
		// keeps "23" plus the payload.
		String currentData = data.substring(4, data.length() - 2);
		Command command = Command.getCommand(BLEValueUtil
				.parse16to10(currentData.substring(0, 2)));
		// From here currentData holds only the payload, so every offset below counts from the
		// first payload character.
		currentData = currentData.substring(2);
		// 未知的命令不处理
		if (command == null) {
			return;
		}
		switch (command) {
		case _23:
			// Live data layout in hex characters: time 0-4, distance 4-8, calorie 8-12, pulse
			// 12-14, step 14-18, so a shorter payload makes substring throw before any later field
			// is reported.
			String timeValue = currentData.substring(0, 4);
			callback.onShakingDataChanged(CPShakingType.TIME, BLEValueUtil.getTimeStr(BLEValueUtil
					.parse16to10(timeValue)));
			String distanceValue = currentData.substring(4, 8);
			callback.onShakingDataChanged(CPShakingType.DISTANCE, BLEValueUtil.getDistanceStr(BLEValueUtil
					.parse16to10(distanceValue)));
			String calorieValue = currentData.substring(8, 12);
			callback.onShakingDataChanged(CPShakingType.CALORIE, BLEValueUtil.getCalorieStr(BLEValueUtil
					.parse16to10(calorieValue)));
			String pulseValue = currentData.substring(12, 14);
			callback.onShakingDataChanged(CPShakingType.PULSE, BLEValueUtil.getPulseStr(BLEValueUtil
					.parse16to10(pulseValue)));
			String stepValue = currentData.substring(14, 18);
			callback.onShakingDataChanged(CPShakingType.STEP, String.valueOf(BLEValueUtil
					.parse16to10(stepValue)));
			// The same formatted values are stored in the shared bean, so onDataChanged receives
			// one full snapshot after the per-field callbacks.
			deviceDataBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(timeValue));
			deviceDataBean.distance = BLEValueUtil.getDistanceStr(BLEValueUtil.parse16to10(distanceValue));
			deviceDataBean.calorie = BLEValueUtil.getCalorieStr(BLEValueUtil.parse16to10(calorieValue));
			deviceDataBean.pulse = BLEValueUtil.getPulseStr(BLEValueUtil.parse16to10(pulseValue));
			deviceDataBean.step = String.valueOf(BLEValueUtil.parse16to10(stepValue));
			// The raw decimal step count is passed on here, not the formatted string.
			countSteps(BLEValueUtil.parse16to10(stepValue));
			callback.onDataChanged(deviceDataBean);
			break;
		case _24:
			// Clock reply: seven one-byte fields in the order year, month, week, day, hour,
			// minute, second, the same order setDate writes.
			String yearValue_24 = currentData.substring(0, 2);
			String monthValue_24 = currentData.substring(2, 4);
			String weekValue_24 = currentData.substring(4, 6);
			String dayValue_24 = currentData.substring(6, 8);
			String hourValue_24 = currentData.substring(8, 10);
			String minuteValue_24 = currentData.substring(10, 12);
			String secondValue_24 = currentData.substring(12, 14);
			break;
		case _25:
			// Stored-record reply of 32 hex characters: group, month, day, hour and minute take
			// one byte each, then time, distance, calories and speed take two bytes each, then
			// damping, slope and pulse take one byte each.
			String group_old = currentData.substring(0, 2);
			String month_old = currentData.substring(2, 4);
			String day_old = currentData.substring(4, 6);
			String hour_old = currentData.substring(6, 8);
			String min_old = currentData.substring(8, 10);
			String time_old = currentData.substring(10, 14);
			String distance_old = currentData.substring(14, 18);
			String calories_old = currentData.substring(18, 22);
			String speed_old = currentData.substring(22, 26);
			String damping_old = currentData.substring(26, 28);
			String slope_old = currentData.substring(28, 30);
			String pulse_old = currentData.substring(30, 32);

			RidingDataBean ridingDataBean = new RidingDataBean();
			// Builds a zero-padded "MM-dd" string; for example, month "03" and day "0a" give
			// "03-10".
			ridingDataBean.dataTime = String.format("%02d", BLEValueUtil.parse16to10(month_old)) + "-" + String.format("%02d", BLEValueUtil.parse16to10(day_old));
			ridingDataBean.time = BLEValueUtil.getTimeStr(BLEValueUtil.parse16to10(time_old));
			ridingDataBean.distance = BLEValueUtil.getDistanceStr(BLEValueUtil.parse16to10(distance_old));
			ridingDataBean.calorie = BLEValueUtil.getCalorieStr(BLEValueUtil.parse16to10(calories_old));
			ridingDataBean.speed = BLEValueUtil.getSpeedStr(BLEValueUtil.parse16to10(speed_old));
			ridingDataBean.pulse = BLEValueUtil.getPulseStr(BLEValueUtil.parse16to10(pulse_old));
			ridingDataBean.slope = String.valueOf(BLEValueUtil.parse16to10(slope_old));
			ridingDataBean.group = String.valueOf(BLEValueUtil.parse16to10(group_old));
			ridingDataBean.damp = BLEValueUtil.getDampStr(BLEValueUtil.parse16to10(damping_old));

			// The whole record is sent to the callback as one Gson JSON string under OFFLINEDATA.
			callback.onShakingDataChanged(CPShakingType.OFFLINEDATA, new Gson().toJson(ridingDataBean));

			break;
		case _30:
			// Passes the full raw frame, not the trimmed payload, because getSecurity reads its
			// offset byte by position in the original frame.
			getSecurity(data);
			break;
		default:
			break;
		}
	}

	private boolean requestDeviceInfo(Command command) {
		// The frame is prefix, "a3", the requested command byte, "00", then getCheckStr of the two
		// command values summed; for _24 that sum is 163 + 36 = 199.
		return pushDataToBLE(flag + Command._A3._16value + command._16value + "00" + getCheckStr(Command._A3._10value + command._10value));
	}

	@Override
	public void setDate() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, hence the +1; DAY_OF_WEEK runs from 1 for Sunday to 7
		// for Saturday.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);

		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(Command._A4._16value);
		// The fields go out in the order year, month, week, day, hour, minute, second, the same
		// layout sportData reads for the _24 reply.
		stringBuilder.append(BLEValueUtil.parse10to16L2(year));
		stringBuilder.append(BLEValueUtil.parse10to16L2(month));
		stringBuilder.append(BLEValueUtil.parse10to16L2(week));
		stringBuilder.append(BLEValueUtil.parse10to16L2(day));
		stringBuilder.append(BLEValueUtil.parse10to16L2(hour));
		stringBuilder.append(BLEValueUtil.parse10to16L2(minute));
		stringBuilder.append(BLEValueUtil.parse10to16L2(second));
		// The check value is computed over the command and payload only; the prefix is inserted
		// after it.
		stringBuilder.append(BLEValueUtil.getCheckValue(stringBuilder
				.toString()));
		stringBuilder.insert(0, flag);
		pushDataToBLE(stringBuilder.toString());
	}

	@Override
	public boolean getDate() {
		// Asks the device for its clock; the answer arrives later as a _24 frame in sportData.
		return requestDeviceInfo(Command._24);
	}

	@Override
	public void getSecurity(String originData) {
		// Hex characters 6-8 of the raw frame, the byte after the two prefix bytes and the command
		// byte, give the table offset; for example, a frame starting with the prefix, "30" and
		// "05" gives 5.
		int mLogicBase = BLEValueUtil.parse16to10(originData.substring(6, 8));

		Command command = Command._30;
		StringBuffer sb = new StringBuffer();
		char[] codes = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
		// Uses the address of the live GATT connection when one exists, otherwise the stored
		// address, and splits it into its hex octets.
		String[] strs = (bluetoothGatt != null ? bluetoothGatt.getDevice().getAddress() : getAddress()).split(":");

		sb.append(command._16value);
		sb.append(BLEValueUtil.parse10to16L2(mLogicBase));

		// Octet i is XORed with the table character at i + offset, wrapping once past the end; for
		// example, with offset 5 the first octet uses the character at index 5.
		for (int i = 0; i < strs.length; i++) {
			int temp = BLEValueUtil.parse16to10(strs[i]);
			int index = i + mLogicBase;
			if (index >= codes.length) {
				index = i + mLogicBase - codes.length;
			}
			int xs = codes[index];
			sb.append(BLEValueUtil.parse10to16L2(temp ^ xs));
		}

		// Rebuilds a frame with the same layout as the received one (prefix, command, offset,
		// masked octets, check) so the two can be compared as strings.
		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, flag);

		String shakingData = sb.toString();
		if (shakingData.equals(originData)) {
		}
	}

	@Override
	public void setSecurity() {
		/**
		 * 随机下表位置
		 */
		int mRandomLogic = random.nextInt(255) + 1;
		// nextInt(255) + 1 gives 1 to 255, and even values are bumped to the next odd number, so
		// the offset is always odd and at most 255; for example, 254 becomes 255.
		if (mRandomLogic % 2 == 0) {
			mRandomLogic++;
		}

		Command command = Command._B0;
		StringBuffer sb = new StringBuffer();
		char[] codes = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
		String[] strs = (bluetoothGatt != null ? bluetoothGatt.getDevice().getAddress() : getAddress()).split(":");

		sb.append(command._16value);
		sb.append(BLEValueUtil.parse10to16L2(mRandomLogic));

		for (int i = 0; i < strs.length; i++) {
			int temp = BLEValueUtil.parse16to10(strs[i]);
			// Here the index walks backward from the offset, one step per octet, and adds the
			// table length when it drops below zero.
			int index = mRandomLogic - i;
			if (index < 0) {
				index += codes.length;
			}
			int xs = codes[index];
			sb.append(BLEValueUtil.parse10to16L2(temp ^ xs));
		}

		sb.append(BLEValueUtil.getCheckValue(sb.toString()));
		sb.insert(0, flag);
		// Sends the _B0 frame carrying the random offset and the masked address octets.
		pushDataToBLE(sb.toString());
	}

	/**
	 * Command byte table: _16value is written into frames, and _10value is used for lookups and
	 * check sums.
	 */
	private enum Command {
		_23("23"), _24("24"), _25("25"), _30("30"), _A3("a3"), _A4("a4"), _B0(
				"b0");

		private String _16value;
		private int _10value;

		Command(String code16) {
			this._16value = code16;
			this._10value = BLEValueUtil.parse16to10(code16);
		}

		/**
		 * Linear search over all commands; it returns null for an unknown byte, which sportData
		 * ignores.
		 */
		public static Command getCommand(int value) {
			for (Command c : values()) {
				if (value == c._10value) {
					return c;
				}
			}
			return null;
		}

		public static Command getCommand(String value) {
			for (Command c : values()) {
				if (c._16value.equals(value)) {
					return c;
				}
			}
			return null;
		}
	}

	/**
	 * Public model code table holding both hex and decimal forms.
	 */
	public enum Model {
		_00("00"), _01("01"), _07("07"), _10("10"), _11("11"), _17("17");

		public String _16value;
		public int _10value;

		Model(String code16) {
			this._16value = code16;
			this._10value = BLEValueUtil.parse16to10(code16);
		}

		/**
		 * Returns null when no model has this decimal value.
		 */
		public static Model getModel(int value) {
			for (Model m : values()) {
				if (value == m._10value) {
					return m;
				}
			}

			return null;
		}

		/**
		 * Compares with value.equals, so a null argument throws; it returns null when nothing
		 * matches.
		 */
		public static Model getModel(String value) {
			for (Model m : values()) {
				if (value.equals(m._16value)) {
					return m;
				}
			}

			return null;
		}
	}
}
