/*
 * Activity record with the fields of ActivitiesItemBean plus type, progress, device list,
 * dataValue and attendance; it is a separate class, not a subclass of ActivitiesItemBean.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class ActivitiesItemBean2 {
	public int id;
	public String coverImage;
	public String startTime;
	public String endTime;
	public int participants;
	public String content;
	public String title;
	public String medalImage;
	public int type;
	public int progress;
	/**
	 * Boxed Integer elements, so an entry in this list can be null.
	 */
	public List<Integer> device;
	public int dataValue;
	/**
	 * 1非正式该，2未开始3进行中,4已结束,5已截止
	 */
	public int status;
	public int isAttend;//是否已参加
}
