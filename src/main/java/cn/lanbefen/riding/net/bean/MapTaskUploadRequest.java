/*
 * Reports one map task's finish state for a player, with isFinish 0 or 1.
 */
package cn.lanbefen.riding.net.bean;

public class MapTaskUploadRequest {
	/**
	 * 玩家id
	 *
	 */
	public int characterId;
	/**
	 * 地图任务id
	 */
	public int mapTaskId;
	/**
	 * 是否完成0：否，1：是
	 */
	public int isFinish;
}
