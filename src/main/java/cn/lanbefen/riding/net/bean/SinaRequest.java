/*
 * Holds two String fields, url_long and source, each null until assigned.
 */
package cn.lanbefen.riding.net.bean;

public class SinaRequest {

    /**
     * url_long : 4
     * source : 11111
     */

    public String url_long;
    public String source;
}
