package cn.lanbefen.riding.net.bean;

/**
 * Adds only characterId to BaseResult; it stays 0 if never filled.
 */
public class RoleCreatResult extends BaseResult {

    /**
     * characterId : 4
     * success : true
     * code : 200
     * msg : 新增角色
     */

    public int characterId;
}
