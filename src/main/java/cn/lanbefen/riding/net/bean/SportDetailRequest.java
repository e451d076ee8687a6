/*
 * Holds beginDate and endDate Strings plus three ints: characterId, userId and source.
 */
package cn.lanbefen.riding.net.bean;

public class SportDetailRequest {
    public String beginDate;
    public String endDate;
    public int characterId;
    public int userId;
    public int source;

}
