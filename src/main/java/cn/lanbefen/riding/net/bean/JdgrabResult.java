/*
 * Holds a list of Product rows beside the inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class JdgrabResult extends BaseResult{

/**
*商品数据集合 商品数据
*/
public List<Product> rows;
}
