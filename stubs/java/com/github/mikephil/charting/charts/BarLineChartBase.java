// Stand-in for MPAndroidChart v2.2.5 (not served in a usable form): stores the data and settings callers hand it and gives them back; charts draw plain lines/bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** Settings, axes and data of a chart; subclasses draw one data set's entries. */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    private String description = "";
    private String noDataText = "No chart data available.";
    /**
     * These flags are only stored here; no border, grid background, dragging or zooming follows
     * from them, unlike the library.
     */
    private boolean drawBorders, drawGridBackground = true, dragEnabled = true, scaleEnabled = true, pinchZoom;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private MarkerView markerView;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDescription(String desc) {
        description = desc;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The marker view is only kept; the library shows it over a highlighted value.
     */
    public void setMarkerView(MarkerView v) {
        markerView = v;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Draws at once; no animation. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(24f);
        if (data == null) {
            paint.setColor(0xFF999999);
            canvas.drawText(noDataText, 10, getHeight() / 2f, paint);
            return;
        }
        // The legend, axes, labels and description are never drawn here, though the library draws
        // them around the data.
        float max = axisLeft.getAxisMaxValue();
        if (Float.isNaN(max)) {
            max = 0;
            for (DataSet<? extends Entry> set : data.getDataSets())
                for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, set.getEntries().get(i).getVal());
        }
        int slots = Math.max(1, data.getXVals() == null ? 1 : data.getXVals().size());
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            drawSet(canvas, set, getWidth() / (float) slots, max <= 0 ? 1 : max);
        }
    }

    /** x of slot i is its centre; y of value v is v / max of the height, from the bottom. */
    protected abstract void drawSet(Canvas canvas, DataSet<? extends Entry> set, float slotWidth, float max);
}
