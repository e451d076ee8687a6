/*
 * Extends BaseResult with two lists, dayTask and weekTask, both typed as DayTask.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class TaskGetResult extends BaseResult {
    public List<DayTask> dayTask;
    public List<DayTask> weekTask;
}
