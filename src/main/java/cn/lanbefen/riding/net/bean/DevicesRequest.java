/*
 * Request holding one channel string for the device list call.
 */
package cn.lanbefen.riding.net.bean;

public class DevicesRequest {
	public String channel;
}
