package cn.lanbefen.riding.net.bean;

/**
 * Note the lower-case deviceid here, against deviceId in the match requests.
 */
public class JdgrabRequest {

/**
*管控类型 int
*/
public int state;

/**
*设备类型 int
*/
public int deviceid;

/**
*定制接口 String
*/
public String channelId;
}
