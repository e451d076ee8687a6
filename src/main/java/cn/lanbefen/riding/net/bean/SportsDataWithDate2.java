/*
 * Groups a list of SportsData2 under one date String, in the same shape as SportsDataWithDate.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SportsDataWithDate2 {
    public String date;
    public List<SportsData2> sportData;
}
