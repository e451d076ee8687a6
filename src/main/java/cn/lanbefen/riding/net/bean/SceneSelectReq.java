/*
 * Holds a single String field, channel, which is null until assigned.
 */
package cn.lanbefen.riding.net.bean;

public class SceneSelectReq {

    /**
     * channel : com.example.
     */

    public String channel;
}
