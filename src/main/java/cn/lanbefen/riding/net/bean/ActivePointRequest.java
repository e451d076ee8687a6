/*
 * Request carrying only the long character id for the activity point call.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 设置锻炼活动点请求参数
 */
public class ActivePointRequest {
	public long characterId;
}
