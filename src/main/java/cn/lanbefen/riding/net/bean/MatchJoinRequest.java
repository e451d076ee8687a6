package cn.lanbefen.riding.net.bean;

/**
 * Same fields as MatchDetailRequest: match id, channel and long character id.
 */
public class MatchJoinRequest {

/**
*比赛id int
*/
public int matchId;

/**
*定制渠道标识 String
*/
public String channel;

/**
*玩家id long
*/
public long characterId;
}
