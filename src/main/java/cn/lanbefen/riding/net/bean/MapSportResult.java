/*
 * Holds one player's progress on a map: calories in kcal, distance done in km, star count, avatar,
 * task list, sport data records and the Maps details.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MapSportResult extends BaseResult {


	public int characterId;
	/**
	 * 消耗 千卡路里
	 *
	 */
	public float calorie;
	/**
	 * 完成范围 千米
	 *
	 */
	public float doneRange;
	public int star;

	/**
	 * 头像
	 */
	public String headImg;

	/**
	 * 任务
	 *
	 */
	public List<Tasks> tasks;

	/**
	 * 用户运动数据
	 *
	 */
	public List<UserSportData> userSportData;

	public Maps map;
}
