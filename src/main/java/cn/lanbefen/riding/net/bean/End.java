package cn.lanbefen.riding.net.bean;

/**
 * A map's end point, like Start: egps is the longitude, egps1 the latitude, both Strings.
 */
public class End {
    public String egps;
    public String egps1;
}
