/*
 * One activity in a list: ids, image urls, time strings, participant count and an int status code.
 */
package cn.lanbefen.riding.net.bean;

public class ActivitiesItemBean {
	public int id;
	public String coverImage;
	public String startTime;
	public String endTime;
	public int participants;
	public String content;
	public String title;
	public String medalImage;
	public int status;//1非正式该，2未开始3进行中,4已结束,5已截止
}
