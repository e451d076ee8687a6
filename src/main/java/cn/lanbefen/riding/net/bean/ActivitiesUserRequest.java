/*
 * Request for the user's activities, using long character and device ids.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 用户参与的活动列表请求参数
 */
public class ActivitiesUserRequest {
	public String channel;
	public long characterId;
	public long deviceId;
}
