/*
 * Character info request using int user and character ids.
 */
package cn.lanbefen.riding.net.bean;

public class GetCharacterInfoRequest {
	public int userId;
	public int characterId;
}
