/*
 * Carries a single channel id string as its only parameter.
 */
package cn.lanbefen.riding.net.bean;

public class HomeMoudleRequest {

/**
*定制接口id String
*/
public String channelid;
}
