package cn.lanbefen.riding.net.bean;

/**
 * rankType and type take the numeric codes listed on each field.
 */
public class GetRankListRequest {
	/**
	 * 排名类型(0:单骑，1 motorrank ,4 公里，5 年度)
	 */
	public int rankType;

	/**
	 * type (0:全部，1:男，2:女，3:同年龄)
	 */
	public int type;

	/**
	 * length
	 */
	public int length;

	/**
	 * 玩家id。
	 */
	public long characterId;

}
