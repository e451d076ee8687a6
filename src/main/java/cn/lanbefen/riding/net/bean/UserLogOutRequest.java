/*
 * Holds only a long characterId, which is 0 until assigned.
 */
package cn.lanbefen.riding.net.bean;

public class UserLogOutRequest {
    public long characterId;
}
