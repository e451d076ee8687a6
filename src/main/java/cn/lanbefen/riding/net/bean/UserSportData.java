/*
 * Holds the Strings headImg and name, a float doneRange and an int characterId.
 */
package cn.lanbefen.riding.net.bean;

public class UserSportData {


    /**
     * headImg : 6
     * doneRange : 66
     * characterId : 1
     */

    public String headImg;
    public float doneRange;
    public int characterId;
    public String name;
}
