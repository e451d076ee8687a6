package cn.lanbefen.riding.net.bean;

/**
 * One entry of UserSignDataResult.days, e.g. {"date":"2017-04-10","state":0}.
 */
public class Day {
    public String date;
    public int state;
}
