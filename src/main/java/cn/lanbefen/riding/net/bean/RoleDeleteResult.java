/*
 * Declares no fields, so it carries only what BaseResult declares.
 */
package cn.lanbefen.riding.net.bean;

public class RoleDeleteResult extends BaseResult {}
