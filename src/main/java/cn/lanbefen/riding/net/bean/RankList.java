/*
 * One ranking entry: position, avatar, name, player id, kcal and vendor logo.
 */
package cn.lanbefen.riding.net.bean;

public class RankList {
	public int ranking;
	public String headImg;
	public String username;
	public long characterId;
	public float kcal;
	/**
	 * 供应商logo
	 */
	public String vendorLogo;
}
