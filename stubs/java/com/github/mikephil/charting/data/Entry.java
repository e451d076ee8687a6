// Stand-in for MPAndroidChart v2.2.5 (not served in a usable form): stores the data and settings callers hand it and gives them back; charts draw plain lines/bars.
package com.github.mikephil.charting.data;

public class Entry {
    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
