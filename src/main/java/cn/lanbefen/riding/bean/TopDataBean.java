package cn.lanbefen.riding.bean;

/**
 * top数据
 */
public class TopDataBean {
	public String title;// title
	/**
	 * All values are display strings. topDataUnit is shown next to topData.
	 */
	public String topData; // 跑步运动界面的上方大数据
	public String topDataUnit;// 上方大数据的单位
	public String date;
}
