/*
 * Converts between step counts and calories with one linear factor scaled by height times weight,
 * and truncates each result to an int.
 */
package cn.lanbefen.riding.util;

public class SportDataUtil {

    //卡路里系数
    private static final float E = 6.07f;

    //身高，体重，步数，计算得出卡路里的数值
    public static int getCalorieValue(int height, int weight, int count) {
        return (int)(height * weight * count * E / 1000000);
    }

    //身高，体重，卡路里，计算得出步数的数值
    public static int getCountValue(int height, int weight, float calorie) {
        return (int)(calorie * 1000000 / (height * weight * E));

    }
}
