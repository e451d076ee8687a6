/*
 * Holds an int coachid and a String channel as public fields.
 */
package cn.lanbefen.riding.net.bean;

public class TrainerMessageRequest {
    /**
     * coachid : 1
     * channel : com.example.
     */

    public int coachid;
    public String channel;

}
