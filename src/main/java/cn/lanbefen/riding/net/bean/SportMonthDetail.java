/*
 * Holds one month's sport totals. All seven fields carry ORMLite @DatabaseField, so each maps to a
 * column. Only calorie is a float; totalmileage and averagespeed are ints, so a fractional value
 * such as 21.5 cannot be held there.
 */
package cn.lanbefen.riding.net.bean;

import com.j256.ormlite.field.DatabaseField;

public class SportMonthDetail {

    /**
     * month : 3
     * totalmileage : 21
     * calorie : 100
     * frequency : 2
     * year : 2017
     * averagespeed : 321
     * totalTime : 432
     */

    @DatabaseField
    public int month;
    @DatabaseField
    public int totalmileage;
    @DatabaseField
    public float calorie;
    @DatabaseField
    public int frequency;
    @DatabaseField
    public int year;
    @DatabaseField
    public int averagespeed;
    @DatabaseField
    public int totalTime;

}
