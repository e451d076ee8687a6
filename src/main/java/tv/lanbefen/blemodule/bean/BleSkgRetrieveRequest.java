/*
 * Request body with a type id and a channel id.
 */
package tv.lanbefen.blemodule.bean;

public class BleSkgRetrieveRequest {

    public int typeid;
    public String channelId;
}
