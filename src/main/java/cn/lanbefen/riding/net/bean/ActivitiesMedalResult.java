/*
 * Reply holding the medal list beside the BaseResult errno and errmsg fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * 获取活动勋章列表返回参数
 */
public class ActivitiesMedalResult extends BaseResult {
	public List<ActivitiesMedal> data;
}
