/*
 * Request holding one channelid string for the bluetooth list call.
 */
package cn.lanbefen.riding.net.bean;

public class BluetoothRequest {
	public String channelid;
}
