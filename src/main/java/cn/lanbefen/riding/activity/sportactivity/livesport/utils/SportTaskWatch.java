/*
 * Callback interface for task events: a task succeeded, a task failed, or a task should be shown.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.utils;

public  interface  SportTaskWatch {
       void taskSuccess();
       void taskFail();
       void showTask();


}
