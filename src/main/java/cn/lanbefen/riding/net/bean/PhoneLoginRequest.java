package cn.lanbefen.riding.net.bean;

/**
 * The email field holds the phone number described below; password is a String.
 */
public class PhoneLoginRequest {

/**
*手机号 String
*/
public String email;

/**
*密码 String
*/
public String password;

}
