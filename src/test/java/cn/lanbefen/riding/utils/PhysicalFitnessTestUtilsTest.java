/*
 * Checks the grading helpers of PhysicalFitnessTestUtils at their edges. judgePlan maps a BMI to a
 * plan letter and a ride speed. judgeLevel and judgeLevelByInt map a device type, a result and a
 * third argument to a level number. Most assertions sit one step either side of a boundary, so a
 * shifted threshold fails here.
 */
package cn.lanbefen.riding.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import tv.lanbefen.blemodule.type.CPDevice;

/** The grade boundaries of the fitness tests: plan by BMI, then level by time or count. */
public class PhysicalFitnessTestUtilsTest {

    @Test
    public void planFollowsBmi() {
        // A BMI of 0 lands in plan A. 18.5 is B but 18.6 is already C, and 28 drops back to B, so
        // the C band runs from just above 18.5 to below 28.
        assertEquals("A", PhysicalFitnessTestUtils.judgePlan(0).plan);
        assertEquals("B", PhysicalFitnessTestUtils.judgePlan(18.5f).plan);
        assertEquals("C", PhysicalFitnessTestUtils.judgePlan(18.6f).plan);
        assertEquals("C", PhysicalFitnessTestUtils.judgePlan(27.9f).plan);
        assertEquals("B", PhysicalFitnessTestUtils.judgePlan(28).plan);
        // 24.5 falls in the C band, whose ride speed is 25 within a tolerance of 0.01.
        assertEquals(25, PhysicalFitnessTestUtils.judgePlan(24.5f).rideSpeed, 0.01);
    }

    @Test
    public void levelBoundariesByTimeAndByCount() {
        // For riding with the third argument 2, 179 and 180 straddle the step from level 4 to
        // level 5, and 360 reaches level 6.
        assertEquals(4, PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.RIDING, 179, 2));
        assertEquals(5, PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.RIDING, 180, 2));
        assertEquals(6, PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.RIDING, 360, 2));
        // Running times are given as mm:ss strings: 05:59 grades 1, 06:00 already grades 2, and
        // 07:00 grades 3.
        assertEquals(1, PhysicalFitnessTestUtils.judgeLevel(CPDevice.RUNING, "05:59", 1));
        assertEquals(2, PhysicalFitnessTestUtils.judgeLevel(CPDevice.RUNING, "06:00", 1));
        assertEquals(3, PhysicalFitnessTestUtils.judgeLevel(CPDevice.RUNING, "07:00", 1));
        assertEquals(8, PhysicalFitnessTestUtils.judgeLevelByInt(CPDevice.EMPOWER, 240, 3));
        // For the ab trainer with the third argument 3, counts of 19, 20 and 30 give 7, 8 and 9,
        // so 20 is the first count of level 8.
        assertEquals(7, PhysicalFitnessTestUtils.judgeLevel(CPDevice.ABPOWER, 19, 3));
        assertEquals(8, PhysicalFitnessTestUtils.judgeLevel(CPDevice.ABPOWER, 20, 3));
        assertEquals(9, PhysicalFitnessTestUtils.judgeLevel(CPDevice.ABPOWER, 30, 3));
        assertEquals(5, PhysicalFitnessTestUtils.judgeLevel(CPDevice.SHAKING, 75, 2));
        // The third argument changes the result: 4 gives 0 for the same count of 30 that gave 9
        // under 3.
        assertEquals(0, PhysicalFitnessTestUtils.judgeLevel(CPDevice.ABPOWER, 30, 4));
    }
}
