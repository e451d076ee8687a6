package cn.lanbefen.riding.net.bean;

/**
 * Request body pairing a character ID with a WeChat openid to bind them.
 */
public class WXBindRequest {

	public int characterId;  //角色ID	
	public String openid;  	 //微信openId
}
