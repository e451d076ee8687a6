package cn.lanbefen.riding.net.bean;

/**
 * Response to the unbind call; it adds no fields beyond BaseResult.
 */
public class WXDelResult extends BaseResult {

	/*
	 * { “result”:1}
	 */
}
