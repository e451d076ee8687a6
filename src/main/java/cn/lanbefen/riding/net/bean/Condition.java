/*
 * Condition of three ints: a metadata id, an operation code and a value.
 */
package cn.lanbefen.riding.net.bean;

public class Condition {
	public int metaDataId;
	public int operation;
	public int value;
}
