/*
 * Medal entry linking an int activity id to an image and a title.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 获取活动勋章列表返回参数
 */
public class ActivitiesMedal {
	public int activityId;
	public String medalImage;
	public String title;
}
