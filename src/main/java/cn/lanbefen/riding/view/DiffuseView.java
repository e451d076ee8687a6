package cn.lanbefen.riding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Searching animation: rings spread from the centre and fade out as they reach the edge; a new
 * ring starts each time the newest has grown a quarter of the way. start() sets it going.
 */
public class DiffuseView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> rings = new ArrayList<>();
    private boolean diffusing;

    public DiffuseView(Context context) {
        super(context);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiffuseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        diffusing = true;
        if (rings.isEmpty()) rings.add(0f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(0xFF2196F3);
        for (float r : rings) {
            paint.setAlpha((int) (255 * (1 - r)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * r, paint);
        }
        paint.setAlpha(255);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max / 5, paint);
        if (!diffusing) return;
        for (int i = 0; i < rings.size(); i++) rings.set(i, rings.get(i) + 0.02f);
        if (!rings.isEmpty() && rings.get(0) >= 1f) rings.remove(0);
        if (rings.isEmpty() || rings.get(rings.size() - 1) >= 0.25f) rings.add(0f);
        postInvalidateDelayed(40);
    }
}
