/*
 * Adds no fields; the inherited errno and errmsg report the spend outcome.
 */
package cn.lanbefen.riding.net.bean;

public class CharacterSubtractmoneyResult extends BaseResult {
}
