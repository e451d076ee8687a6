/*
 * Draws a horizontally scrolling bar chart in which the bar under the screen centre is the
 * selected one. The inner ChartView draws one bar per value, and the first bar is centred at half
 * the screen width. Values come from a float list or, when that list is empty, from the calorie
 * field of a SportsDataUpload list. Each scroll runs ChartView.onScrollChanged to move the centre
 * point (xTmp, yTmp), then getCurrentIndex turns that point into an index and notifies the
 * listener. Lifting the finger snaps the scroll to the nearest bar after a 100 ms delay.
 */
package cn.lanbefen.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.net.bean.SportsDataUpload;

public class RectChart extends HorizontalScrollView{
	private ChartView chartView;
	private OnSelectChangedListener listener=null;
	
	private int rectCount=7;
	/**
	 * xTmp and yTmp hold the chart point under the screen centre and stay -1 until the first
	 * scroll with an offset above zero; xSpace is the distance between bar centres.
	 */
	private float xTmp=-1,yTmp=-1,rectWidth=40,xSpace=50;
	/**
	 * Chart height in pixels, replaced in init by a fifth of the screen height.
	 */
	private int height=600;
	private float lineWidth=2;
	private ArrayList<Float> datas=new ArrayList<Float>();
	private ArrayList<String> bottomStr=new ArrayList<String>();
	private List<SportsDataUpload> detailDatas=new ArrayList<SportsDataUpload>();
	/**
	 * maxValue only grows, raised by getYValue, and sets the vertical scale for every bar.
	 */
	private float minValue=0,maxValue=1;
	private Handler handler=new Handler();
	private int currentIndex=0;
	/**
	 * startX and endX are the x of the first and last bar centres, set by the data setters.
	 */
	private float startX,endX;
	private int rectBgColor=Color.parseColor("#00000000");
	private int rectTextColor=Color.parseColor("#00000000");
	
	public RectChart(Context context) {
		super(context);
		init(context);
	}
	
	public RectChart(Context context,AttributeSet attrs){
		super(context,attrs);
		init(context);
	}
	
	public RectChart(Context context,AttributeSet attrs,int defValue){
		super(context,attrs,defValue);
		init(context);
	}
	
	private void init(Context context){
		// With a 1080 px wide screen, xSpace = 1080/7 = 154 (integer division) and rectWidth ≈
		// 102.7, so the bar pitch 1.5*rectWidth used in onDraw equals xSpace.
		xSpace=getResources().getDisplayMetrics().widthPixels/rectCount;
		height=getResources().getDisplayMetrics().heightPixels/5;
		rectWidth=(2*xSpace)/3;
		setHorizontalScrollBarEnabled(false);//取消滚动条
		
		//自定义图标绘制view
		chartView=new ChartView(context);
		addView(chartView);
	}

	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
			chartView.onScrollChanged(l, t, oldl, oldt);
			// The listener fires only when the derived index differs from the last one.
			if(currentIndex!=getCurrentIndex()){
				currentIndex=getCurrentIndex();
				if(listener!=null)listener.onChanged(currentIndex);
			}
	}
	
	@Override
	public void fling(int velocityX) {
		// Dividing the velocity by 100000 leaves almost no fling, so after a swipe the touch-up
		// snap settles the position.
		super.fling(velocityX/100000);
	}
	
	public void setData(ArrayList<Float> datas){
		this.datas=datas;
		// startX is half the screen width, where ChartView places the first bar's centre, and endX
		// is the centre of the last bar.
		startX=getResources().getDisplayMetrics().widthPixels/2;
		endX=getResources().getDisplayMetrics().widthPixels/2+xSpace*(datas.size()-1);
		chartView.postInvalidate();
	}
	
	public void setDataWithSportDetail(List<SportsDataUpload> datas){
		// A null list keeps the previous detail data.
		if(datas!=null) detailDatas=datas;
		startX=getResources().getDisplayMetrics().widthPixels/2;
		endX=getResources().getDisplayMetrics().widthPixels/2+xSpace*(detailDatas.size()-1);
		chartView.postInvalidate();
	}
	
	public void setBottomText(ArrayList<String> list){
		// The list must have at least as many entries as there are data items, because onDraw
		// reads one label per bar.
		if(list!=null) bottomStr=list;
	}
	
	public void setBottomText(){
		
	}
	
	public void setRectBgColor(int color){
		rectBgColor=color;
	}
	
	public void setRectTextColor(int color){
		rectTextColor=color;
	}
	
	public void setOnSelectChangedListener(OnSelectChangedListener l){
		listener=l;
	}
	
	public void setCurrentIndex(final int index){
		// The scroll runs 100 ms later, so that it can follow a setData call made just before;
		// index 2 with xSpace 154 scrolls to x = 308.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				smoothScrollTo((int)(xSpace*index), 0);
				currentIndex=index;
			}
		}, 100);
	}
	
	public int getCurrentIndex(){
		// The offset from startX equals the scroll offset, so with xSpace 154 an offset of 308
		// gives index 2. Any remainder, as with an offset of 310, keeps the previous index until
		// the scroll lands exactly on a bar.
		int index=(int) ((xTmp-startX)/xSpace);
		index=(index<=0?0:index);
		if((xTmp-startX)%xSpace!=0){
			index=currentIndex;
		}
		return index;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(getDataSize()<=0)
			return super.onTouchEvent(ev);
		else{
			if(ev.getAction()==MotionEvent.ACTION_UP){
				// The delay lets the last scroll update xTmp before the snap is computed.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						float realX=xTmp-getResources().getDisplayMetrics().widthPixels/2;
						float xYu=realX%xSpace;
						float l=0;
						// Rounds to the nearest multiple of xSpace. With xSpace 154 and realX 400,
						// the remainder 92 is not below 77, so the scroll goes to 462.
						if(xYu < xSpace/2){
							l=realX-xYu;
						}else{
							l=(realX-xYu)+xSpace;
						}
						
						//滑动到选中的数据
						smoothScrollTo((int)l, 0);
						// The end checks use xTmp from before the snap animation. They pin the
						// selection to the first or last bar and notify the listener directly.
						if(xTmp<=startX+xSpace/2){
							xTmp=startX;
							yTmp=height-getYValue(getValueFromList(0));
							currentIndex=0;
							if(listener!=null)listener.onChanged(currentIndex);
						}else if(xTmp>=endX-xSpace/2){
							xTmp=endX;
							yTmp=height-getYValue(getValueFromList(getDataSize()-1));
							currentIndex=getDataSize()-1;
							if(listener!=null)listener.onChanged(currentIndex);
						}
					}
				}, 100);
			}
			return super.onTouchEvent(ev);
		}
		
	}
	
	private float getYValue(float yValue){
		float result=0;
		// A value above the current maximum raises the maximum to value + 15, and bars drawn later
		// use the new scale. With height 400 and value 85 against maxValue 1, maxValue becomes 100
		// and the bar is 340 px high.
		if(yValue>maxValue){
			maxValue=yValue+15;
		}
		result=height*(yValue/(maxValue-minValue));
		return result;
	}
	
	private float getValueFromList(int index){
		float result=0;
		// The float list takes priority whenever it is non-empty; with no data at all the result
		// is 0.
		if(datas.size()>0){
			result=datas.get(index);
		}else if(detailDatas.size()>0){
			result=detailDatas.get(index).calorie;
		}
		return result;
	}
	
	public int getDataSize(){
		int result=0;
		if(datas.size()>0){
			result=datas.size();
		}else if(detailDatas.size()>0){
			result=detailDatas.size();
		}
		return result;
	}
	
	private class ChartView extends View{
		private Paint paint;
		
		public ChartView(Context context) {
			super(context);
			init(context);
		}
		
		public ChartView(Context context,AttributeSet attrs){
			super(context,attrs);
			init(context);
		}
		
		public ChartView(Context context,AttributeSet attrs,int defValue){
			super(context,attrs,defValue);
			init(context);
		}
		
		private void init(Context context){
			paint=new Paint();
			paint.setAntiAlias(true);//抗锯齿
		}
		
		private void setPaintForRect(){
			paint.setColor(Color.parseColor("#6fc7ea"));
			paint.setAlpha(255);
			paint.setStrokeWidth(lineWidth);
		}
		
		private void setPaintForRectBg(){
			paint.setColor(rectBgColor);
			paint.setStrokeWidth(lineWidth);
		}
		
		private void setPaintForText(){
			paint.setColor(rectTextColor);
			paint.setStrokeWidth(lineWidth);
			paint.setTextSize(rectWidth/(float)2);
		}
		
		private void setPaintForBottomText(){
			paint.setColor(rectBgColor);
			paint.setStrokeWidth(lineWidth);
			paint.setTextSize(rectWidth/(float)2);
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			if(getDataSize()>0&&detailDatas!=null&&getDataSize()>0)
				{
			Path path=new Path();
			
			// The path is a vertical line at x = 0 running upward. Text along it is drawn rotated,
			// and the vertical offset in drawTextOnPath is what moves each label sideways to its
			// bar.
			path.moveTo(0,(float)(height-Math.ceil(paint.getFontMetrics().descent-paint.getFontMetrics().top)));
			path.lineTo(0, 0);
		    
		    float bottomTextHeight=0;
		    // When bottom labels exist, bars stop one text-line height above the bottom to leave
		    // room for them.
		    if(bottomStr.size()>0){
		    	bottomTextHeight=(float)Math.ceil((paint.getFontMetrics().descent-paint.getFontMetrics().top));
		    }
		    
			for(int i=0;i<getDataSize();i++){
				float yValue=getYValue(getValueFromList(i));
				
				//绘制柱状图背景
				setPaintForRectBg();
				// Each bar is rectWidth wide and centred at half the screen width plus i times
				// 1.5*rectWidth. The full-height background is drawn first, then the value bar
				// grows upward from the same bottom edge.
				canvas.drawRect((rectWidth/(float)2+rectWidth)*i+getResources().getDisplayMetrics().widthPixels/2-rectWidth/(float)2, 0, (rectWidth/(float)2+rectWidth)*i+rectWidth+getResources().getDisplayMetrics().widthPixels/2-rectWidth/(float)2, height-bottomTextHeight, paint);
				//绘制柱状图
				setPaintForRect();
				canvas.drawRect((rectWidth/(float)2+rectWidth)*i+getResources().getDisplayMetrics().widthPixels/2-rectWidth/(float)2, height-yValue-bottomTextHeight, (rectWidth/(float)2+rectWidth)*i+rectWidth+getResources().getDisplayMetrics().widthPixels/2-rectWidth/(float)2, height-bottomTextHeight, paint);
				//绘制数值
				setPaintForText();
				canvas.drawTextOnPath(String.valueOf(getValueFromList(i)), path, 0, (rectWidth/(float)2+rectWidth)*i+rectWidth+getResources().getDisplayMetrics().widthPixels/2-rectWidth+(float)Math.ceil(paint.getFontMetrics().descent-paint.getFontMetrics().top)/4,paint);
				setPaintForBottomText();
				if(bottomStr.size()>0){
					canvas.drawText(bottomStr.get(i), (rectWidth/(float)2+rectWidth)*i+getResources().getDisplayMetrics().widthPixels/2-rectWidth/(float)2, height, paint);
				}
				if(i==getDataSize()-1){
					// Requests another frame after the last bar, so the chart keeps redrawing as
					// maxValue and the data change.
					postInvalidate();
				}
			}
		}
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Adds a screen width less one bar to the bars' span, so both the first and the last
			// bar can scroll to the screen centre.
			setMeasuredDimension((int)(xSpace*(getDataSize())+getResources().getDisplayMetrics().widthPixels-rectWidth), height);
		}
		
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			//滚动距离
			if(l>0){
				// The offset l splits into the bar index and the distance past it. yTmp is then
				// linearly interpolated toward the next bar: bar heights 100 and 200 with 77 of
				// 154 px gives 150. No update happens at offset 0 or past the second-to-last bar.
				int xIndex=l/(int)xSpace;
				int xValue=l%(int)xSpace;
				if(xIndex<getDataSize()){
					float yValue=getYValue(getValueFromList(xIndex));
					if(xIndex+1<getDataSize()){
						float yValue1=getYValue(getValueFromList(xIndex+1));
						xTmp=(getResources().getDisplayMetrics().widthPixels)/2+l;
						yTmp=height-(yValue+(yValue1-yValue)*xValue/xSpace);
					}
				}
			}
		}
		
	}
}
