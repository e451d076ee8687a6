/*
 * Keeps a static map of Role objects keyed by integer, shared across the process, and builds a
 * default guest Role with fixed profile values.
 */
package cn.lanbefen.widget.utils;

import android.content.Context;

import cn.lanbefen.widget.bean.Role;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一的角色管理类
 */
public class UserUtil {
    public static Map<Integer, Role> users = new HashMap<Integer, Role>();

    private Context context;

    public Role getTourist(){
        // A new Role is built on each call, so changing one guest does not affect another.
        Role role = new Role();
        role.characterName = "游客";
        role.birthday = "";
        role.sex = 1;
        role.bind = 0;
        role.bindUserId = 0;
        role.bindCharacterId = 0;
        role.activePoint = 0;
        role.logindays = 0;
        role.age = 30;
        role.height = 175;
        role.weight = 75;

        role.userlogin = 114;
        role.name = "";
        role.headId =0;
        role.characterId = -1;
        role.createtime = "";

        return  role;
    }

}
