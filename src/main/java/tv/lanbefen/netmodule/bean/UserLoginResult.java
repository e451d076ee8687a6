/*
 * Phone login reply: user id, email, password, login count, one character and a list of medals.
 */
package tv.lanbefen.netmodule.bean;

import java.util.List;

public class UserLoginResult extends BaseResult{

    public int userId;
    public String email;
    public String password;
    public int loginCounts;
    public Role character;
    public List<Medal> medals;
}
