// Stand-in for MPAndroidChart v2.2.5 (not served in a usable form): stores the data and settings callers hand it and gives them back; charts draw plain lines/bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSet(Canvas canvas, DataSet<? extends Entry> set, float slotWidth, float max) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor(0));
        // Width never drops below 2 here, and the library's point circles and value labels are not
        // drawn.
        paint.setStrokeWidth(Math.max(2f, ((LineDataSet) set).getLineWidth()));
        float px = 0, py = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntries().get(i);
            float x = slotWidth * (e.getXIndex() + 0.5f);
            float y = getHeight() - getHeight() * e.getVal() / max;
            if (i > 0) canvas.drawLine(px, py, x, y, paint);
            px = x;
            py = y;
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
