package cn.lanbefen.riding.net.bean;

/**
 * Same matchId, channel and characterId fields as MatchJoinRequest.
 */
public class MatchDetailRequest {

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
