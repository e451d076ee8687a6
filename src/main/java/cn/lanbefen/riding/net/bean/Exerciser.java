/*
 * Holds a single public int device id and no other fields.
 */
package cn.lanbefen.riding.net.bean;

public class Exerciser {
	public int deviceId;
}
