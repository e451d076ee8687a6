/*
 * Extends BaseResult with signDays, a plain int count, and two lists: days of Day objects and
 * milestone of Milestone objects. The doc example shows three day entries, each with a date and a
 * state, and six milestone entries, each with days, point and rule.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class UserSignDataResult  extends BaseResult{

    /**
     * signDays : 1
     * days : [{"date":"2017-04-10","state":0},{"date":"2017-04-09","state":0},{"date":"2017-04-08","state":0}]
     * milestone : [{"days":3,"point":50,"rule":1},{"days":5,"point":50,"rule":1},{"days":10,"point":50,"rule":0},{"days":15,"point":50,"rule":0},{"days":20,"point":50,"rule":0},{"days":30,"point":50,"rule":0}]
     */

    public int signDays;
    public List<Day> days;
    public List<Milestone> milestone;

}
