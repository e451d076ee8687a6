package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * Bundles match details, ranks, the player and reward tiers in one response.
 */
public class MatchDetailResult extends BaseResult {

/**
*参赛人数 int
*/
public int joined;

/**
*赛事详情 Object
*/
public Match match;
	public List<Rank> ranks;

/**
*玩家信息 Object
*/
public Character character;

/**
*奖励最大点位数集合 List<奖励最大点位数>
*/
public List<RewardItem> rewardItem;
}
