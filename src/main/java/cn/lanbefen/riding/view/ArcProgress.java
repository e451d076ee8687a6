/*
 * Draws a ProgressBar as a circular arc with a gap of mDegree degrees centred at the bottom. The
 * constructor reads width, colours, radius and gap from the ArcProgress attributes, scales radius
 * and width through AutoUtils, and prepares a single round-capped stroke Paint and the bounding
 * RectF. onDraw then paints the filled share starting at one edge of the gap and going clockwise,
 * and the rest in the background colour.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

public class ArcProgress extends ProgressBar {
    private final int DEFAULT_mUnmProgressColor = 0xffeaeaea;
    private final int DEFAULT_mProgressColor = 0xffffff00;
    private final int DEFAULT_OFFSETDEGREE = 60;
    /**
     * Width of the empty gap in degrees, replaced by the attribute at index 2.
     */
    private int mDegree = 60;

    private RectF mArcRectf;
    private Paint mArcPaint;
    /**
     * 圆弧半径
     */
    private float mRadius;
    private int mBoardWidth;
    private int mUnmProgressColor;
    private int mProgressColor;

    private Bitmap mCenterBitmap;

    public void setmUnmProgressColor(int mUnmProgressColor) {
        this.mUnmProgressColor = mUnmProgressColor;
        postInvalidate();
    }

    public void setmProgressColor(int mProgressColor) {
        this.mProgressColor = mProgressColor;
        postInvalidate();
    }

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

      TypedArray
            arr = getContext().obtainStyledAttributes(attrs, R.styleable.ArcProgress);
        // Attributes are read by their position within R.styleable.ArcProgress, so those positions
        // must match these indices.
        mBoardWidth = arr.getDimensionPixelOffset(1, 0); //宽度
        mUnmProgressColor = arr.getColor(5, DEFAULT_mUnmProgressColor); //进度条的背景色
        mProgressColor = arr.getColor(3, DEFAULT_mProgressColor); //进度

        mRadius = arr.getDimensionPixelOffset(4, 72);
        mDegree = arr.getInt(2, DEFAULT_OFFSETDEGREE);

        mRadius = AutoUtils.getPercentWidthSizeBigger(true, (int) mRadius);
        mBoardWidth = AutoUtils.getPercentWidthSizeBigger(true, mBoardWidth);

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(mBoardWidth);
        mArcPaint.setStyle(Paint.Style.STROKE);
        // Spans from mBoardWidth to twice the radius after scaling, so with radius 72 and width 8
        // the arc's centre line runs from 8 to 144.
        mArcRectf = new RectF(mBoardWidth, mBoardWidth, mRadius * 2, mRadius * 2);

        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        canvas.save();
        // Share of the track to fill, from 0 to 1 while progress stays within the range.
        float sweep = getProgress() * 1f / getMax();


        final int progressTempArcCenter = mDegree / 2;
        final float progressTempSweep = (360 - mDegree) * sweep;

        mArcPaint.setColor(mUnmProgressColor);
        // Angles run clockwise from 3 o'clock, so 90 is the bottom: with mDegree 60 and progress
        // 50 of 100 the filled arc spans 120 to 270 and the background 270 to 420, leaving 60 to
        // 120 empty.
        canvas.drawArc(mArcRectf, 90 + progressTempArcCenter + progressTempSweep, 360 - mDegree - progressTempSweep, false, mArcPaint);
        mArcPaint.setColor(mProgressColor);
        canvas.drawArc(mArcRectf, 90 + progressTempArcCenter, progressTempSweep, false, mArcPaint);
        canvas.restore();
    }
}
