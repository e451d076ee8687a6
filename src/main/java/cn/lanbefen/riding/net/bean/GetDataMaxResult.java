/*
 * Best values per metric; each float field has a matching String field holding when it was set,
 * and the names use snake case as on the wire.
 */
package cn.lanbefen.riding.net.bean;

public class GetDataMaxResult extends BaseResult {
	public float total_mileage; //全球骑乘最大距离
    public float average_speed; // 平均速度最大值
    public float calorie;		//  消耗热量（卡路里）最大值
    public String total_mileage_time; //全球骑乘最大距离的创造时间
    public String average_speed_time; // 平均速度最大值的创造时间
    public String calorie_time;		//  消耗热量（卡路里）最大值的创造时间
}
