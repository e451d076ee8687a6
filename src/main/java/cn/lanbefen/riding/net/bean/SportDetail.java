/*
 * Holds one sport record. Seven fields carry the ORMLite @DatabaseField annotation, so a DAO can
 * map them to columns. source and the gps array carry no annotation and stay outside the table.
 */
package cn.lanbefen.riding.net.bean;

import com.j256.ormlite.field.DatabaseField;

public class SportDetail {
    /**
     * 单次运动总耗时
     */
    @DatabaseField
    public int totalTime;
    /**
     * 平均速度
     */
    @DatabaseField
    public float averageSpeed;
    /**
     * 单次运动总里程
     */
    @DatabaseField
    public float totalMileage;
    @DatabaseField
    public int frequency;
    @DatabaseField
    public String deviceId;
    /**
     * 卡路里
     */
    @DatabaseField
    public float calorie;
    /**
     * 当前运动的开始时间
     */
    @DatabaseField
    public String uploadDate;
    public int source;
    public GPSPoint[] gps;//GPS数组
}
