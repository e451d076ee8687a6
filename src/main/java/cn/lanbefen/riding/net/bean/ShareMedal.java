/*
 * Holds id and typeId ints, name and conditionDesc Strings, and an array of Condition.
 */
package cn.lanbefen.riding.net.bean;

public class ShareMedal {
    public int id;
    public int typeId;
    public String name;
    public String conditionDesc;
    public Condition[] conditions;
}
