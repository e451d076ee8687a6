/*
 * Holds a list of Lyaddress entries beside inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class LyaddressResult extends BaseResult{

/**
*调换信息 调换的地址
*/
public List<Lyaddress> address;
}
