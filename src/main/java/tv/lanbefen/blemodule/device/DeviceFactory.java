/*
 * Builds a new device object for a CPDevice kind, passing the given context and callback. The
 * caller gets it back as a BaseDevice and drives it through the shared methods, such as
 * startSport, isData and sportData.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;

import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.type.CPDevice;

/**
 * 设备创建工厂
 */
public class DeviceFactory {

	public static BaseDevice createDevice(CPDevice device, Context context,
			CPCallBack callBack) {
		BaseDevice dv = null;
		// Switching on a null enum throws NullPointerException, and any kind without a case
		// returns null, so callers must check the result.
		switch (device) {
		case RIDING:
			dv = new RidingDevice(context, callBack);
			break;
		// Each versioned kind gets its own class here, although BaseDevice.setDeviceType later
		// records the V1 to V6 riding kinds as RIDING and the running versions as RUNING.
		case RIDING_V1:
			dv = new RidingDevice_V1(context, callBack);
			break;
		case RIDING_V2:
			dv = new RidingDevice_V2(context, callBack);
			break;
		case RIDING_V3:
			dv = new RidingDevice_V3(context, callBack);
			break;
		case JUMPING:
			dv = new JumpingDevice(context, callBack);
			break;
		case RUNING:
			dv = new RunningDevice(context, callBack);
			break;
		case SHAKING:
			dv = new ShakingDevice(context, callBack);
			break;
		case ABPOWER:
			dv = new ABPowerDevice(context, callBack);
			break;
		case EMPOWER:
			dv = new EMPowerDevice(context, callBack);
			break;
		case RIDING_V4:
			dv = new RidingDevice_V4(context, callBack);
			break;
		case RIDING_V5:
			dv = new RidingDevice_V5(context, callBack);
			break;
		case RIDING_V6:
			dv = new RidingDevice_V6(context, callBack);
			break;
		case RUNING_V1:
			dv = new RunningDevice_V1(context, callBack);
			break;
		case RUNING_V2:
			dv = new RunningDevice_V2(context, callBack);
			break;
		}
		return dv;
	}
}
