/*
 * Holds taskName, an int taskType, and value and symbol as Strings.
 */
package cn.lanbefen.riding.net.bean;

public class Task {
    public String taskName;
    public int taskType;
    public String value;
    public String symbol;
}
