/*
 * Shows a value as a number, an optional unit and a name above an ArcProgress whose fill is the
 * value as a percentage of max. Colours, name and unit come from XML attributes. The child views
 * are inflated only inside that attribute branch, so the setters depend on the view being built
 * with attributes.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.riding.R;

public class DataArcProgressView extends LinearLayout {

    private ArcProgress progress;
    private TextView tvData;
    private TextView tvDataUnit;
    private TextView tvDataName;

    private float max = 100f;

    public DataArcProgressView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DataArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DataArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Attributes are read by index: 0 progress colour, 1 unfilled colour, 2 name, 3 unit
            // text, 4 whether the unit shows. Index 2 has toString called on it with no null
            // check, so the name must be given; the unit falls back to an empty string.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DataArcProgressView);
            boolean needDataUnit = typedArray.getBoolean(4, false);
            int progressColor = typedArray.getColor(0, getContext().getResources().getColor(R.color.colorTabUnSelectedGray));
            int unProgressColor = typedArray.getColor(1, getContext().getResources().getColor(R.color.colorTabUnSelectedGray));

            String dataName = typedArray.getText(2).toString();
            String dataBody = typedArray.getText(3) == null ? "" : typedArray.getText(3).toString();

            View.inflate(context, R.layout.view_data_progress, DataArcProgressView.this);
            progress = (ArcProgress) findViewById(R.id.progress);
            tvData = (TextView) findViewById(R.id.tv_data);
            tvDataUnit = (TextView) findViewById(R.id.tv_data_unit);
            tvDataName = (TextView) findViewById(R.id.tv_data_name);

            progress.setmUnmProgressColor(unProgressColor);
            progress.setmProgressColor(progressColor);

            tvDataName.setText(dataName);
            // The name and value text take the progress colour so they match the arc.
            tvDataName.setTextColor(progressColor);

            tvData.setText("0");
            tvData.setTextColor(progressColor);

            if (needDataUnit) {
                tvDataUnit.setVisibility(View.VISIBLE);
                tvDataUnit.setText(dataBody);
                tvDataUnit.setTextColor(progressColor);
            } else {
                tvDataUnit.setVisibility(View.GONE);
            }

            typedArray.recycle();
        }
    }

    public void setDataUnit(String name) {
        tvDataUnit.setText(name);
    }

    public void setDataName(String name) {
        tvDataName.setText(name);
    }

    /**
     * Stored as a float so that setData divides without integer truncation.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setData(float data) {
        // Values above max are ignored, and the last shown value stays. Example: max 200 and data
        // 50 give 50 / 200 * 100 = 25 percent. The int cast truncates, so 0.9 percent shows as 0.
        if (data > max) {
            return;
        }
        tvData.setText(String.valueOf(data));
        progress.setProgress((int) (data / max * 100f));
    }

    public void setData(int data) {
        if ((float) data > max) {
            return;
        }
        tvData.setText(String.valueOf(data));
        progress.setProgress((int) (((float) data) / max * 100f));
    }
}
