/*
 * Splits home entries into a main-screen list and a carousel ads list.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class HomeMoudleResult {
    /**
     * 主界面
     */
    public List<HomeMoudle> main;
    /**
     * 广告，轮播
     */
    public List<HomeMoudle> ads;

}
