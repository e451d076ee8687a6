/*
 * Values sent to change one character, identified by userId and characterId. The profile fields
 * mirror those in Role.
 */
package tv.lanbefen.netmodule.bean;

public class RoleUpdateRequest {
	public int userId;
	public int characterId;
    public String characterName;
    public String name;
    public int sex;
    public String birthday;
    public int age;
    public int height;
    public int weight;
    public int headId;
    public String usersay;
}
