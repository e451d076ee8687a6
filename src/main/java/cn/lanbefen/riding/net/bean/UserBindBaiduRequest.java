/*
 * Pairs a long userId with a String baiduId as public fields.
 */
package cn.lanbefen.riding.net.bean;

public class UserBindBaiduRequest {
    /** userId : 1
     *  baiduId : 1 */
    public long  userId;
    public String baiduId;
}
