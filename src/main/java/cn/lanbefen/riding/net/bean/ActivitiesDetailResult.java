/*
 * Detail reply holding one ActivitiesItemBean2 object beside the BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 活动详情
 */
public class ActivitiesDetailResult extends BaseResult {
	public ActivitiesItemBean2 data;
}
