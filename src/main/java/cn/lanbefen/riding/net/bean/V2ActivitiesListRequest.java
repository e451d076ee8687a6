/*
 * Holds the ints characterId and deviceId plus a String channel, the three keys in its doc
 * example.
 */
package cn.lanbefen.riding.net.bean;

public class V2ActivitiesListRequest {
    /**
     * characterId : 21
     * deviceId : 738
     * channel : test
     */

    public int characterId;
    public int deviceId;
    public String channel;
}
