/*
 * Holds the same three ints as TrainingDataGetRequest: pid, userid and characterid.
 */
package cn.lanbefen.riding.net.bean;

public class TrainingDoneRequest   {

    /**
     * pid : 1
     * userid : 0
     * characterid : 0
     */

    public int pid;
    public int userid;
    public int characterid;

}
