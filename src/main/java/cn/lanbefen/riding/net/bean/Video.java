package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * Public fields only; anything the reply leaves unset keeps Java's default, 0 for numbers and null
 * for strings and the point list.
 */
public class Video {

	public int id;//id
	public String name;//名称
	public String videourl;//视频URL
	public String videoimg;//视频缩略图
	public String introduce;//视频简介
	public String priceimg;//花卡图片
	public float price;//花卡价格
	public int category;//分类
	public int sorting;//是否被推送
	public int proved;//使用次数
	public int provedtime;//使用时间
	public String calorie;//热量
	public String heart;//心率
	public String average;//平均时速
	public String totalmileage;//总里程
	public long size;//视频文件大小单位kb
	public String length;//视频时长
	public int deviceId;//训练方式  1：桌面，2：直播，3：线上
	public String videoimg2;
	public List<Point> point;
}
