package cn.lanbefen.riding.net.bean;

/**
 * One address entry with its device model, names and vendor logo.
 */
public class Lyaddress {
	/**
	 * 地址
	 */
	public String address;

	/**
	 * id
	 */
	public int id;

	/**
	 * 型号
	 */
	public String model;

	/**
	 * 终端名称
	 */
	public String name;

	/**
	 * 设备名称
	 */
	public String devicename;

	/**
	 * 终端名称
	 */
	public String terminalname;

	/**
	 * 供应商logo地址
	 */
	public String vendorlogo;

	/**
	 * 供应商名称
	 */
	public String vendors;

}
