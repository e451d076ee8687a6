/*
 * Mutable data holder for a character and its user account, kept in public fields, with a toString
 * that prints every field on one line.
 */
package cn.lanbefen.widget.bean;

public class Role {
	/** 是否登陆 */
	public int userlogin;
	/** 人物表登陆ID */
	public int characterId;
	/** 人物登陆名 */
	public String characterName;
	/** 身高 */
	public int height;
	/** 体重 */
	public int weight;
	/** 年龄 */
	public int age;
	/** 性别 */
	public int sex;
	/** 头像ID */
	public int headId;
	/** 生日 */
	public String birthday;
	/** 说说 */
	public String usersay;
	/** 人物创建时间 */
	public String createtime;
	/** 身材 */
	public int figure;
	public int whether;
	/** 绑定 */
	public int bind;
	/** 用户登陆名 */
	public String name;
	/** 活跃度点数 */
	public int activePoint;
	/** 连续登陆天数 */
	public int logindays;
	/** 绑定的用户ID */
	public int bindUserId;
	/** 绑定的人物ID */
	public int bindCharacterId;
	/** 用户ID */
	public int userId;
	/** 头像 */
	public String headUrl;

	/**
	 * A float value with no other use in this class than being printed by toString.
	 */
	public float dataValue;

	@Override
	public String toString() {
		// String fields are wrapped in single quotes, and null ones print as the text null through
		// string concatenation.
		return "Role{" +
				"userlogin=" + userlogin +
				", characterId=" + characterId +
				", characterName='" + characterName + '\'' +
				", height=" + height +
				", weight=" + weight +
				", age=" + age +
				", sex=" + sex +
				", headId=" + headId +
				", birthday='" + birthday + '\'' +
				", usersay='" + usersay + '\'' +
				", createtime='" + createtime + '\'' +
				", figure=" + figure +
				", whether=" + whether +
				", bind=" + bind +
				", name='" + name + '\'' +
				", activePoint=" + activePoint +
				", logindays=" + logindays +
				", bindUserId=" + bindUserId +
				", bindCharacterId=" + bindCharacterId +
				", userId=" + userId +
				", headUrl='" + headUrl + '\'' +
				", dataValue=" + dataValue +
				'}';
	}
}
