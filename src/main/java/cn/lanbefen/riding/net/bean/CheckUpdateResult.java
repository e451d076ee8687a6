/*
 * Update check reply: target version name and code, file size, MD5 sum, download url, comment and
 * a mandatory flag.
 */
package cn.lanbefen.riding.net.bean;

public class CheckUpdateResult extends BaseResult {
	public int fileSize;
	public String versionName;
	public int versionCode;
	public String md5Sum;
	public String url;
	public String comment;
	/**
	 * 0不强制（默认）,1强制
	 */
	public int mandatoryupdate; //强制升级标示
}
