/*
 * Carries a single channel id string, the only request field.
 */
package cn.lanbefen.riding.net.bean;

public class LoadingRequest {

    /**
     * 定制接口id String
     */
    public String channelid;
}
