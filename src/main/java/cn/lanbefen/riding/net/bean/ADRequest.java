/*
 * Advertisement request fields; indexid is a boxed Integer, so it may be null.
 */
package cn.lanbefen.riding.net.bean;

/**
 * 广告相关请求参数
 */
public class ADRequest {
	public String channel;
	public long characterId;
	public String lyaddress;
	public Integer indexid;//广告的位置id
}
