/*
 * Extends BaseResult with a single String field, qrurl, null until set.
 */
package cn.lanbefen.riding.net.bean;

public class ShareImageResult extends BaseResult {

    /**
     * qrurl : www.baidu.com
     */

    public String qrurl;
}
