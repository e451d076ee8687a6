package cn.lanbefen.riding.net.bean;

public class FriendDataItemBean {
	public float totalCalorie;//卡路里总量
	public float calorie;//当前消耗的卡路里
	public long totalTime;//运动时间
	/**
	 * Uses 1 for yes and 2 for no, so 0 matches neither.
	 */
	public int isFriend;//是否已是好友 1是 2不是
}
