package cn.lanbefen.riding.net.bean;

import java.util.List;

/**
 * totalTime is float seconds here, but int or long in the sibling beans.
 */
public class SportsData  {
	public int dataFrom;//数据来源：0-好旅游运动数据，1-华为手环数据*
	public String fromValue;//源数据信息，可不填
	public float totalTime;//单次运动总耗时(秒)*
	public float averageSpeed;//平均速度(km/h)
	public float totalMileage;//单次运动总里程(m)
	public int frequency;//平均心率(n/min)
	public float calorie;//卡路里  
	public int deviceId;//设备id
	public List<Extra> extra;

}
