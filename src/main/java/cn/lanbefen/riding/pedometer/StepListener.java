/*
 * Callback contract with two no-argument, no-result notifications; implementers decide what each
 * one does.
 */
package cn.lanbefen.riding.pedometer;

public interface StepListener {
    public void onStep();
    public void passValue();
}
