/*
 * Device owned by a character, with name, picture, buy and sell urls, plus lyname and lyaddress.
 */
package cn.lanbefen.riding.net.bean;

public class CharacterDevice {
	public int deviceId;
	public String deviceName;
	public String devicePicUrl;
	public String deviceBuyUrl;
	public String deviceSellUrl;
	public String lyname;
	public String lyaddress;
}
