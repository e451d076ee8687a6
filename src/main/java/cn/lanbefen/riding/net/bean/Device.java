/*
 * Device entry with an int id, a name, a picture url and buy and sell urls.
 */
package cn.lanbefen.riding.net.bean;

public class Device {
	public int deviceId;
	public String deviceName;
	public String devicePicUrl;
	public String deviceBuyUrl;
	public String deviceSellUrl;
}
