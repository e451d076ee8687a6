/*
 * Game catalogue entry: name, index, picture, id, download url, package, version name and code,
 * and mainFile.
 */
package cn.lanbefen.riding.net.bean;

public class Game {
	public String gameName;
	public int index;
	public String gamePicUrl;
	public int gameId;
	public String gameDownLoadUrl;
	public String packageName;
	public String versionName;
	public int versionCode;
	public String mainFile;
}
