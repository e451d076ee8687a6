/*
 * Chart marker that shows the highlighted entry's value and places itself relative to the touched
 * point.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import cn.lanbefen.riding.R;

/**
 * Marker of the data charts: shows the picked value, centred above the point.
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The value is cast to int, so 12.7 shows as 12.
        tvContent.setText(String.valueOf((int) e.getVal()));
    }

    @Override
    public int getXOffset(float xpos) {
        // Shifting left by half its width centres the marker; shifting up by its full height puts
        // its bottom at the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
