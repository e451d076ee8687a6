/*
 * Update-check reply: version code and name, download URL, a note, file size and MD5 checksum.
 */
package tv.lanbefen.netmodule.bean;

public class CheckUpdateResult extends BaseResult {
	public int versionCode;
	public String versionName;
	public String url;
	public String comment;
	public int fileSize;
	public String md5Sum;
}
