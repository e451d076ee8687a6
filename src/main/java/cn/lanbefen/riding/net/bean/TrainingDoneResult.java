/*
 * Extends BaseResult with one float, done, so fractional values such as 44.21 fit.
 */
package cn.lanbefen.riding.net.bean;

public class TrainingDoneResult extends BaseResult{
    /**
     * done : 44.21
     */

    public float done;
}
