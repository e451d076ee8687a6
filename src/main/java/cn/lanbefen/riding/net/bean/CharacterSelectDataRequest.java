/*
 * Data query by openid string, a day count and a begin date string.
 */
package cn.lanbefen.riding.net.bean;

public class CharacterSelectDataRequest {
	public String openid;
	public int day;
	public String beginDate;
}
