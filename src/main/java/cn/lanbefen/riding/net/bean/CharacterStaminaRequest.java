/*
 * Stamina request with a channel, a long character id and an int device id.
 */
package cn.lanbefen.riding.net.bean;

public class CharacterStaminaRequest {
	public String channel;
	public long characterId;
	public int deviceId;
}
