/*
 * Adds no fields; the inherited errno and errmsg report the bind outcome.
 */
package cn.lanbefen.riding.net.bean;

public class BindPushResult extends BaseResult {
}
