/*
 * Carries an int player id, unlike the long used elsewhere, plus MAC and channel.
 */
package cn.lanbefen.riding.net.bean;

public class MapCategoryRequest {
	public int characterId;

	/**
	 * 设备特征码mac
	 */
	public String mac;

	/**
	 * 定制渠道标识
	 */
	public String channel;
}
