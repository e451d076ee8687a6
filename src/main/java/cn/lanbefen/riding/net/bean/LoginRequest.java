/*
 * Holds login parameters: device MAC, router IP and channel tag, all strings.
 */
package cn.lanbefen.riding.net.bean;

public class LoginRequest {

	/**
	 * 设备mac地址，12位字符串
	 */
	public String mac;

	/**
	 * 设备连接的路由IP地址，12位字符串
	 */
	public String ip;

	/**
	 * 定制渠道标识 定制渠道标识（AT@16字符串）
	 */
	public String channel;

}
