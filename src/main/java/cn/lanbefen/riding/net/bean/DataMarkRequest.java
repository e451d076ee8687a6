/*
 * Mark request sending a noncestr string with a character id and card type.
 */
package cn.lanbefen.riding.net.bean;

public class DataMarkRequest {
	public String noncestr;
	public long characterId; //角色ID
	public int type; //角色卡类型
}
