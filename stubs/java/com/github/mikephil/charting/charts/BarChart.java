// Stand-in for MPAndroidChart v2.2.5 (not served in a usable form): stores the data and settings callers hand it and gives them back; charts draw plain lines/bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSet(Canvas canvas, DataSet<? extends Entry> set, float slotWidth, float max) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntries().get(i);
            paint.setColor(set.getColor(i));
            float left = slotWidth * e.getXIndex() + slotWidth * 0.1f;
            canvas.drawRect(left, getHeight() - getHeight() * e.getVal() / max, left + slotWidth * 0.8f, getHeight(), paint);
        }
    }
}
