/*
 * Request linking a push id string and int type to an int user id.
 */
package cn.lanbefen.riding.net.bean;

public class BindPushRequest {
	public String pushId;
	public int userId;
	public int type;//1百度3友盟
}
