/*
 * Reward request by character, source type and id; itemType picks the reward kind.
 */
package cn.lanbefen.riding.net.bean;

public class CharacterRewardsRequest {
	public String channel;
	public long characterId;
	public int sourceType;
	public int sourceId;
	public int itemType;//1-10000到5999，勋章；2-6000到9999，礼物，索引为礼物id
}
