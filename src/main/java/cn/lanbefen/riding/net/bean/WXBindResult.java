package cn.lanbefen.riding.net.bean;

/**
 * Response to the bind call; it adds no fields beyond BaseResult.
 */
public class WXBindResult extends BaseResult {
	
	/*
	 * { “result”:1}
	 */
}
