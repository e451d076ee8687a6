/*
 * Decodes the generic bike's notification frames. startSport subscribes to the read characteristic
 * and binds the shared bean. Each frame then carries one reading whose kind byte picks which field
 * is formatted. That field is reported through onRidingDataChanged and stored in the bean, and the
 * whole bean is reported afterwards. Write requests are refused.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;

import java.util.UUID;

import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.util.BLEValueUtil;

/**
 * 单车设备(通用)
 * 
 * 
 */
public class RidingDevice extends BaseDevice {

	// 特征值
	public static String RIDING_SERVICE = "0000c100-0000-1000-8000-00805f9b34fb";
	private String RIDING_READ = "00009b00-0000-1000-8000-00805f9b34fb";
	private String RIDING_WRITE = "00009c00-0000-1000-8000-00805f9b34fb";

	public RidingDevice(Context context, CPCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public void startSport() {
		super.startSport(RIDING_SERVICE, RIDING_READ);
		deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
		// Like the jumping device, this binds the bean even when the super call returns early for
		// a USB or HID link.
		deviceDataBean.type = 3;
	}

	@Override
	public boolean isData(UUID uuid) {
		return super.isData(RIDING_READ, uuid);
	}

	@Override
	public boolean pushDataToBLE(String valueStr) {
		// Returns false without sending anything, whatever the value.
		return false;
	}

	@Override
	public void sportData(String valueStr) {
		// Takes hex characters 12 to 17, which are three bytes: a kind byte followed by a two-byte
		// value. A frame shorter than 18 characters throws StringIndexOutOfBoundsException.
		String value = valueStr.substring(12, 18);
		int type = Integer.valueOf(value.substring(0, 2));
		String tmpValue = value.substring(2);
		// The last four hex characters form an unsigned value; for example, "012C" gives 300.
		int num = Integer.parseInt(tmpValue, 16);
		switch (type) {
		case 0x3F: // 卡路里
			callback.onRidingDataChanged(CPRidingType.CALORIE, BLEValueUtil.getCalorieStr(num));
			deviceDataBean.calorie = BLEValueUtil.getCalorieStr(num);
			break;
		case 0x3C: // 速度
			callback.onRidingDataChanged(CPRidingType.SPEED, BLEValueUtil.getSpeedStr(num));
			deviceDataBean.speed = BLEValueUtil.getSpeedStr(num);
			break;
		case 0x3D: // 时间
			callback.onRidingDataChanged(CPRidingType.TIME, BLEValueUtil.getTimeStr(num));
			deviceDataBean.time = BLEValueUtil.getTimeStr(num);
			break;
		case 0x3E: // 距离
			callback.onRidingDataChanged(CPRidingType.DISTANCE, BLEValueUtil.getDistanceStr(num));
			deviceDataBean.distance = BLEValueUtil.getDistanceStr(num);
			break;
		case 0x40: // 脉搏
			// Pulse uses only the first value byte: for a value part of "4800", the characters
			// "48" give 72.
			String tmpStr = value.substring(2, 4);
			callback.onRidingDataChanged(CPRidingType.PULSE, BLEValueUtil.getPulseStr(Integer.parseInt(tmpStr, 16)));
			deviceDataBean.pulse = BLEValueUtil.getPulseStr(Integer.parseInt(tmpStr, 16));
			break;
		}
		// Reached for every frame, so a kind with no case still reports the unchanged bean.
		callback.onDataChanged(deviceDataBean);
	}

}
