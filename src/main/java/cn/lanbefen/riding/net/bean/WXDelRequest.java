package cn.lanbefen.riding.net.bean;

/**
 * Request body naming the WeChat openid whose binding is removed.
 */
public class WXDelRequest {

	  public String openid; //绑定的微信openid
}
