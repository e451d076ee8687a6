/*
 * Adds no fields of its own; only BaseResult data is held.
 */
package cn.lanbefen.riding.net.bean;

public class MatchUpdateLyaddrResult extends BaseResult{
}
