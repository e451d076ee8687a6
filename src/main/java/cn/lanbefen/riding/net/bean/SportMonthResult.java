/*
 * Extends BaseResult with data, a list of SportMonthDetail rows.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SportMonthResult extends BaseResult {
    public List<SportMonthDetail> data;
}
