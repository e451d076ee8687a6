package tv.lanbefen.blemodule.util;

/**
 * 
* @ClassName: DataCache  
* @Description: 数据缓存
*
 */
public class DataCache {
	
	/**
	 * 用户信息
	 */
	public static String userinfo = null;

}
