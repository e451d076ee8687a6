/*
 * Redeem code entry: goods name and id, number, money, exchange and use times, and a use flag.
 */
package cn.lanbefen.riding.net.bean;

public class CodeItem {
	public String code;
	public String goodsName;
	public int goodsId;
	public int number;
	public int money;
	public String exchangeTime;
	public int isUse;
	public String useTime;
	
}
