/*
 * Draws two dotted rings with PathDashPathEffect. A full-circle ring of radius bigRadius is drawn
 * from the top, with an inner ring inset by 40 px whose arc sweeps smallAngle degrees clockwise
 * from the top. A small marker dot sits at the top of each ring. Colours, radius and angles come
 * either from XML attributes or from the all-values constructor. The setters only store a value
 * and request a redraw; onDraw rebuilds the paths on each pass and clears them afterwards.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.widget.map.R;

public class CircleProgressView extends View {

	private int bigCircleColor;

	private int smallCircleColor;

	private Paint bigPaint;// 画笔

	private Paint smallPaint;// 画笔

	private Paint bigCirclePaint;// 画笔

	private Paint smallCirclePaint;// 画笔

	private int bigRadius;

	private int bigAngle;

	private int smallAngle;

	private Context context;

	private Path bigPath, smallPath, circle;

	/**
	 * postInvalidate may be called from any thread, so progress can be pushed from a background
	 * thread.
	 */
	public void setSmallAngle(int smallAngle) {
		this.smallAngle = smallAngle;
		postInvalidate();
	}

	public void setBigAngle(int bigAngle) {
		this.bigAngle = bigAngle;
		postInvalidate();
	}

	public CircleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	/**
	 * Code-only constructor: init receives null attrs, so it skips attribute reading and keeps the
	 * values passed here.
	 */
	public CircleProgressView(Context context, int big_circle_color, int big_circle_radius, int big_circle_angle, int small_circle_color,
			int small_circle_angle) {
		super(context);
		bigCircleColor = big_circle_color;
		bigRadius = big_circle_radius;
		bigAngle = big_circle_angle;
		smallCircleColor = small_circle_color;
		smallAngle = small_circle_angle;
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		// 自定义属性的获取
		this.context = context;
		// With no attrs, the fields keep their Java defaults, or whatever the constructor set.
		if (attrs != null) {
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
			bigCircleColor = array.getColor(R.styleable.CircleProgressView_big_circle_color, getResources().getColor(R.color.red_gym));
			// getDimension returns pixels, truncated to int; the default is 200 px.
			bigRadius = (int) array.getDimension(R.styleable.CircleProgressView_circle_radius, 200);
			bigAngle = array.getInteger(R.styleable.CircleProgressView_big_circle_angle, 180);
			smallCircleColor = array.getColor(R.styleable.CircleProgressView_small_circle_color, getResources().getColor(R.color.red_gym));
			smallAngle = array.getInteger(R.styleable.CircleProgressView_small_circle_angle, 250);
			array.recycle();
		}

		// The path paints draw the dotted rings, while the circle paints draw the single marker
		// dots; each pair shares one colour.
		bigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bigPaint.setStyle(Paint.Style.FILL);
		bigPaint.setColor(bigCircleColor);

		smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		smallPaint.setStyle(Paint.Style.FILL);
		smallPaint.setColor(smallCircleColor);

		bigCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bigCirclePaint.setStyle(Paint.Style.FILL);
		bigCirclePaint.setColor(bigCircleColor);

		smallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		smallCirclePaint.setStyle(Paint.Style.FILL);
		smallCirclePaint.setColor(smallCircleColor);

		bigPath = new Path();
		smallPath = new Path();
		circle = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.save();

		canvas.drawColor(getResources().getColor(R.color.alpha0));

		// 添加大圆的指示圆点
		canvas.drawCircle(bigRadius, 15, 15, bigCirclePaint);

		// 添加小圆的指示圆点
		canvas.drawCircle(bigRadius, 55, 12, smallCirclePaint);

		// 为dash创建一个圆(内切于正方形)
		RectF smallRect = new RectF(40, 55, 40 + (bigRadius - 40) * 2, 55 + (bigRadius - 40) * 2);
		// Both squares are placed so that their top-centre points meet the marker dots at
		// (bigRadius, 15) and (bigRadius, 55). Example: bigRadius 200 gives a big square of 0..400
		// by 15..415 and a small square of 40..360 by 55..375.
		RectF bigRect = new RectF(0, 15, bigRadius * 2, 15 + bigRadius * 2);

		// The stamp is a radius-5 circle centred at (10,10). It is repeated every 20 px along the
		// path, starting at phase 10, and rotated to follow the path.
		circle.addCircle(10,10, 5, Path.Direction.CCW);
		PathDashPathEffect pathDash = new PathDashPathEffect(circle, 20, 10, PathDashPathEffect.Style.ROTATE);

		// 270 degrees is the 12 o'clock position; arcs sweep clockwise from there.
		bigPath.addArc(bigRect, 270, 360);

		bigPaint.setPathEffect(pathDash);

		canvas.drawPath(bigPath, bigPaint);// 画出小圆圈

		smallPath.addArc(smallRect, 270, smallAngle);
		smallPaint.setPathEffect(pathDash);
		canvas.drawPath(smallPath, smallPaint);// 画出小圆圈

		canvas.restore();

		// Path复位
		bigPath.reset();
		// Both paths must be cleared because addArc appends; otherwise each redraw would stack
		// another arc onto the previous ones.
		smallPath.reset();
	}

}
