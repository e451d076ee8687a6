/*
 * Holds a long characterId, a String taskCode and an int schedule.
 */
package cn.lanbefen.riding.net.bean;

public class TaskFinishRequest {
    public long characterId;
    public String taskCode;
    public int schedule;
}
