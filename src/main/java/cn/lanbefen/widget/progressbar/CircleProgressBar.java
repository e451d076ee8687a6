/*
 * Draws a circular progress ring: a translucent full circle, with an arc over it that starts at
 * twelve o'clock and sweeps in proportion to progressValue/maxValue. The ring's centre and radius
 * come from half the measured width. An optional three-colour gradient shader replaces the flat
 * colour on the arc, and a handler forces one redraw 200 ms after construction.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View{
	
	private Context context;
	
	private Paint paint;
	private int progressBarColor=Color.parseColor("#ed7479");
	/**
	 * Holds half the view's width after measuring. init first sets it to a sixth of the screen
	 * width.
	 */
	private int radiusWidth=60;
	private int progressValue=0;
	private int maxValue=60;
	
	private LinearGradient lg=null;
	
	/**
	 * Built with no Looper argument, so the handler runs on the thread that created the view.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			postInvalidate();
		}
	};

	public CircleProgressBar(Context context) {
		super(context);
		init(context);
	}
	
	public CircleProgressBar(Context context,AttributeSet attrs){
		super(context,attrs);
		init(context);
	}
	
	public CircleProgressBar(Context context,AttributeSet attrs,int defValue){
		super(context,attrs,defValue);
		init(context);
	}
	
	private void init(Context context){
		this.context=context;
		
		paint=new Paint();
		// The stroke width is set from the initial value 60, before radiusWidth is replaced, so it
		// stays 30 px.
		paint.setStrokeWidth(radiusWidth/2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		
		radiusWidth=getResources().getDisplayMetrics().widthPixels/6;
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 200);
	}
	
	public void setProgressBarColor(int color,boolean isShader){
		progressBarColor=color;
		if(isShader){
			// The gradient runs horizontally from x = 0 to 1.5 times radiusWidth as it stands when
			// this method is called.
			lg=new LinearGradient(0,radiusWidth/2,radiusWidth+radiusWidth/2,radiusWidth/2, 
		        		new int[]{Color.parseColor("#ff6e02"),Color.parseColor("#ffff00"),Color.parseColor("#35e318")},null, Shader.TileMode.CLAMP);
			paint.setShader(lg);
		}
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
		// With a shader set, the colours come from the gradient, while the paint's alpha still
		// applies.
		paint.setShader(lg);
		paint.setColor(progressBarColor);
		paint.setAlpha(255);
	}
	
	private void setPaintColorForProgressBarBg(){
		paint.setShader(null);
		paint.setColor(progressBarColor);
		paint.setAlpha(100);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		//绘制底部圆环
		setPaintColorForProgressBarBg();
		// The circle's radius is inset by the stroke width, which matches the arc's bounding
		// rectangle, so both strokes share one ring.
		canvas.drawCircle(radiusWidth, radiusWidth, radiusWidth-paint.getStrokeWidth(), paint);
		//绘制进度
		setPaintColorForProgressBar();
	    RectF rectF=new RectF(paint.getStrokeWidth(),paint.getStrokeWidth(),radiusWidth*2-paint.getStrokeWidth(),radiusWidth*2-paint.getStrokeWidth());//rectF 是画弧度的时候需要用到的 RectF
	    // Integer arithmetic: a progress of 15 out of 60 gives a sweep of 15*360/60 = 90 degrees,
	    // clockwise from the top.
	    canvas.drawArc(rectF, -90, (progressValue*360)/maxValue, false, paint);
	    
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getMeasuredWidth() reflects the size measured in this pass.
		radiusWidth=getMeasuredWidth()/2;
	}
	
}
