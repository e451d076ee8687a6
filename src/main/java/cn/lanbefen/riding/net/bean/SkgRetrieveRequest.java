/*
 * Holds a String channelId and an int typeid as public fields.
 */
package cn.lanbefen.riding.net.bean;

public class SkgRetrieveRequest {

    /**
     * channelId : 2
     * typeid : 1
     */

    public String channelId;
    public int typeid;
}
