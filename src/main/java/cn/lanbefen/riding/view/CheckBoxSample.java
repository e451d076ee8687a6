/*
 * Draws a check box itself from a single flag; every state change goes through setChecked, which
 * repaints.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square check box drawn as a frame, filled with a tick when checked. It does not flip itself on
 * a click; its owner calls toggle().
 */
public class CheckBoxSample extends View {
    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckBoxSample(Context context) {
        super(context);
    }

    public CheckBoxSample(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBoxSample(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void toggle() {
        setChecked(!checked);
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The stroke is a twelfth of the width but at least 2px, so a 48px view gets 4px; the tick
        // lines also use this width.
        paint.setStrokeWidth(Math.max(2f, w / 12));
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? 0xFF2196F3 : 0xFF999999);
        // Inset by 2px so the frame stroke is not clipped at the view edge.
        canvas.drawRect(2, 2, w - 2, h - 2, paint);
        if (checked) {
            // A white tick over the blue fill, placed at fractions of the size so it scales with
            // the view.
            paint.setColor(0xFFFFFFFF);
            canvas.drawLine(w * 0.2f, h * 0.5f, w * 0.42f, h * 0.72f, paint);
            canvas.drawLine(w * 0.42f, h * 0.72f, w * 0.8f, h * 0.3f, paint);
        }
    }
}
