/*
 * Draws a 300-degree ring starting at 120 degrees as a translucent white track, with a second arc
 * over it whose sweep is the progress divided by the maximum, scaled to 300 degrees. setProgress
 * divides by the stored maximum, so setMaxProgress should be called first. The stroke width serves
 * both as line width and as the ring's inset from the view's edges.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.riding.utils.CPUtils;

public class CircleProgressView extends View {
    private Paint mPaint;
    private Paint mPaint1;
    private Path path;
    private Path path1;
    private RectF oval2;
    private int annulusWidth;//圆环宽度
    private float progress;//进度
    private float sweepAngle;//扫过角度
    private float maxProgress;//最大进度
    private int lastProgress;
    private int speed = 1;
    private Context context;

    public CircleProgressView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // The value 30 is passed through CPUtils.fitScreenWidth; both paints use the result as
        // stroke width.
        annulusWidth = CPUtils.fitScreenWidth(context, 30, false);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(annulusWidth);
        oval2 = new RectF();
        path = new Path();
        mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setStrokeWidth(annulusWidth);
        mPaint1.setColor(Color.parseColor("#50e3c2"));
        path1 = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are a square from the width, inset by the stroke width: a width of 400 and a
        // stroke of 30 give the box 30..370.
        oval2.set(annulusWidth, annulusWidth, getWidth() - annulusWidth, getWidth() - annulusWidth);
        //给定一个角度画一个圆弧
        path.addArc(oval2, 120, 300);
        path1.addArc(oval2, 120, sweepAngle);
        mPaint.setColor(Color.parseColor("#5fFFFFFF"));
        canvas.save();
        canvas.drawPath(path, mPaint);
        canvas.drawPath(path1, mPaint1);
        canvas.restore();
        // The progress path is cleared after drawing, so the next frame is rebuilt from the
        // current sweepAngle.
        path1.reset();
    }

    public void setProgress(final float progress) {
        this.progress = progress;
        // For example, progress 50 with a maximum of 200 gives 0.25 × 300 = 75 degrees.
        sweepAngle = (progress / maxProgress) * 300;
        // postInvalidate lets progress be set from a thread other than the UI thread.
        postInvalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }
}
