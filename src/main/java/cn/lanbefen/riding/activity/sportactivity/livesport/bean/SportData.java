/*
 * Bundles the outcome of one ride: totals, current speed, a list of speeds, a rank and a when
 * string. It only stores values and computes nothing itself.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

import java.util.ArrayList;

/**
 * 骑行数据：
 * totalTime:总时间
 * totalDis:总距离
 * currentSpeed:实时速度
 * completeSpeed:过程速度，从起始点完成时间超过相对于的地图时间截取相应段的速度信息集合
 * rank:名次
 */
public class SportData {
    private int totalTime;
    private double totalDis;
    private double currentSpeed;
    /**
     * Uses Float elements while currentSpeed is a double, so copying a speed into this list needs
     * a narrowing cast.
     */
    private ArrayList<Float> completeSpeed;
    private int rank;
    private String when;

    /**
     * Keeps the given completeSpeed list itself, not a copy, so later changes the caller makes to
     * that list show up here. The list may also be null.
     */
    public SportData(int totalTime, double totalDis, double currentSpeed, ArrayList<Float> completeSpeed, int rank, String when) {
        this.totalTime = totalTime;
        this.totalDis = totalDis;
        this.currentSpeed = currentSpeed;
        this.completeSpeed = completeSpeed;
        this.rank = rank;
        this.when = when;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public double getTotalDis() {
        return totalDis;
    }

    public void setTotalDis(double totalDis) {
        this.totalDis = totalDis;
    }

    public double getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(double currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public ArrayList<Float> getCompleteSpeed() {
        return completeSpeed;
    }

    public void setCompleteSpeed(ArrayList<Float> completeSpeed) {
        this.completeSpeed = completeSpeed;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }
}
