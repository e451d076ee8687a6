/*
 * Request pairing a long character id with the long id of an activity.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 添加某个活动请求参数
 */
public class ActivitiesAddRequest {
	public long characterId;
	public long activityId;
}
