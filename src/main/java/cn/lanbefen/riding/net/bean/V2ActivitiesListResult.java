/*
 * Extends BaseResult with data, a list of V2ActivitiesListItem entries.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class V2ActivitiesListResult  extends  BaseResult{

    public List<V2ActivitiesListItem> data;
}
