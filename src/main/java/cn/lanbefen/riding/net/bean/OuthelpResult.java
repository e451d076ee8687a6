package cn.lanbefen.riding.net.bean;

/**
 * Not a BaseResult subclass; it carries only two int counters.
 */
public class OuthelpResult {

/**
*积极点 Int
*/
public int activePoint;

/**
*总登陆天数 Int
*/
public int logindays;
}
