/*
 * Mall product with image URLs, text, a sale window as start and end strings, string prices, state
 * and exchange codes, stock count, coin cost and web link.
 */
package cn.lanbefen.riding.net.bean;

public class ProductRow {
	
	public int id;
	public String url;
	public String url1;
	public String url2;
	public String url3;
	public String explain;
	public String startTime;
	public String endTime;
	public String yprice;
	public String price;
	public int state;
	public int exchange;
	
	/**
	 * 商品剩余数
	 */
	public int number;
	
	/**
	 * 所需游币数量
	 */
	public int gold;
	
	/**
	 * 线上购买地址
	 */
	public String weburl;

	public String title;

}
