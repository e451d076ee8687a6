/*
 * Draws a square dial of radial ticks, one per percent, with each tick turned 3.6 degrees so that
 * 100 ticks close the full circle. setPercent stores the count and redraws. The colour is picked
 * by whether the percent is under 60.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.riding.R;

//自定义的圆弧形的view
public class LineView extends View {

	// 进度条颜色
	private int percentLineColorLow, percentLineColorHight;
	// 百分比0-100
	private int percent = 100, percentLineWidth = 8, percentLine1Width = 14, lineHeight = 35,line1Height = 69, cutValue;
	/**
	 * percentPaint1 draws the wider first tick, and percentPaint draws the rest.
	 */
	private Paint percentPaint, percentPaint1;

	public LineView(Context context) {
		super(context);
		init(null);
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public LineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// Centres the shorter ticks on the longer first one: (69 - 35) / 2 = 17.
		cutValue = (line1Height - lineHeight)/2;

		// 进度条颜色
		percentLineColorHight = getResources().getColor(R.color.colorYellow);
		percentLineColorLow = getResources().getColor(R.color.colorYellow);
		percentPaint = new Paint();
		percentPaint.setAntiAlias(true);
		percentPaint.setStrokeWidth(percentLineWidth);

		percentPaint1 = new Paint();
		percentPaint1.setAntiAlias(true);
		percentPaint1.setStrokeWidth(percentLine1Width);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int centerX = width / 2;
		int centerY = height / 2;
		if (percent < 60) {
			percentPaint.setColor(percentLineColorLow);
			percentPaint1.setColor(percentLineColorLow);
		} else {
			percentPaint.setColor(percentLineColorHight);
			percentPaint1.setColor(percentLineColorHight);
		}
		percentPaint.setStrokeWidth(percentLineWidth);
		canvas.save();
		// After moving to the vertical centre and turning 90 degrees clockwise about the view
		// centre, a line from x = 0 starts at the top edge and points inward; each later tick
		// turns a further 3.6 degrees clockwise.
		canvas.translate(0, centerY);
		canvas.rotate(-270.0f, centerX, 0);
		for (int i = 0; i < percent; i++) {
			if (i == 0) {
				canvas.drawLine(0, 0, line1Height, 0, percentPaint1);
			}else {
				canvas.drawLine(cutValue, 0, cutValue + lineHeight, 0, percentPaint);
			}
			canvas.rotate(3.6f, centerX, 0);
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (width >= height) {
			width = height;
		} else
			height = width;
		// Uses the smaller side for both dimensions, so a 300 by 200 spec gives 200 by 200.
		setMeasuredDimension(width, width);
	}

	public void setPercent(int percent) {
		this.percent = percent;
		// postInvalidate lets callers set the percent from any thread.
		this.postInvalidate();
	}
}
