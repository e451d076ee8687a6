/*
 * Adds no fields; a join reply carries only BaseResult data.
 */
package cn.lanbefen.riding.net.bean;

public class MatchJoinResult extends BaseResult{
}
