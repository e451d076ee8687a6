/*
 * Empty type with no fields and no BaseResult parent.
 */
package cn.lanbefen.riding.net.bean;

public class CoachVideourlResult {
}
