/*
 * Extends BaseResult with data, a list of SportDetail records.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SportDetailResult extends BaseResult {
    public List<SportDetail> data;
}
