/*
 * Pairs a phone user id with a TV character id; bindUserToTV sends it as JSON.
 */
package tv.lanbefen.netmodule.bean;

public class BindUserRequest {
	public String phoneUserId;
	public String tvCharacterId;
}
