/*
 * Has the same values as TrainingData (done, heart, distance, average, calories, sumtime and
 * uploaddate) with the same types, drops starttime, and adds the ints pid, userid and characterid.
 */
package cn.lanbefen.riding.net.bean;

public class TrainingDataUploadRequest {

    /**
     * done : 45
     * uploaddate : 2017-05-09 11:09:35
     * heart : 90
     * distance : 40
     * average : 30
     * calories : 120.0
     * sumtime : 60
     * pid : 4
     * userid : 0
     * characterid : 0
     */

    public float done;
    public String uploaddate;
    public int heart;
    public float distance;
    public float average;
    public float calories;
    public long sumtime;
    public int pid;
    public int userid;
    public int characterid;
}
