/*
 * Names a product id, a long player id and a channel tag.
 */
package cn.lanbefen.riding.net.bean;

public class MallExchageRequest {

	/**
	 * 商品id
	 */
	public int productId;

	/**
	 * 玩家id
	 */
	public long characterId;

	/**
	 * 定制渠道标识
	 */
	public String channel;
}
