/*
 * Holds mutable global settings as public static fields that any class can read or overwrite at
 * any time.
 */
package tv.lanbefen.blemodule;

/**
 * 蓝牙模块共享的状态值
 */
public class Contans {

	/**
	 * 当前角色的身高(cm)和体重(kg)，用于计算卡路里
	 */
	public static float ONLINEROLE_HEIGHT = 170;
	public static float ONLINEROLE_WEIGHT = 60;

	/**
	 * USB转接器是否已连接
	 */
	public static boolean usbConnectState = false;

	/**
	 * 当前连接方式，3 为 HID
	 */
	public static int isBle = 0;
}
