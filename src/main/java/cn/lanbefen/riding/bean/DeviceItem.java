/*
 * Plain holder for a device's name and MAC address, with no validation.
 */
package cn.lanbefen.riding.bean;

public class DeviceItem {
	public String name;// 设备名字
	public String mac_address;// mac地址
}
