/*
 * Holds a list of ProductRow entries beside inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MallProductListResult extends BaseResult {
	public List<ProductRow> rows;
}
