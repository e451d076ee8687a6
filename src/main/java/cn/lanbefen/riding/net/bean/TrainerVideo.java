/*
 * Holds one video entry: ids and counters as ints, a float price, a list of ChallengePoint in
 * point, and two image and URL pairs. Most descriptive values are plain Strings.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class TrainerVideo {


    /**
     * id : 4
     * videoimg : ww
     * category : 3
     * coachId : 1
     * length : 3 hours 49 minutes 18 seconds
     * heart : 5
     * average : 5
     * totalmileage : 10 KM
     * calorie : 10
     * price : 23.0
     * proved : 1
     * introduce : 1
     */

    public int id;
    public String videoimg;
    public String videourl;
    public String videoimg2;
    public String videourl2;
    public String name;
    public List<ChallengePoint> point;
    /**
     * calorie, heart, average, totalmileage and length are Strings, so values written with units,
     * such as the doc example's length, stay as text and must be parsed before any arithmetic.
     */
    public String calorie;
    public String heart;
    public String average;
    public String totalmileage;
    public String length;
    public int category;
    public String priceinm;
    public float price;
    public int proved;
    public String provedtime;
    public String introduce;
    public int coachId;
    public int deviceid;
    public int size;
    public int sorting;
    public int number;
}
