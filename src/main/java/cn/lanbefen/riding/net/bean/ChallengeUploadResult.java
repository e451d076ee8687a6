/*
 * Adds no fields; the inherited errno and errmsg report the upload outcome.
 */
package cn.lanbefen.riding.net.bean;

public class ChallengeUploadResult extends BaseResult {
}
