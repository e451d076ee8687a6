/*
 * Holds one character profile as public fields: ints for values such as height, weight, age and
 * sex, Strings for text such as birthday and createtime, and a float dataValue. Unset ints read 0
 * and unset Strings read null. toString joins the fields it names into one line.
 */
package cn.lanbefen.riding.net.bean;

public class Role {
    public int userlogin;
    public int characterId;
    public String characterName;
    public int height;
    public int weight;
    public int age;
    public int sex;
    public int headId;
    public int bodyState;
    public String birthday;
    public String usersay;
    public String createtime;
    public int figure;
    public int whether;
    public int bind;
    public String name;
    public int activePoint;
    public int logindays;
    public int bindUserId;
    public int bindCharacterId;
    public int userId;
    public String headUrl;
    public float dataValue;
    public String wx_id;
    public int isSign;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are printed bare. A null String
        // prints as null inside the quotes, so a Role with characterId 4 and no name gives
        // characterId=4, characterName='null'.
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
