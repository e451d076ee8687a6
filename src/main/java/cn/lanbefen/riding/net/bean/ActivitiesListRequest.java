/*
 * Activity list request with int device and character ids, a channel and lyaddress.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 活动列表请求参数
 */
public class ActivitiesListRequest {
	public String channel;
	public int deviceId;
	public int characterId;
	public String lyaddress;
}
