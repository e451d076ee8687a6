/*
 * Medal list request with a channel string and a long character id.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 获取活动勋章列表请求参数
 */
public class ActivitiesMedalRequest {
	public String channel;
	public long characterId;
}
