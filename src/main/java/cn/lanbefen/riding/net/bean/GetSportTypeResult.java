/*
 * Carries an array of SportType entries beside the inherited BaseResult fields.
 */
package cn.lanbefen.riding.net.bean;

public class GetSportTypeResult extends BaseResult {
	public SportType[] types;
}
