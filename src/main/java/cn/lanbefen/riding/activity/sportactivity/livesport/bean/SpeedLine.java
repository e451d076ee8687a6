/*
 * Holds one point of a speed line: a time with its damp, speed and tip, all stored as given.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

public class SpeedLine {
    private int time;
    private int damp;
    private int speed;
    private String tip;

    /**
     * Leaves the three ints at 0 and tip null until the setters fill them in.
     */
    public SpeedLine(){

    }

    /**
     * Stores its arguments unchecked, so a negative time or speed is accepted.
     */
    public SpeedLine(int time, int damp, int speed, String tip) {
        this.time = time;
        this.damp = damp;
        this.speed = speed;
        this.tip = tip;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getDamp() {
        return damp;
    }

    public void setDamp(int damp) {
        this.damp = damp;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
