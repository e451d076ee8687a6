/*
 * Holds three String fields, sgps1, sgps and sname, and no other state.
 */
package cn.lanbefen.riding.net.bean;

public class Start {
    public String sgps1;
    public String sgps;
    public String sname;
}
