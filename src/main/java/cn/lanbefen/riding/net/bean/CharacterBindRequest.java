/*
 * Request linking a phone character id to a tv character id, with a create time string.
 */
package cn.lanbefen.riding.net.bean;

public class CharacterBindRequest {
	public long phoneCharacterId;
	public long tvCharacterId;
	public String createTime;
}
