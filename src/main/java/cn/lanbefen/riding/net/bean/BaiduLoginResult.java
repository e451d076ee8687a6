/*
 * Login reply: token, login time, user id, email, a Role, a Medal array and sign.
 */
package cn.lanbefen.riding.net.bean;

public class BaiduLoginResult extends BaseResult {
	public String token;
	public long logintime;
	public int userId;
	public String email;
	public Role character;
	public Medal[] medals;
	public int sign;
}
