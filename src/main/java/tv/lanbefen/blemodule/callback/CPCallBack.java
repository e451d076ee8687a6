/*
 * A base with empty default bodies, so a listener overrides only the events it needs. Most
 * per-kind handlers get a type enum and a formatted string value, jumping gets a running count,
 * and onDataChanged gets the whole device bean.
 */
package tv.lanbefen.blemodule.callback;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.type.CPABPowerType;
import tv.lanbefen.blemodule.type.CPDeviceState;
import tv.lanbefen.blemodule.type.CPEMPowerType;
import tv.lanbefen.blemodule.type.CPRidingType;
import tv.lanbefen.blemodule.type.CPRunningType;
import tv.lanbefen.blemodule.type.CPShakingType;

/**
 * 蓝牙数据回调接口
 * 
 */
public abstract class CPCallBack {

	public void onDevicesChanged(String mac, String name) {
	};

	/**
	 * Receives state changes; for example, BaseDevice.startSport raises STATE_DISCONNECTING when
	 * the notify characteristic is missing or the GATT link is null.
	 */
	public void onStateChanged(CPDeviceState state) {
	};

	/**
	 * RidingDevice calls this once for each decoded frame, before it calls onDataChanged with the
	 * updated bean.
	 */
	public void onRidingDataChanged(CPRidingType type, String valueStr) {
	};

	/**
	 * Receives JumpingDevice's running count, which rises by one per frame and is never reset.
	 */
	public void onJumpingDataChanged(int cp_mount) {

	}

	public void onRunningDataChanged(CPRunningType type, String valueStr) {

	}

	public void onShakingDataChanged(CPShakingType type, String valueStr) {

	}

	/**
	 * 设备数据，每个mac一个DeviceDataBean
	 */
	public void onDataChanged(DeviceDataBean bean) {

	}

	public void onABPowerDataChanged(CPABPowerType type, String valueStr) {

	}

	public void onEMPowerDataChanged(CPEMPowerType type, String valueStr) {

	}
}
