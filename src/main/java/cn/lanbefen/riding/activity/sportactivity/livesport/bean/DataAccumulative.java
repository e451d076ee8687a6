/*
 * Carries six counters together as plain ints: placings, logins in a row, and finishes overall and
 * within one day. It only stores and returns them; nothing here checks that they are non-negative
 * or agree with each other.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

/**
 * Function: 汇总参数
 */

public class DataAccumulative {
    private int firstNum;  // 日常 拿到冠军的次数
    private int secondNum; // 日常 拿到前三的次数
    private int thirdNum;  // 日常 前三以外的次数
    private int continuousLoginNum; // 日常 连续登录的次数
    private int finishNum;   // 汇总表 tFinishTimes   完成全部单元的次数
    private int finishInOneDay;  // 汇总表 finishInOneDay 一天之内完成全部单元的次数

    /**
     * All six parameters are ints in a fixed order, so swapping two arguments still compiles and
     * silently mixes counters. This constructor is the only way to build an instance, since there
     * is no no-arg one.
     */
    public DataAccumulative(int firstNum, int secondNum, int thirdNum, int continuousLoginNum, int finishNum, int finishInOneDay) {
        this.firstNum = firstNum;
        this.secondNum = secondNum;
        this.thirdNum = thirdNum;
        this.continuousLoginNum = continuousLoginNum;
        this.finishNum = finishNum;
        this.finishInOneDay = finishInOneDay;
    }

    public int getFirstNum() {
        return firstNum;
    }

    public void setFirstNum(int firstNum) {
        this.firstNum = firstNum;
    }

    public int getSecondNum() {
        return secondNum;
    }

    public void setSecondNum(int secondNum) {
        this.secondNum = secondNum;
    }

    public int getThirdNum() {
        return thirdNum;
    }

    public void setThirdNum(int thirdNum) {
        this.thirdNum = thirdNum;
    }

    public int getContinuousLoginNum() {
        return continuousLoginNum;
    }

    public void setContinuousLoginNum(int continuousLoginNum) {
        this.continuousLoginNum = continuousLoginNum;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getFinishInOneDay() {
        return finishInOneDay;
    }

    public void setFinishInOneDay(int finishInOneDay) {
        this.finishInOneDay = finishInOneDay;
    }
}
