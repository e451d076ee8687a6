/*
 * Holds the ints coachid, recommend and deviceid, a long characterId, and the Strings channel and
 * lyaddress. The doc example leaves lyaddress empty.
 */
package cn.lanbefen.riding.net.bean;

public class TrainerVideoRequest   {

    /**
     * coachid : 1
     * channel : com.example
     * lyaddress :
     * characterId : 21
     * recommend : 0
     */

    public int coachid;
    public String channel;
    public String lyaddress;
    public long characterId;
    public int recommend;
    public int deviceid;

}
