/*
 * Activity detail request; unlike other requests here, its ids are int, not long.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 活动详情请求参数
 */
public class ActivitiesDetailRequest {
	public String channel;
	public int activityId;
	public int characterId;
}
