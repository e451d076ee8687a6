/*
 * Holds two ints, characterId and userId, both 0 until assigned.
 */
package cn.lanbefen.riding.net.bean;

public class RoleDeleteRequest {

    /**
     * characterId : 200
     * userId : 1
     */

    public int characterId;
    public int userId;

}
