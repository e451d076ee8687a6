/*
 * Holds one package-private device id, so only code in this package can read it.
 */
package cn.lanbefen.riding.net.bean;

public class DeviceId {
	int deviceId;
}
