/*
 * Holds the Strings channel and mac plus a long characterId.
 */
package cn.lanbefen.riding.net.bean;

public class UserSignDataRequest {
    public String channel;
    public long characterId;
    public String mac;
}
