// Stand-in for MPAndroidChart v2.2.5 (not served in a usable form): stores the data and settings callers hand it and gives them back; charts draw plain lines/bars.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {LEFT, RIGHT}

    private boolean startAtZero = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float axisMaxValue = Float.NaN;
    private float spaceBottom = 10f;

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    /** NaN while the maximum follows the data. */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }
}
