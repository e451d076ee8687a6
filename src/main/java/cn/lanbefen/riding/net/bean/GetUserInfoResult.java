/*
 * Holds metadata-id and string-value pairs; UserInfo is a non-static inner class.
 */
package cn.lanbefen.riding.net.bean;

public class GetUserInfoResult extends BaseResult {
	public UserInfo[] result;

	public class UserInfo {
		public int metaDataId;
		public String value;
	}
}
