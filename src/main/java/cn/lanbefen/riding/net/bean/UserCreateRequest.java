/*
 * Holds five String fields (channel, username, password, mac and email), each null until set.
 */
package cn.lanbefen.riding.net.bean;

public class UserCreateRequest   {

    /**
     * channel : com.example.
     */

    public String channel;
    public String username;
    public String password;
    public String mac;
    public String email;
}
