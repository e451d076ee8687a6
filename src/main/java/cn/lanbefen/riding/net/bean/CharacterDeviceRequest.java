/*
 * Request holding only the long character id whose devices are listed.
 */
package cn.lanbefen.riding.net.bean;

public class CharacterDeviceRequest {
	public long characterId;
}
