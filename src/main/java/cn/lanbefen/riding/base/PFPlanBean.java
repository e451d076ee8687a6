/*
 * Carries plan data as public fields: a plan string, run and ride speeds, four integers em1 to em4
 * and an integer plan.
 */
package cn.lanbefen.riding.base;

public class PFPlanBean {
    public String plan;
    public float runSpeed;
    public float rideSpeed;
    public int em1;
    public int em2;
    public int em3;
    public int em4;
    public int intPlan;

}
