package cn.lanbefen.riding.net.bean;

/**
 * channelId here holds a board identifier, not a customised channel string.
 */
public class LyaddressRequest {

/**
*主板标识 设备windos值 String
*/
public String channelId;
}
