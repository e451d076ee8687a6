/*
 * Holds one ranking row: characterId and ranking as ints, headImg and name as Strings, and calorie
 * as a float.
 */
package cn.lanbefen.riding.net.bean;

public class ScoreBoard {
    /**
     * characterId : 1
     * headImg : 6
     * ranking : 1
     * calorie : 21111
     */

    public int characterId;
    public String headImg;
    public String name;
    public int ranking;
    public float calorie;
}
