/*
 * Character totals: calorie, progress, total time, total mileage and rank.
 */
package cn.lanbefen.riding.net.bean;

public class Character {
	public long characterId;
	public float calorie;
	public int progress;
	public int totalTime;
	public float totalMileage;
	public int rank;
}
