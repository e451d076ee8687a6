/*
 * Holds a list of LoadingBean entries beside inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class LoadingResult extends BaseResult {
    public List<LoadingBean> loading;
}
