/*
 * Holds a single key string beside the inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

public class MallExchageResult extends BaseResult {
	public String key;
}
