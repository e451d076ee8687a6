/*
 * Extends BaseResult with a single int field, activePoint.
 */
package cn.lanbefen.riding.net.bean;

public class UserActiveResult extends BaseResult {

    /**
     * activePoint : 22
     */

    public int activePoint;
}
