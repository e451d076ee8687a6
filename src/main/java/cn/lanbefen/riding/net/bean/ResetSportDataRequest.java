/*
 * Names the player and the map whose sport data should reset.
 */
package cn.lanbefen.riding.net.bean;

public class ResetSportDataRequest {
	/**
	 * 玩家id
	 */
	public int characterId;
	/**
	 * 地图id
	 */
	public int mapId;
}
