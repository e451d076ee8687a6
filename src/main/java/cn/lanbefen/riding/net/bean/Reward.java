package cn.lanbefen.riding.net.bean;

/**
 * itemType codes run from 1 to 3; time is a String.
 */
public class Reward {

/**
*url
*/
public String url;

/**
*图片url
*/
public String image;

/**
*等级
*/
public int level;

/**
*来源id
*/
public int sourceId;

/**
*来源类型
*/
public int sourceType;

/**
*物品类型（1.勋章，2.音浪币，3.游币），来源不为成就图片类型则没有改字段
*/
public int itemType;

/**
*物品类型名称
*/
public String itemName;

/**
*时间 创建为获得时间
*/
public String time;
}
