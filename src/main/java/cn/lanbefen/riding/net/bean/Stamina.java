/*
 * Holds a long characterId, the ints deviceId and level, and time as a String.
 */
package cn.lanbefen.riding.net.bean;

public class Stamina {
    public long characterId;
    public int deviceId;
    public int level;
    public String time;
    
}
