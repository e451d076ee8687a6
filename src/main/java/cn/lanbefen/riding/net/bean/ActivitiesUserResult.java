/*
 * Reply holding a list of ActivitiesUserItemBean entries plus BaseResult status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * 用户参与的活动列表
 */
public class ActivitiesUserResult extends BaseResult {
	public List<ActivitiesUserItemBean> data;
}
