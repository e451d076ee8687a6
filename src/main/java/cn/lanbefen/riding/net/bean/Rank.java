/*
 * One leaderboard row: rank, name, distance in km, player id, total time, calories, device
 * address, avatar and device logo.
 */
package cn.lanbefen.riding.net.bean;

public class Rank {
	public int rank;
	public String name;
	/**
	 * 路程 千米
	 */
	public float totalMileage;
	public long characterId;
	public int totalTime;
	public float calorie;
	public String lyaddress;
	public String head_image;

	/**
	 * 设备logo
	 */
	public String deviceLogo;

}
