/*
 * Holds public user fields preset to fixed default values, with openid and unionid as empty
 * strings.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

public class User {
    public String characterName = "酱油";
    public String userId = "85609";
    public String headUrl =
            "http://img.example/image/user_photo1.png";
    public String openid = "";
    public String unionid = "";
}
