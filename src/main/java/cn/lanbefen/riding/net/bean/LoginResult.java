/*
 * Holds a long user id and a list of Role entries beside BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class LoginResult extends BaseResult {
	public long userId;
	public List<Role> characters;
}
