/*
 * Numeric base parameters of a device: limits for resistance, speed and incline, plus unit.
 */
package tv.lanbefen.blemodule.bean;

public class DataParsingBean1 {
    public int damp;
    public int unit;
    public int slope;
    public int maxDamp;
    public float minspeed;
    public float maxspeed;
    public int maxincline;


}
