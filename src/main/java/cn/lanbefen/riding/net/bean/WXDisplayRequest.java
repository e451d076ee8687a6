package cn.lanbefen.riding.net.bean;

/**
 * Request body carrying the WeChat openid whose binding status is queried.
 */
public class WXDisplayRequest {
	
	    public String openid;//微信openId
}
