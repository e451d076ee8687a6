/*
 * One product with four image URLs, logo, web link, prices kept as strings, title, id and
 * explanation.
 */
package cn.lanbefen.riding.net.bean;

public class Product {
	public String url1;
	public String logo;
	public String weburl;
	public String url3;
	public String url2;
	public String url;
	public String yprice;
	public String title;
	public String price;
	public int id;
	public String explain;
	

}
