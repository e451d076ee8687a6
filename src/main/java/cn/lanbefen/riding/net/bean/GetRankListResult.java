/*
 * Holds the ranking slice, the player's own rank and calorie figure, and does not extend
 * BaseResult.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class GetRankListResult {

	/**
	 * 排名列表 范围：上下3名
	 */
	public List<RankList> ranklist;

	/**
	 * 我的排名
	 */
	public int characterRank;

	/**
	 * 我的数据
	 */
	public float characterCalorie;

	@Override
	public String toString() {
		// Entries inside ranklist print with Object's default form, since RankList defines no
		// toString.
		return "GetRankListResult{" +
				"ranklist=" + ranklist +
				", characterRank=" + characterRank +
				", characterCalorie=" + characterCalorie +
				'}';
	}
}
