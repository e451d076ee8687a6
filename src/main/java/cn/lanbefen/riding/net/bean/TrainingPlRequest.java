/*
 * Holds a single String channelid, the same shape as TrainingPlanRequest.
 */
package cn.lanbefen.riding.net.bean;

public class TrainingPlRequest {
    /**
     * channelid : com.example.
     */

    public String channelid;
}
