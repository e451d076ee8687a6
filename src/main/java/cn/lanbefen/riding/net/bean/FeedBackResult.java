/*
 * Adds no fields; the inherited errno and errmsg report the feedback outcome.
 */
package cn.lanbefen.riding.net.bean;

public class FeedBackResult extends BaseResult {
}
