/*
 * Abstract base whose callbacks all have empty bodies, so a subclass overrides only the events it
 * needs. BLEManager's callback forwards scan results, state, riding data and jump counts here.
 */
package tv.lanbefen.blemodule;

import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPRidingType;

/**
 * BLEManager 的回调，只需重写用到的方法
 */
public abstract class DeviceListener {

	/**
	 * 运动次数（跳绳）
	 */
	public void onExerciseCount(int exerciseCount) {
	}

	/**
	 * 搜索到设备
	 * 
	 * @param code
	 *            mac地址
	 * @param name
	 *            蓝牙名称
	 */
	public void onDeviceFound(String code, String name) {
	}

	public void onStateChanged(CPDeviceState stateType) {
	}

	public void onDataReceived(CPRidingType type, String value) {
	}
}
