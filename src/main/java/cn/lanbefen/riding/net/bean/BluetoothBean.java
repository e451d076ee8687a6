/*
 * Bluetooth entry: id, firm, name and an int array of device ids.
 */
package cn.lanbefen.riding.net.bean;

public class BluetoothBean {
	public int id;
	public String firm;
	public String name;
	public int[] device;
}
