/*
 * Wallet spend request: character, int type and value, plus an ext string.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 钱包消费请求参数
 */
public class CharacterSubtractmoneyRequest {
	public String channel;
	public long characterId;
	public int type;
	public int value;
	public String ext;
}
