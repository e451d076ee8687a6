/*
 * Query for one user's and character's sports data, with a day value and a begin date.
 */
package tv.lanbefen.netmodule.bean;

public class SportsDataQueryRequest {
    public int userId;	// 用户ID
    public int characterId; // 角色ID
    public int day;
    public String beginDate;
}
