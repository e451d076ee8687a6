package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * Ids and totalTime are ints here; uploadDate must follow the pattern in its comment.
 */
public class SportsDataUpload {
	public String uploadDate;//日期"yyyy-MM-dd HH:mm:ss"
	public int userId;//用户id*
	public int characterId;//角色id*
	public int totalTime;//单次运动总耗时(秒)*
	public float averageSpeed;//平均速度(km/h)
	public float totalMileage;//单次运动总里程(m)
	public int frequency;//平均心率(n/min)
	public float calorie;//卡路里
	public int deviceId;//设备id
	public List<Extra> extra;//扩展参数
}
