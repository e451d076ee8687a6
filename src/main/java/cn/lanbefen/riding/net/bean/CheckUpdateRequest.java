/*
 * Update check request sending a channel and the current int version code.
 */
package cn.lanbefen.riding.net.bean;

public class CheckUpdateRequest {
	public String channel;
	public int versionCode;
}
