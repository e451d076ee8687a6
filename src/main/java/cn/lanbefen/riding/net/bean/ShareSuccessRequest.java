/*
 * Holds two ints, characterId and userId, both zero until set.
 */
package cn.lanbefen.riding.net.bean;

public class ShareSuccessRequest {

    /**
     * characterId : 1
     * userId : 1
     */

    public int characterId;
    public int userId;

}
