/*
 * Extends BaseResult with medals, an array of Medal objects rather than a list.
 */
package cn.lanbefen.riding.net.bean;

public class ShareSuccessResult extends BaseResult {
    public Medal[] medals;
}
