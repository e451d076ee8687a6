/*
 * Holds a player's profile and running totals as public fields. The constructor fills the identity
 * fields with fixed defaults.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import java.io.Serializable;

public class UserData implements Serializable {
    public String playerId; // 用户Id
    public String nickname;
    public int tNum; // 记录运动总次数 运动一次或PK一次即加一，第一次计为0
    /**
     * The boxed and int totals from here on start at -1, not 0, while tNum, tDay and tMaxDay start
     * at 0.
     */
    public Double tDis = -1d; // 记录运动总距离
    public int tTime = -1; // 记录运动总时间
    public Double tDisRide = -1d; // 记录骑行总距离
    public int tCal = -1; // 记录运动总消耗的卡路里
    public Double tDisRun = -1d; // 记录跑步总距离
    public Double tCalRide = -1d; // 记录骑行总消耗的卡路里
    public Double tCalRun = -1d; // 记录跑步总消耗的卡路里
    public int tDay; // 记录运动总天数
    public int tMaxDay; // 记录最大连续运动天数
    public double winrate= 0.8; // 记录胜率


    public String headUrl;

    public String lastUpdateTime;

    public UserData() {
        playerId = "user001";
        nickname = "死跑龙套的";
        headUrl = "http://img.example/image/user_photo1.png";
    }

}
