package cn.lanbefen.riding.net.bean;

public class MapPoint {

/**
*起点名称 String
*/
public String sname;

/**
*终点名称 String
*/
public String ename;

/**
*起点经纬度 String
*/
public String sgps;

/**
*终点经纬度 String
*/
public String egps;
	/**
	 * sgps1 and egps1 are further String coordinates beside sgps and egps.
	 */
	public String sgps1;
	public String egps1;
}
