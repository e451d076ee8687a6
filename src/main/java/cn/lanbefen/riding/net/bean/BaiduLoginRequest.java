/*
 * Login request fields: channel, ids, source, mac and an access token string.
 */
package cn.lanbefen.riding.net.bean;

public class BaiduLoginRequest {
	public String channel;
	public String id;
	public String baiduId;
	public int source;
	public String mac;
	public String accessToken;
}
