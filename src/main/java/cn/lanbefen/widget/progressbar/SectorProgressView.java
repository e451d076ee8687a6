/*
 * Draws a 300-degree track in a translucent white and, over it, a stroked arc in color_2 whose
 * sweep in degrees is held in angle. setValue turns a value into that sweep relative to max, so
 * setMax must first be given a positive value. setColor, setRadius and setValue each store a field
 * and request a redraw, while setMax only stores its field.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.widget.map.R;

/**
 * Description :进度扇形类
 */
public class SectorProgressView extends View {

    /*跑道圆半径*/
    private int radius;

    /**
     * Android measures angles clockwise from 3 o'clock, so the track runs from 120 to 120 + 300 =
     * 420, which is 60 degrees. That leaves a 60-degree gap centered on 6 o'clock.
     */
    private int startAngle = 120;

    /**
     * Holds the sweep in degrees, already scaled to the 300-degree track by setValue.
     */
    private int angle;

    /*当前主色；目标色*/
    private int color_2;
    /**
     * Stays 0 until setMax is called, and setValue divides by it.
     */
    private int max = 0;


    public SectorProgressView(Context context) {
        super(context);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SectorProgressView);
        color_2 = ta.getColor(R.styleable.SectorProgressView_progress_color, getResources().getColor(R.color.red_gym));
        // The XML angle is used directly as the sweep in degrees, with no scaling by max.
        angle = ta.getInteger(R.styleable.SectorProgressView_progress_angle, 20);
        radius = (int) ta.getDimension(R.styleable.SectorProgressView_progress_radius, getResources().getDimension(R.dimen.dimen50));
        ta.recycle();// 回收资源
    }

    /**
     * Constructors other than the two-argument one read no attributes, so radius and color_2 stay
     * 0 until setRadius and setColor are called.
     */
    public SectorProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SectorProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMax(int max) {
        this.max = max;
    }

    /**
     * 动态绘制扇形
     *
     * @param angle
     */
    public void setValue(int angle) {

        // Values above max are clamped to max, so the arc never exceeds the 300-degree track from
        // above.
        if (angle > max) {
            this.angle = max;
        } else {
            this.angle = angle;
        }

        // Integer arithmetic truncates: 7 of max 9 gives 2100 / 9 = 233 degrees. With max still 0,
        // this division throws ArithmeticException.
        this.angle = this.angle * 300 / this.max;
        this.postInvalidate(); //可在非UI线程调用，相当于在UI线程运行 invalidate()
    }

    public void setColor(int color) {
        this.color_2 = color;
        this.postInvalidate();
    }

    public void setRadius(int r) {
        this.radius = r;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();// 保存状态

        /****************************************************白色背景扇形********************************************************/
        Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen15));
        basePaint.setColor(Color.parseColor("#5fFFFFFF"));
        //背景圆环
        RectF rect = new RectF(20, 20, 2 * radius + 20, 2 * radius + 20);
        Path basePath = new Path();
        // The arc's bounding square is offset 20 pixels from the top-left corner on both axes, so
        // the circle's center is at (radius + 20, radius + 20).
        basePath.addArc(rect, startAngle, 300);
        canvas.drawPath(basePath, basePaint);

        /* 动态绘制扇形 */
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        //扇形边线宽度
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dimen15));
        paint.setColor(color_2);
        Path targetPath = new Path();
        // The progress arc uses the same square and start angle as the track, so it grows
        // clockwise over the track from its start.
        targetPath.addArc(rect, startAngle, angle);

        canvas.drawPath(targetPath, paint);

        canvas.restore();// 恢复状态
        basePath.reset();// 重置

    }

}
