/*
 * Medal request sending int user and character ids.
 */
package cn.lanbefen.riding.net.bean;

public class GetMedalRequest {
	public int userId;
	public int characterId;
}
