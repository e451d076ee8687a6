package cn.lanbefen.riding.net.bean;

/**
 * beginDate is a plain string; nothing here checks that it is the first day of a month.
 */
public class SportsDataQueryRequest  {
	public long characterId;//角色id*
	public String beginDate; //当月的第一天 如:2017-03-01
	public long deviceId;
	public int day;// 天数

}
