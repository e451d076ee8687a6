/*
 * Holds a single String field, channelid, which is null until assigned.
 */
package cn.lanbefen.riding.net.bean;

public class TrainingPlanRequest {

    /**
     * channelid : 3
     */

    public String channelid;
}
