/*
 * Holds url_short, url_long and an int type. Unlike every other Result class beside it, it does
 * not extend BaseResult.
 */
package cn.lanbefen.riding.net.bean;

public class SinaResult {

    /**
     * url_short : http://t.cn/rWfqq4t
     * url_long : http://item.taobao.com/item.htm?spm=a230r.1.14.63
     * type : 0
     */

    public String url_short;
    public String url_long;
    public int type;
}
