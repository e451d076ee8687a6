/*
 * Extends BaseResult with flat fields (an int id, purl, urlname and date Strings, and the ints
 * length, x and y) plus results. results is a list of ChallengePoint objects, matching the array
 * of objects in the doc example.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class TrainingModeResult extends BaseResult {

    /**
     * id : 1
     * purl : www.baidu.com
     * urlname : 111111111
     * date : 2017-04-23 08:00:00
     * x : 100
     * y : 120
     * results : [{"info":"222222222222222","distance":"11","exergy":"777777777","name":"4444"}]
     */

    public int id;
    public String purl;
    public String urlname;
    public String date;
    public int length;
    public int x;
    public int y;
    public List<ChallengePoint> results;
}
