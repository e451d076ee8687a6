/*
 * Pairs a float calorie with an int totalTime as public fields.
 */
package cn.lanbefen.riding.net.bean;

public class TotalPercentRequest {
    public float calorie;
    public int totalTime;
}
