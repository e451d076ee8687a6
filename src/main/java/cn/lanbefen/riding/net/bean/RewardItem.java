package cn.lanbefen.riding.net.bean;

/**
 * itemType picks a score or an item; rewardType codes run from 1 to 6.
 */
public class RewardItem {

/**
*1：分数 2：物品
*/
public int itemType;

/**
*级别
*/
public int level;

/**
*物品url
*/
public String itemUrl;

/**
*1：金币 2：精力 3：精灵蛋 4：卡片 5：勋章 6：称号
*/
public int rewardType;

/**
*分数 货币数
*/
public int score;

/**
*数量
*/
public int num;

/**
*物品图片
*/
public String itemImage;

/**
*奖品名称
*/
public String rewardName;

/**
*奖品描述
*/
public String rewardIntro;

/**
*物品名称
*/
public String itemName;
}
