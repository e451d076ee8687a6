/*
 * Holds a long characterId, a long deviceId and an int level.
 */
package cn.lanbefen.riding.net.bean;

public class UploadStaminaRequest {
    public long characterId;
    public long deviceId;
    public int level;
}
