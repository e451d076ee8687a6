package cn.lanbefen.riding.net.bean;

/**
 * Summary row; numbers is the entrant cap, unlike Match.numbers.
 */
public class MatchList {

/**
*Id int
*/
public int id;

/**
*赛事名称 String
*/
public String name;

/**
*参赛人数 int
*/
public int joined;

/**
*参赛状态 0未参赛赛，1已参赛 int
*/
public int status;

/**
*天数 int
*/
public int days;

/**
*玩家进度% int
*/
public int progress;

/**
*参赛人数最大人数 int
*/
public int numbers;

/**
*赛事列表图片 String
*/
public String listImage;
}
