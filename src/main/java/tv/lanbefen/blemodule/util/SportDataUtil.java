/*
 * Static calorie estimates per exercise type, each scaled by Contans.ONLINEROLE_HEIGHT times
 * ONLINEROLE_WEIGHT; most return text through df1.
 */
package tv.lanbefen.blemodule.util;

import java.text.DecimalFormat;

import tv.lanbefen.blemodule.Contans;

public class SportDataUtil {

    /**
     * "###.#" prints no grouping and at most one fraction digit, and drops a trailing zero, so 3.0
     * becomes "3".
     */
    private static DecimalFormat df1 = new DecimalFormat("###.#");

    /**
     * Uses String.valueOf, so the float prints unrounded. Incline scales the result twice, the
     * second time through (incline - 8) / 100 + 1, which is 1 at incline 8.
     */
    public static String getRunCalorieValue(int speed, float incline, float mspeed) {


        return String.valueOf(Contans.ONLINEROLE_HEIGHT * Contans.ONLINEROLE_WEIGHT * incline * speed / 3600 * ((incline - 8) / 100 + 1) * 66 / 10000 * (mspeed / 100 + 1));

    }

    /**
     * time / 100 is integer division: a time of 150 gives a factor of 2, and 99 gives 1.
     */
    public static String getRideCalorieValue(int resistance, float speed, int time) {
        double a = Contans.ONLINEROLE_HEIGHT * Contans.ONLINEROLE_WEIGHT * speed * resistance / 3600 * 28.4 / 10000 * (time / 100 + 1);

        return df1.format(a);
    }

    public static String getEMCalorieValue(int loadingTime, float speed) {
        double a = Contans.ONLINEROLE_HEIGHT * Contans.ONLINEROLE_WEIGHT * speed * loadingTime / 3600 * 28.4 / 10000;

        return df1.format(a);
    }

    //跳绳
    public static String getJumpCalorieValue(int count) {
        double a = Contans.ONLINEROLE_HEIGHT * Contans.ONLINEROLE_WEIGHT * count * 12.07 / 1000000;

        return df1.format(a);
    }

    //摇摆
    public static String getShakeCalorieValue(int count) {
        double a = Contans.ONLINEROLE_HEIGHT * Contans.ONLINEROLE_WEIGHT * count * 29f / 1000000;

        return df1.format(a);
    }

    //腹肌
    public static String getABCalorieValue(int count) {
        double a = Contans.ONLINEROLE_HEIGHT * Contans.ONLINEROLE_WEIGHT * count * 15.07 / 1000000;

        return df1.format(a);
    }

    /**
     * height * weight * count is int arithmetic and wraps on overflow. Example: 170, 60, 100 gives
     * 1,020,000 × 6.07 / 1,000,000 ≈ 6.19, truncated to 6.
     */
    public static int getCalorieValue(int height, int weight, int count) {

        return (int) (height * weight * count * 6.07f / 1000000);

    }
}
