/*
 * Draws one vertical bar in a fixed 200 by 200 pixel area. A translucent track spans the full
 * height, and an opaque bar over it is scaled from the value given to setData. Both rectangles
 * share one Paint, whose colour and alpha are reset before each is drawn.
 */
package cn.lanbefen.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ChartView extends View {
	private Paint paint;
	private float rectWidth=50f;
	private int rectColor=Color.parseColor("#70d0f6");
	private float data;
	private float minValue=0f;
	private float maxValue=100f;
	public ChartView(Context context) {
		super(context);
		init(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		//1.画笔，线条
		paint=new Paint();
		paint.setAntiAlias(true);
		
	}
	/**
	 * 柱子画笔
	 */
	private void setPaintForRect() {
		paint.setColor(rectColor);
		paint.setAlpha(255);
		paint.setStrokeWidth(2f);
	}
	/**
	 * 柱子背景画笔
	 */
	private void setPaintForRectBg() {
		paint.setColor(rectColor);
		paint.setAlpha(100);
		paint.setStrokeWidth(2f);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With the default range of 0 to 100, data 50 gives 200*(50/100) = 100 pixels, so the bar
		// runs from y 100 down to the base at y 200.
		float yValue=getYValue(data);
		int baseY=200;
		int baseX=100;
		//背景
		setPaintForRectBg();
		// The track is centred on x 100 and is rectWidth wide, so it spans 75 to 125 with the
		// default width of 50.
		canvas.drawRect(baseX-rectWidth/2, 0, rectWidth+baseX-rectWidth/2, baseY, paint);
		//数据
		setPaintForRect();
		canvas.drawRect(baseX-rectWidth/2, baseY-yValue, rectWidth+baseX-rectWidth/2, baseY, paint);
		//底座
		setPaintForRect();
		paint.setAlpha(200);
	}
	/**
	 * 调整大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(200, 200);
	}
	private float getYValue(float data2) {
		float maxHeight=200;
		//按(maxValue-minValue)的范围把数据按比例换算成绘图高度
		return maxHeight*(data2/(maxValue-minValue));
	}
	public void setData(float data) {
		this.data=data;
		invalidate();
	}

	public void setRectColor(int color) {
		// The colour is read only by the paint setters inside onDraw, so it shows on the next
		// redraw.
		this.rectColor=color;
	}

}
