package cn.lanbefen.riding.net.bean;

/**
 * The calorie range is two ints; nothing here checks that start stays at or below end.
 */
public class SportType {
    public int id;//int描述
    public String name;//名称
    public String description;//描述
    public int calorieStart;//卡路里开始值
    public int calorieEnd;//卡路里结束值
    public String[] remindTimes;//提醒时间
}
