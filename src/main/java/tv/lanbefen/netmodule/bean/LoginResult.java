/*
 * Device login reply: a user id and the list of characters under it.
 */
package tv.lanbefen.netmodule.bean;

import java.util.List;

public class LoginResult extends BaseResult {
    public int userId;
    public List<Role> characters;
}
