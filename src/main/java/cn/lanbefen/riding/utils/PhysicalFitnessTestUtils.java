/*
 * Maps a body mass index to one of three training plans and grades timed or counted test results
 * into levels 1 to 9 per device. judgePlan fills a PFPlanBean whose intPlan of 1, 2 or 3 matches
 * the plan codes the grading methods take. Each grading method picks a device case, then the
 * plan's band (plan 1 gives 1–3, plan 2 gives 4–6, plan 3 gives 7–9), then a level inside that
 * band by comparing the value to two thresholds. Any other plan value, or a device with no case in
 * that method, leaves the level at 0.
 */
package cn.lanbefen.riding.utils;

import cn.lanbefen.riding.base.PFPlanBean;

import tv.lanbefen.blemodule.type.CPDevice;

/**
 * 体测工具类
 */

public class PhysicalFitnessTestUtils {

    /**
     * 制定计划
     */
    public static PFPlanBean judgePlan(float bmi) {
        PFPlanBean bean = new PFPlanBean();
        // Only a BMI of exactly 0 gets plan A, which has the lowest value in every field: speeds
        // and em targets.
        if (bmi == 0) {
            bean.plan = "A";
            bean.intPlan = 1;
            bean.rideSpeed = 15;
            bean.runSpeed = 3;
            bean.em1 = 20;
            bean.em2 = 30;
            bean.em3 = 50;
            bean.em4 = 50;
        } else if (18.5 < bmi && bmi < 28) {
            bean.plan = "C";
            bean.intPlan = 3;
            bean.rideSpeed = 25;
            bean.runSpeed = 8;
            bean.em1 = 30;
            bean.em2 = 50;
            bean.em3 = 60;
            bean.em4 = 70;
        } else {
            bean.plan = "B";
            bean.intPlan = 2;
            bean.rideSpeed = 20;
            bean.runSpeed = 5;
            bean.em1 = 30;
            bean.em2 = 40;
            bean.em3 = 60;
            bean.em4 = 60;

        }
        return bean;
    }


    /**
     * @param time "mm:ss"
     */
    public static int judgeLevel(CPDevice cpDevice, String time, int plan) {
        // A null time is graded as 0 seconds, which lands on the lowest level of the plan's band.
        int ti = 0;
        if (time != null) {
            ti = switchTime(time);
        }
        return judgeLevelByInt(cpDevice, ti, plan);

    }

    /**
     * The level is (plan − 1) × 3 plus a band position taken from the time in seconds. For
     * example, RIDING with plan 2 and 200 s: 200 is not below 180 but is below 360, giving 5.
     */
    public static int judgeLevelByInt(CPDevice cpDevice, int time, int plan) {
        int level = 0;

        switch (cpDevice) {
            case RIDING: {

                if (plan == 1) {
                    if (time < 180) {
                        level = 1;
                    } else if (time < 360) {
                        level = 2;
                    } else {
                        level = 3;
                    }
                } else if (plan == 2) {
                    if (time < 180) {
                        level = 4;
                    } else if (time < 360) {
                        level = 5;
                    } else {
                        level = 6;
                    }
                } else if (plan == 3) {
                    if (time < 180) {
                        level = 7;
                    } else if (time < 360) {
                        level = 8;
                    } else {
                        level = 9;
                    }
                }
                break;
            }
            case RUNING: {
                if (plan == 1) {
                    // Running subtracts 180 s first, so the cut-offs fall at 360 s and 420 s of
                    // total time. For example, 400 s gives dt 220 and level 2 under plan 1, and
                    // any time under 360 s, even a negative dt, gives level 1.
                    int dt = time - 180;
                    if (dt < 180) {
                        level = 1;
                    } else if (dt < 240) {
                        level = 2;
                    } else {
                        level = 3;
                    }
                } else if (plan == 2) {
                    int dt = time - 180;
                    if (dt < 180) {
                        level = 4;
                    } else if (dt < 240) {
                        level = 5;
                    } else {
                        level = 6;
                    }
                } else if (plan == 3) {
                    int dt = time - 180;
                    if (dt < 180) {
                        level = 7;
                    } else if (dt < 240) {
                        level = 8;
                    } else {
                        level = 9;
                    }
                }
                break;
            }
            case EMPOWER: {
                if (plan == 1) {
                    // EMPOWER uses 240 s and 360 s as its cut-offs, the same for all three plans.
                    if (time < 240) {
                        level = 1;
                    } else if (time < 360) {
                        level = 2;
                    } else {
                        level = 3;
                    }
                } else if (plan == 2) {
                    if (time < 240) {
                        level = 4;
                    } else if (time < 360) {
                        level = 5;
                    } else {
                        level = 6;
                    }
                } else if (plan == 3) {
                    if (time < 240) {
                        level = 7;
                    } else if (time < 360) {
                        level = 8;
                    } else {
                        level = 9;
                    }
                }
                break;
            }
        }

        return level;
    }

    /**
     * Here the thresholds rise with the plan, unlike the time-based grading. For example, ABPOWER
     * plan 3 with a count of 25 is not below 20 but is below 30, so the level is 8. Devices graded
     * by time, such as RIDING, get 0 from this overload.
     */
    public static int judgeLevel(CPDevice cpDevice, int count, int plan) {
        int level = 0;

        switch (cpDevice) {
            case ABPOWER: {
                if (plan == 1) {
                    if (count < 10) {
                        level = 1;
                    } else if (count < 20) {
                        level = 2;
                    } else {
                        level = 3;
                    }
                } else if (plan == 2) {
                    if (count < 15) {
                        level = 4;
                    } else if (count < 25) {
                        level = 5;
                    } else {
                        level = 6;
                    }
                } else if (plan == 3) {
                    if (count < 20) {
                        level = 7;
                    } else if (count < 30) {
                        level = 8;
                    } else {
                        level = 9;
                    }
                }
                break;
            }
            case SHAKING: {

                // SHAKING and JUMPING use the same thresholds: 60/90, 75/115 and 90/130 for plans
                // 1 to 3.
                if (plan == 1) {
                    if (count < 60) {
                        level = 1;
                    } else if (count < 90) {
                        level = 2;
                    } else {
                        level = 3;
                    }
                } else if (plan == 2) {
                    if (count < 75) {
                        level = 4;
                    } else if (count < 115) {
                        level = 5;
                    } else {
                        level = 6;
                    }
                } else if (plan == 3) {
                    if (count < 90) {
                        level = 7;
                    } else if (count < 130) {
                        level = 8;
                    } else {
                        level = 9;
                    }
                }
                break;
            }
            case JUMPING: {
                if (plan == 1) {
                    if (count < 60) {
                        level = 1;
                    } else if (count < 90) {
                        level = 2;
                    } else {
                        level = 3;
                    }
                } else if (plan == 2) {
                    if (count < 75) {
                        level = 4;
                    } else if (count < 115) {
                        level = 5;
                    } else {
                        level = 6;
                    }
                } else if (plan == 3) {
                    if (count < 90) {
                        level = 7;
                    } else if (count < 130) {
                        level = 8;
                    } else {
                        level = 9;
                    }
                }
                break;
            }
        }

        return level;

    }

    /**
     * Converts "mm:ss" to seconds, e.g. "03:30" gives 3 × 60 + 30 = 210. Parts after the second
     * are ignored. Text with no colon throws ArrayIndexOutOfBoundsException, and non-numeric parts
     * throw NumberFormatException.
     */
    private static int switchTime(String time) {
        String[] ts = time.split(":");
        return (Integer.valueOf(ts[0]) * 60) + Integer.valueOf(ts[1]);
    }


}
