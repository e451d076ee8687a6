/*
 * Holds characterid and userid as longs and value and index as ints, all 0 until assigned.
 */
package cn.lanbefen.riding.net.bean;

public class UserActiveRequest {

    /**
     * characterid : 1
     * value : 2
     * index : 4
     * userid : 1
     */

    public long characterid;
    public int value;
    public int index;
    public long userid;
}
