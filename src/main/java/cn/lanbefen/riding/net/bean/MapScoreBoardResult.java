package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * ranking and joinCount sit beside the scoreBoard list of player entries.
 */
public class MapScoreBoardResult extends BaseResult {

	/**
	 * 1 第一名 2 第二名 3 第三名
	 */
	public int ranking;

	/**
	 * 参赛人数
	 */
	public int joinCount;

	/**
	 * 玩家数据集合
	 */
	public List<ScoreBoard> scoreBoard;
}
