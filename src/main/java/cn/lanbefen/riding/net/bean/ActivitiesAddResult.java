/*
 * Adds no fields; callers read only the inherited errno and errmsg status.
 */
package cn.lanbefen.riding.net.bean;

public class ActivitiesAddResult extends BaseResult {
}
