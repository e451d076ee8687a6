/*
 * Holds the values for a new character: characterName as a String and eight ints, height through
 * userId. Each int reads 0 and the name reads null until assigned.
 */
package cn.lanbefen.riding.net.bean;

public class RoleCreatRequest {
    /**
     * height : 120
     * weight : 50
     * age : 18
     * sex : 0
     * headId : 1
     * figure : 2
     * whether : 0
     * userId : 1
     */

    public String characterName;
    public int height;
    public int weight;
    public int age;
    public int sex;
    public int headId;
    public int figure;
    public int whether;
    public int userId;

}
