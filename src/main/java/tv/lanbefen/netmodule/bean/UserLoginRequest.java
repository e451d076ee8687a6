/*
 * Email and password credentials for a phone login request.
 */
package tv.lanbefen.netmodule.bean;

public class UserLoginRequest {
    public String email;
    public String password;
}
