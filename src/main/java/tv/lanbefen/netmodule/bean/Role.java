/*
 * A riding character's profile: name and characterName, sex, age, height, weight, head id,
 * birthday, saying, and creation time as an int.
 */
package tv.lanbefen.netmodule.bean;

public class Role {
	public int characterId; 
	public String name;
	public int sex;
	public int age;
	public int height;
	public int weight;
	public int headId;
	public int userlogin;
	public int createtime;
    public String characterName;
    public String birthday;
    public String usersay;
}
