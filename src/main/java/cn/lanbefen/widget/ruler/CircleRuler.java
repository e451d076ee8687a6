/*
 * Draws a ring of tick marks: a thin circle outline and short rectangles stamped along the same
 * circle by a path dash effect. All sizes are constant pixels, so the figure fills 600 by 600 px
 * from the top-left corner at any view size.
 */
package cn.lanbefen.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.widget.map.R;

public class CircleRuler extends View {

    public CircleRuler(Context context) {
        super(context);
    }

    public CircleRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleRuler(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

//        相切线
        Paint tangentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tangentPaint.setStyle(Paint.Style.STROKE);
        tangentPaint.setTextSize(getResources().getDimension(R.dimen.dimen18));
        tangentPaint.setColor(Color.parseColor("#f06a6a"));
        canvas.drawCircle(300, 300, 300, tangentPaint);


// 刻度尺
        new RectF(290, 15, 310, 80);
        RectF oval2 = new RectF(0, 0, 600, 600);
        RectF dashRectF = new RectF(10, 10, 12, 40);
        Path dashP = new Path();
        dashP.addRect(dashRectF, Path.Direction.CCW);
        // Each tick is the 2 by 30 px rectangle, stamped every 25 px after a 10 px phase and
        // rotated to follow the path; a 300 px radius gives about 1885 px of arc, roughly 75
        // ticks.
        PathDashPathEffect dashEffect = new PathDashPathEffect(dashP, 25, 10, PathDashPathEffect.Style.ROTATE);

        Path path22 = new Path();
        // Start angle 270 is the top of the circle, as Android measures clockwise from 3 o'clock;
        // a 360 sweep closes the ring.
        path22.addArc(oval2, 270, 360);

        Paint tangentPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        tangentPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        tangentPaint2.setTextSize(getResources().getDimension(R.dimen.dimen18));
        tangentPaint2.setColor(Color.parseColor("#f06a6a"));
        tangentPaint2.setPathEffect(dashEffect);

        canvas.save();
        canvas.drawPath(path22, tangentPaint2);
        canvas.restore();
        path22.reset();
        // Requesting a redraw inside onDraw makes it run again on the next frame, so the view
        // keeps redrawing while shown.
        invalidate();
    }
}
