/*
 * Pairs a Bluetooth device's name with its MAC address string.
 */
package tv.lanbefen.blemodule.bean;

public class CPBluetoothDevice {
	public String name;
	public String macAddress;
}
