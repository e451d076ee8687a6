/*
 * Device statistics request: channel, mac, name, tv model, ip, and device, user and character ids.
 */
package cn.lanbefen.riding.net.bean;

public class DeviceStatisticsRequest {
	public String channel;
	public String mac;
	public String name;
	public String tvmodel;
	public String ip;
	public int deviceid;
	public int userid;
	public int characterid;
}
