package cn.lanbefen.riding.net.bean;

public class MapLine {

/**
*地图id int
*/
public int id;

/**
*线路名称 String
*/
public String lname;

/**
*地图地区所属 String
*/
public String range;

/**
*地图描述 String
*/
public String re;

/**
*地图参赛人数 int
*/
public int numbers;

/**
*地图难度 String
*/
public String difficult;

/**
*地图内容 String
*/
public String profile;

/**
*图片地址url1 String
*/
public String url1;

/**
*图片地址url2 String
*/
public String url2;

/**
*图片地址url3 String
*/
public String url3;

/**
*视频地址url String
*/
public String url;

/**
*起点 终点 Object
*/
public MapPoint end;
	/**
	 * Both start and end are MapPoint, which itself has start and end name and GPS fields.
	 */
	public MapPoint start;
}
