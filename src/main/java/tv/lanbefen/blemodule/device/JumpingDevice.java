/*
 * Handles a jumping device that only sends data. startSport subscribes to its read characteristic
 * and binds the shared bean for this address. After that, each frame passed to sportData counts as
 * one jump, whatever its content. The count feeds BaseDevice.countSteps, which drives the app-kept
 * workout and step rate, and every write request is refused.
 */
package tv.lanbefen.blemodule.device;

import android.content.Context;

import java.util.UUID;

import tv.lanbefen.blemodule.ablilty.ICalorieable;
import tv.lanbefen.blemodule.ablilty.IIsNeedPauseable;
import tv.lanbefen.blemodule.ablilty.IOnOffable;
import tv.lanbefen.blemodule.ablilty.ISelecteable;
import tv.lanbefen.blemodule.ablilty.IStepable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;

/**
 * 跳床设备
 */
public class JumpingDevice extends BaseDevice implements ITimeable, IStepable, ICalorieable, IOnOffable, ISelecteable, IIsNeedPauseable {

	// 特征值
	public static String JUMPING_SERVICE = "00001814-0000-1000-8000-00805f9b34fb";
	private String JUMPINT_READ = "0000ffa6-0000-1000-8000-00805f9b34fb";
	/**
	 * Jumps counted since this object was created; nothing here resets it, so it only grows.
	 */
	private int count;

	public JumpingDevice(Context context, CPCallBack callBack) {
		super(context, callBack);
	}

	@Override
	public void startSport() {
		super.startSport(JUMPING_SERVICE, JUMPINT_READ);
		// The bean is bound even when the super call returns early for a USB or HID link. It must
		// be set before any frame arrives, because sportData and countSteps write into it.
		deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
		deviceDataBean.type = 3;
	}

	@Override
	public boolean isData(UUID uuid) {
		return super.isData(JUMPINT_READ, uuid);
	}

	@Override
	public boolean pushDataToBLE(String valueStr) {
		// Returns false without sending anything, whatever the value.
		return false;
	}

	@Override
	public void sportData(String valueStr) {
		// The payload is ignored: only the arrival of a frame counts.
		count++;
		callback.onJumpingDataChanged(count);
		deviceDataBean.step = String.valueOf(count);
		// countSteps sees the count rise by one per frame, under its limit of 5, so every jump
		// adds one to the workout's steps and to the rate sample. For example, the first frame
		// goes from 0 to 1 and is counted.
		countSteps(count);
		callback.onDataChanged(deviceDataBean);
	}

	/**
	 * The rope takes no writes, so the app keeps its workout (select 1) whichever mode is asked.
	 */
	@Override
	public void setSelect(int select) {
	}

}
