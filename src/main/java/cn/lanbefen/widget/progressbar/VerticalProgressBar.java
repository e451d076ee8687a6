/*
 * Draws a fixed-size vertical bar that fills from the bottom in proportion to
 * progressValue/maxValue. The full bar is drawn first at partial alpha as a background, then the
 * filled part is drawn in the same colour at full alpha.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalProgressBar extends View{
	
	private Context context;
	
	private Paint paint;
	private int progressBarColor=Color.parseColor("#ed7479");
	private int rectWidth=80;
	private int rectHeight=200;
	private int progressValue=0;
	private int maxValue=1000;

	public VerticalProgressBar(Context context) {
		super(context);
		init(context);
	}
	
	public VerticalProgressBar(Context context,AttributeSet attrs){
		super(context,attrs);
		init(context);
	}
	
	public VerticalProgressBar(Context context,AttributeSet attrs,int defValue){
		super(context,attrs,defValue);
		init(context);
	}
	
	private void init(Context context){
		this.context=context;
		
		paint=new Paint();
		paint.setAntiAlias(true);
	}
	
	/**
	 * Unlike the value setters, this requests no redraw, so the colour takes effect on the next
	 * draw.
	 */
	public void setProgressBarColor(int color){
		progressBarColor=color;
	}
	
	public void setMaxValue(int value){
		maxValue=value;
		postInvalidate();
	}
	
	public void setProgressValue(int value){
		progressValue=value;
		postInvalidate();
	}
	
	private void setPaintColorForProgressBar(){
		paint.setColor(progressBarColor);
		paint.setAlpha(255);
	}
	
	private void setPaintColorForProgressBarBg(){
		paint.setColor(progressBarColor);
		paint.setAlpha(155);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		//绘制竖形进度条背景
		setPaintColorForProgressBarBg();
		canvas.drawRect(0, 0, rectWidth, rectHeight, paint);
		//绘制进度
		setPaintColorForProgressBar();
		//计算矩形高度
		float realRectHeight=rectHeight*progressValue/maxValue;
		canvas.drawRect(0, rectHeight-realRectHeight, rectWidth, rectHeight, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view always reports 80 by 200 px, whatever the parent's measure specs.
		setMeasuredDimension(rectWidth, rectHeight);
	}
	
}
