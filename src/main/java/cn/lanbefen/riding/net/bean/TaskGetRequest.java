/*
 * Holds the Strings mac, lyaddress and channel plus a long characterId.
 */
package cn.lanbefen.riding.net.bean;

public class TaskGetRequest {
    public String mac;
    public long characterId;
    public String lyaddress;
    public String channel;
}
