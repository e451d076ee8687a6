/*
 * Same list reply shape as ActivitiesListResult, but its entries are ActivitiesItemBean2.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * 活动列表
 */
public class ActivitiesListResult2 extends BaseResult {
	public List<ActivitiesItemBean2> data;//活动列表
}
