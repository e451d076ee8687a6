/*
 * List reply whose data entries use the shorter ActivitiesItemBean layout.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * 活动列表
 */
public class ActivitiesListResult extends BaseResult {
	public List<ActivitiesItemBean> data;//活动列表
}
