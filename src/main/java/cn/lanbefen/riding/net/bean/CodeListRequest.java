/*
 * Request for a character's codes, with a channel and a long character id.
 */
package cn.lanbefen.riding.net.bean;

public class CodeListRequest {
	public String channel;
	public long characterId;
}
