/*
 * Password recovery request carrying an email address and a username.
 */
package cn.lanbefen.riding.net.bean;

public class FindPwdRequest {
	public String emailAddr;
	public String username;
}
