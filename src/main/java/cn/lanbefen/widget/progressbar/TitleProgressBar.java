/*
 * Shows a read-only horizontal progress bar with a bubble image above the track. The bubble
 * follows the progress point and shows the percentage in white. Touch is ignored and the thumb is
 * swapped for a drawable from resources, so only progress set in code moves the bubble.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import cn.lanbefen.widget.R;

public class TitleProgressBar extends SeekBar{

	private Bitmap titleBg;//按钮图标
	private Paint mPaint;//绘制标题的画笔
	private float titleWidth;//标题的总长度
	private String titleContent;//标题的内容
	
	public TitleProgressBar(Context context) {
        super(context);
        init();
    }
	
	public TitleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
	
	public TitleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        // Passes the horizontal progress bar style attribute in place of defStyle.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        init();
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Returning false consumes no touch events, so the user cannot drag the bar.
	    return false;
	}
	
	private void init(){
		this.setMax(100);
		setFocusable(false);
		this.setThumb(getResources().getDrawable(R.drawable.transparent));
    	//背景
    	titleBg=BitmapFactory.decodeResource(getResources(),R.drawable.tpb_titlebg);
    	//标题的画笔
    	mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    	mPaint.setTypeface(Typeface.DEFAULT);
    	mPaint.setColor(getResources().getColor(android.R.color.white));
        mPaint.setTextSize(20);
    	// The top padding reserves the bubble's full height above the track. The side padding of
    	// half the bubble width keeps the bubble inside the view at 0% and 100%.
    	int topPadding=(int) Math.ceil(titleBg.getHeight());//顶端padding
    	int leftPadding=(int) Math.ceil(titleBg.getWidth())/2;//左边的padding
    	int rightPadding=(int) Math.ceil(titleBg.getWidth())/2;//右边的padding
    	int bottomPadding=0;//底部的padding
    	this.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);//设置padding
    }
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A maximum of 0 is raised to 1 so the percentage and positions below never divide by
		// zero.
		if(getMax()==0){
			setMax(1);
		}
		//初始化标题的内容
    	titleContent=(getProgress()*100)/getMax()+"%";
    	titleWidth=mPaint.measureText(titleContent);
        	
      //计算按钮的坐标
      Rect bounds=this.getProgressDrawable().getBounds();
      // Because the left padding is half the bubble width, drawing the bubble from this x centres
      // it over the end of the progress. A 500 px track at progress 37 of 100 gives x = 185 and
      // the title "37%".
      float xImg=(bounds.width()*getProgress())/getMax();
      float yImg=0;				
      float xText=(bounds.width()*getProgress())/getMax()+titleBg.getWidth()/2-titleWidth/2;
      // Puts the baseline at the bubble's vertical middle plus a quarter of the text height, which
      // roughly centres the text inside the bubble.
      float yText=yImg+titleBg.getHeight()/2+((float)Math.ceil(mPaint.getFontMetrics().descent-mPaint.getFontMetrics().top)+2)/4;
 
		//面板上绘制按钮图标
		canvas.drawBitmap(titleBg, xImg, yImg, mPaint);
		//绘制title
		canvas.drawText(titleContent, xText, yText, mPaint);
	}
}
