/*
 * Holds a full set of character values: characterId, userId and the body and profile numbers as
 * ints, and names, usersay, headUrl and birthday as Strings. An unset int holds 0 rather than
 * being absent, while an unset String stays null, so callers cannot tell a real 0 from a skipped
 * int.
 */
package cn.lanbefen.riding.net.bean;

public class RoleUpdateRequest {
    /**
     * characterId : 1
     * height : 130
     * weight : 55
     * bodyState : 0
     * headUrl : 11
     * age : 19
     * sex : 0
     * birthday : 2017-03-01
     * headId : 33
     * figure : 22
     * whether : 44
     * userId : 1
     */

    public int characterId;
    public String name;
    public String characterName;
    public String usersay;
    public int height;
    public int weight;
    public int bodyState;
    public String headUrl;
    public int age;
    public int sex;
    public String birthday;
    public int headId;
    public int figure;
    public int whether;
    public int userId;

}
