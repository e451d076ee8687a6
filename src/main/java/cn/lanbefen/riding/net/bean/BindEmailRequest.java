/*
 * Request pairing an email string with the int user id it binds to.
 */
package cn.lanbefen.riding.net.bean;

public class BindEmailRequest {
	public String email;
	public int userId;
}
