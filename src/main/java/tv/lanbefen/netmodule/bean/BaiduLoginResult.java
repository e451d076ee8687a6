/*
 * Login reply adding a user id, email, one character and a medal array to the base result.
 */
package tv.lanbefen.netmodule.bean;

public class BaiduLoginResult extends BaseResult{

    public int userId;
    public String email;
    public Role character;
    public Medal[] medals;
}
