/*
 * Has the same four fields as Task plus the ints isFinish and mapTaskId.
 */
package cn.lanbefen.riding.net.bean;

public class Tasks {
    public int isFinish;
    public int mapTaskId;
    public String taskName;
    public int taskType;
    public String value;
    public String symbol;
}
