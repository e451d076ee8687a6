/*
 * History plans request; its field names use snake case, unlike most requests.
 */
package cn.lanbefen.riding.net.bean;

public class GetHistoryPlansRequest {
	public int user_id;
	public int character_id; //角色ID
}
