/*
 * Holds three ints, pid, userid and characterid, all 0 until set.
 */
package cn.lanbefen.riding.net.bean;

public class TrainingJoinRequest   {

    /**
     * pid : 1
     * userid : 0
     * characterid : 0
     */

    public int pid;
    public int userid;
    public int characterid;
}
