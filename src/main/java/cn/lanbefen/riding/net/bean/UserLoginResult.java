/*
 * Extends BaseResult with a nested Role in character, an int userId, a String email and a list of
 * Medal objects. The doc example shows only medals and userId, so character and email stay null
 * when those keys are absent.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class UserLoginResult extends BaseResult {

    /**
     * medals : [{"id":4,"image":"45","name":"w","desc":"r","conditionDesc":"q","conditions":1},{"id":3,"image":"45","name":"w","desc":"r","conditionDesc":"q","conditions":1}]
     * userId : 1
     */

    public Role character;
    public int userId;
    public String email;
    public List<Medal> medals;

}
