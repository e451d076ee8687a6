/*
 * Extends BaseResult with two ints, timeOverPercent and calorieOverPercent, so neither can hold a
 * fraction.
 */
package cn.lanbefen.riding.net.bean;

public class TotalPercentResult extends BaseResult{

    /**
     * timeOverPercent : 2
     * calorieOverPercent : 2
     */

    public int timeOverPercent;
    public int calorieOverPercent;
}
