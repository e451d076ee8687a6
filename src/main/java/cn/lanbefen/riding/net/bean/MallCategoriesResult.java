/*
 * Holds the MallCategory list beside the inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MallCategoriesResult extends BaseResult {
	/**
	 * 分类列表
	 */
	public List<MallCategory> categories;
}
