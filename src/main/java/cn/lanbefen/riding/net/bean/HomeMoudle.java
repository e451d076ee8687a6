/*
 * Describes one home-screen entry: four image URLs for 8:4, 4:3, 1:1 and 16:9 ratios, a target
 * address, plus size, sort index and coach id; label is an int, so an absent label reads as 0
 * rather than null.
 */
package cn.lanbefen.riding.net.bean;

public class HomeMoudle {

    /**
     * 图片url,8 : 4
     */
    public String imageurl;
    /**
     * 图片url,4 : 3
     */
    public String imageurl2;
    /**
     * 图片url,1 : 1
     */
    public String imageurl3;
    /**
     * 图片url,16 : 9
     */
    public String imageurl4;
    /**
     * 地址
     */
    public String address;

    /**
     * 广告标签 null：无标签，1：热，2：新
     */
    public int label;

    /**
     * 数量
     */
    public int size;

    /**
     * 排序
     */
    public int index;

    /**
     * 教练ID
     */
    public int coachid;
}
