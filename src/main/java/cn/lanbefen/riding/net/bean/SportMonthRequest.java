/*
 * Holds ints userid, characterid and deviceid plus starttime and endtime Strings.
 */
package cn.lanbefen.riding.net.bean;

public class SportMonthRequest {
    public int userid;
    public int characterid;
    public int deviceid;
    public String starttime;
    public String endtime;
}
