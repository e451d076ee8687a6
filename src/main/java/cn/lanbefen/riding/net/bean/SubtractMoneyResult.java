/*
 * Declares no fields, so it adds nothing to BaseResult.
 */
package cn.lanbefen.riding.net.bean;

public class SubtractMoneyResult  extends BaseResult{
}
