package cn.lanbefen.riding.net.bean;

public class MapScoreBoardRequest {

/**
*地图id int
*/
public int mapId;

/**
*页数 review
*/
public int start;

/**
*长度 10
*/
public int length;

/**
 * characterId is an int here; start and length page through the board.
 */
public int characterId;

}
