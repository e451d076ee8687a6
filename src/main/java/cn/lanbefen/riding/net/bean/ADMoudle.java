/*
 * Plain holder for one advertisement entry; every field is public and set directly.
 */
package cn.lanbefen.riding.net.bean;

public class ADMoudle {
	public int id;
	public String url;
	public String name;
	public String content;
	public String imgurl;
	public int type;//1文字,2图片,3视频,4网页
	public String videourl;
	public int index;
}
