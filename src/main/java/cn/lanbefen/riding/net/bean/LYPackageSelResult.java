package cn.lanbefen.riding.net.bean;

/**
 * Version number and size arrive as Strings, so compare or parse them explicitly.
 */
public class LYPackageSelResult extends BaseResult{

/**
*更新包id int
*/
public int id;

/**
 * 更新包名称
 */
public String name;

/**
 * 管控类型
 */
public int state;

/**
 * 型号
 */
public String model;

/**
 * 版本名
 */
public String vname;

/**
 * 版本号
 */
public String vnumber;

/**
 * 文件大小
 */
public String size;

/**
 * 更新ison配置表Url
 */
public String url;

/**
 * 更新方式
 */
public int update;

}
