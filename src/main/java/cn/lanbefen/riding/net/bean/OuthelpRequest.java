package cn.lanbefen.riding.net.bean;

/**
 * characterid and userlid keep their exact spelling; all three fields are ints.
 */
public class OuthelpRequest {

/**
*玩家id Int
*/
public int characterid;

/**
*用户id Int
*/
public int userlid;

/**
*排名索引 Int
*/
public int index;
}
