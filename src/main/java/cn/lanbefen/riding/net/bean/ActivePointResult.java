/*
 * Reply adding one int count to the BaseResult errno and errmsg fields.
 */
package cn.lanbefen.riding.net.bean;

public class ActivePointResult extends BaseResult {
	public int activePoint;//当月锻炼活动次数
}
