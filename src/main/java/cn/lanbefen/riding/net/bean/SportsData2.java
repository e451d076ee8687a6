/*
 * Carries the same measures as SportsData, except that deviceId is a String and totalTime is a
 * long rather than an int and a float.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SportsData2 {
	public String deviceId;
	public long totalTime;//单次运动总耗时(秒)*
	public float averageSpeed;//平均速度(km/h)
	public float totalMileage;//单次运动总里程(m)
	public int frequency;//平均心率(n/min)
	public float calorie;//卡路里
	public List<Extra> extra;
}
