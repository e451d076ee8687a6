/*
 * Reply whose data list holds Role objects beside the status fields.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class FriendListResult extends BaseResult {
	public List<Role> data;
}
