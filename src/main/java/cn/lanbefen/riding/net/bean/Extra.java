/*
 * Key and value string pair for one metadata entry.
 */
package cn.lanbefen.riding.net.bean;

public class Extra {
	public String metaKey;
	public String metaValue;
}
