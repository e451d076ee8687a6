/*
 * Full map record: category, route name and texts, entry price in coins, map URL, three image
 * URLs, and typed start and end points.
 */
package cn.lanbefen.riding.net.bean;

public class Maps {
	public int id;
	public int categoryId;

	public String difficult;

	public End end;

	public String lname;

	public int numbers;

	/**
	 * 花费游币数
	 */
	public int price;

	public String profile;

	public String range;

	public String re;

	/**
	 * 地图地址
	 */
	public String url;

	public String url1;

	public String url2;

	public String url3;
	public Start start;

}
