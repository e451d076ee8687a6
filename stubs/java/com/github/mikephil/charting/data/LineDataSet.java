// Stand-in for MPAndroidChart v2.2.5 (not served in a usable form): stores the data and settings callers hand it and gives them back; charts draw plain lines/bars.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Setters here only store their values; in MPAndroidChart, setCubicIntensity clamps to 0.05–1,
 * setLineWidth clamps to 0.2–10, and setLineWidth and setCircleRadius convert dp to pixels, none
 * of which this stub does.
 */
public class LineDataSet extends DataSet<Entry> {
    public enum Mode {LINEAR, CUBIC_BEZIER, HORIZONTAL_BEZIER}

    private Mode mode = Mode.LINEAR;
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private float circleRadius = 8f;
    private boolean drawFilled;
    private int fillColor = 0xFF8CEAFF;
    private int fillAlpha = 85;
    private int highLightColor = 0xFFBB7370;
    private float lineWidth = 1f;
    private boolean drawHorizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawCubic(boolean enabled) {
        mode = enabled ? Mode.CUBIC_BEZIER : Mode.LINEAR;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public boolean isDrawFilled() {
        return drawFilled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }
}
