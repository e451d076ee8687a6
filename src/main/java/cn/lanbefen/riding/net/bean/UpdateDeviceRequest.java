/*
 * Holds a long characterId and deviceId, an int isdelete, and the Strings channel, lyaddress and
 * lyname.
 */
package cn.lanbefen.riding.net.bean;

public class UpdateDeviceRequest {
    public String channel;
    public long characterId;
    public long deviceId;
    public int isdelete;
    public String lyaddress;
    public String lyname;
}
