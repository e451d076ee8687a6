/*
 * One activity the user took part in; it repeats the ActivitiesItemBean fields and adds progress,
 * as a separate class rather than a subclass.
 */
package cn.lanbefen.riding.net.bean;

public class ActivitiesUserItemBean {
	public int id;
	public String coverImage;
	public String startTime;
	public String endTime;
	public int participants;
	public int progress;
	public String content;
	public String title;
	public String medalImage;
	/**
	 * 1非正式该，2未开始3进行中,4已结束,5已截止
	 */
	public int status;
}
