/*
 * Holds username, password and email as Strings, each null until set.
 */
package cn.lanbefen.riding.net.bean;

public class UserLoginRequest {

    public String username;
    public String password;
    public String email;
}
