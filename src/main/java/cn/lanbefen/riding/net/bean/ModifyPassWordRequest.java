package cn.lanbefen.riding.net.bean;

/**
 * userId is an int here but a long in LoginResult.
 */
public class ModifyPassWordRequest {

/**
*旧密码 String
*/
public String oldPassword;

/**
*新密码 String
*/
public String newPassword;

/**
*用户ID数字ID int
*/
public int userId;
}
