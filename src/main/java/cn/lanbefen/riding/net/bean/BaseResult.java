package cn.lanbefen.riding.net.bean;

/**
 * Every result type that extends this class inherits errno and errmsg.
 */
public class BaseResult {
	/**
	 * Check errno first; payload fields are only meaningful when it is 0.
	 */
	public int errno;//错误代码，0 为没错误
	public String errmsg;//错误信息，"ok" 为没错误，错误时为提示词，可以展示给客户
}
