/*
 * Groups a list of SportsData under one date String.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SportsDataWithDate {
    public String date;
    public List<SportsData> sportData;
}
