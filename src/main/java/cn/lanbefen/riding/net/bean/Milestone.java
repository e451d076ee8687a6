package cn.lanbefen.riding.net.bean;

/**
 * needDays and score are ints; rewardType picks image or text content.
 */
public class Milestone {

/**
*奖励类型（1为图片链接2为文字）
*/
public int rewardType;

/**
*奖励内容
*/
public String item;

/**
*图片链接
*/
public String image;

/**
*里程碑所需天数
*/
public int needDays;

/**
*运动得分
*/
public int score;


}
