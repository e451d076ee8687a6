/*
 * Holds a long characterId, the ints type and value, and the Strings channel and ext.
 */
package cn.lanbefen.riding.net.bean;

public class SubtractMoneyRequest   {


    public long characterId;
    public int type;
    public int value;
    public String channel;
    public String ext;

}
