/*
 * Holds three ints, pid, userid and characterid, each 0 until set.
 */
package cn.lanbefen.riding.net.bean;

public class TrainingDataGetRequest   {


    /**
     * pid : 2
     * userid : 0
     * characterid : 0
     */

    public int pid;
    public int userid;
    public int characterid;
}
