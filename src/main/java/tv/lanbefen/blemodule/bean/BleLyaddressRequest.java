/*
 * Request body carrying only a channel id for the address list.
 */
package tv.lanbefen.blemodule.bean;

public class BleLyaddressRequest {

    public String channelId;

}
