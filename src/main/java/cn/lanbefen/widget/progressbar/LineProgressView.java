/*
 * Draws a tick-mark gauge from hard-coded pixel coordinates. A fixed bar marks the top, and 8 by
 * 40 rectangles are stamped along an arc of a 600 by 600 square, starting at 12 o'clock and
 * sweeping `angle` degrees clockwise. setAngle stores a new sweep and requests a redraw.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.widget.map.R;

public class LineProgressView extends View {

	private Paint mPaint;// 画笔
	
	private Path mPath,mLine;
	
	private int angle = 50; 

	public LineProgressView(Context context) {
		super(context);
		init(context);
	}

	public LineProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LineProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LineProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public void setAngle(int angle) {
		this.angle = angle;
		postInvalidate();
	}

	private void init(Context context) {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(getResources().getColor(R.color.usercenter_earthy_yellow2));
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(10);

		mLine = new Path();
		mPath = new Path();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		canvas.save();
		canvas.drawColor(getResources().getColor(R.color.alpha0));

		// 添加大圆的指示小点
		canvas.drawRect(new RectF(290, 15, 310, 80), mPaint);

		// 圆弧的外接正方形, 及dash使用的矩形
		RectF rect = new RectF(0, 15, 600, 15 + 600);

		// Each 8 by 40 rectangle is stamped every 25 px along the arc, starting at phase 10, and
		// rotated so that it lies along the arc's direction.
		RectF circle = new RectF(10, 10, 10 + 8, 10 + 40);
		mLine.addRect(circle,Path.Direction.CCW);
		PathDashPathEffect pathDash = new PathDashPathEffect(mLine, 25, 10, PathDashPathEffect.Style.ROTATE);
		
		// The default angle of 50 covers roughly one seventh of the circle; mPath is reset after
		// drawing because addArc appends.
		mPath.addArc(rect, 270, angle);
		mPaint.setPathEffect(pathDash);

		canvas.drawPath(mPath, mPaint);// 画出刻度

		canvas.restore();

		// Path复位
		mPath.reset();
	}

}
