/*
 * Holds one training record: done, average, distance and calories as floats, heart as an int,
 * sumtime as a long, and uploaddate and starttime as Strings.
 */
package cn.lanbefen.riding.net.bean;

public class TrainingData {

    /**
     * done : 45
     * heart : 90
     * uploaddate : 2017-05-09 11:09:35
     * average : 30
     * distance : 40
     * calories : 120
     * starttime : 08:00:00
     * sumtime : 60
     */

    public float done;
    public int heart;
    public String uploaddate;
    public float average;
    public float distance;
    public float calories;
    public String starttime;
    public long sumtime;
}
