/*
 * Draws a horizontally scrolling line chart in which the selected point is whichever one sits
 * under the horizontal middle of the screen. The outer scroll view holds an inner ChartView that
 * is wide enough for every point, including the first and last, to be scrolled to that middle.
 * Each scroll offset goes to ChartView, which interpolates the marker position between
 * neighbouring points and redraws. When a touch is released, a delayed task snaps to the nearest
 * point and clamps at the ends, and index changes go to OnSelectChangedListener. setData or
 * setDataWithSportDetail must be called to set count, startX and endX.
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

public class LineChart extends HorizontalScrollView {

    /*************************
     * 主要字段
     ***********/
    private OnSelectChangedListener listener = null;
    private int pointCount = 7;// 一屏中包含点的数量
    private float xSpace = 50;// 点与点之间X方向距离
    private int height = 600;// 整个控件高度
    private float lineWidth = 2;// 折线宽度
    /**
     * Starts at -1 so onDraw places the selected marker on the first point until a scroll gives it
     * a real position.
     */
    private float xTmp = -1;// 正中间选中值点坐标
    private float yTmp = 1;// 正中间选中值点坐标
    private float startX;// 第一个点X坐标
    private float endX;// 最后一个点X坐标
    private float pointRadius = 12;// 点的半径
    private ArrayList<Float> datas = new ArrayList<Float>();// 传入的数据
    private List<SportsDataUpload> detailDatas = new ArrayList<SportsDataUpload>();
    private float minValue = 0;// 最小值
    private float maxValue = 1;// 最大值
    private Handler handler = new Handler();
    private int currentIndex = 0;// 选中点
    private ChartView chartView;
    private int count = 0;// 点数量
    private float pointBoundWidth = 8;// 小点所占宽度

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	init(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
	super(context, attrs);
	init(context);
    }

    public LineChart(Context context) {
	super(context);
	init(context);
    }

    /***************************
     * 初始化
     ****************/
    private void init(Context context) {
	// Integer division, so on a 1080-pixel-wide screen this gives 1080 / 7 = 154 and not 154.28.
	xSpace = getResources().getDisplayMetrics().widthPixels / pointCount;
	height = getResources().getDisplayMetrics().heightPixels / 5;
	setHorizontalScrollBarEnabled(false);
	chartView = new ChartView(context);
	addView(chartView);
    }

    /************************************
     * HorizontalScrollView的使用方法重载
     ******************/
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	super.onScrollChanged(l, t, oldl, oldt);
	// ChartView updates xTmp here first, because getCurrentIndex below reads it.
	chartView.onScrollChanged(l, t, oldl, oldt);
	if (currentIndex != getCurrentIndex()) {
	    currentIndex = getCurrentIndex();
	    if (listener != null) {
		listener.onChanged(currentIndex);
	    }
	}
    }

    @Override
    public void fling(int velocityX) {
	// Integer division by 100000 turns any velocity below 100000 into 0, so a typical fling passes
	// little or no velocity.
	super.fling(velocityX / 100000);
    };

    /********************************
     * 画折线图
     **********/
    private class ChartView extends View {
	private Paint paint;

	public ChartView(Context context) {
	    super(context);
	    init(context);
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    init(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init(context);
	}

	/***************************
	 * 初始化
	 **************/
	private void init(Context context) {
	    paint = new Paint();
	    paint.setAntiAlias(true);
	}

	private void setPaintForLine() {
	    paint.setColor(Color.parseColor("#6fc7ea"));
	    paint.setAlpha(255);
	    paint.setStrokeWidth(lineWidth);
	}

	private void setPaintForPoint() {
	    paint.setColor(Color.parseColor("#ffffff"));
	    paint.setAlpha(255);
	    paint.setStrokeWidth(lineWidth);
	}

	private void setPaintForCenterPoint() {
	    paint.setColor(Color.parseColor("#6fc7ea"));
	    paint.setAlpha(70);
	    paint.setStrokeWidth(lineWidth);
	}

	private void setPaintForBackGround() {
	    paint.setColor(Color.parseColor("#ffffff"));
	    paint.setAlpha(255);
	    paint.setAlpha(30);
	    paint.setStrokeWidth(lineWidth);
	    paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
	    super.onDraw(canvas);
	    // Point i sits at x = i * xSpace + half the screen width, so with no scroll the first
	    // point is in the middle of the screen.
	    if (count > 0 && count > 0) {
		// 画背景
		for (int i = 0; i < count; i++) {
		    // y is measured up from the bottom edge: the scaled value plus the marker's radius and
		    // halo, so a value of 0 still clears the baseline.
		    float y1 = getYValue(getValueFromList(i)) + pointRadius
			    + pointBoundWidth;
		    if(i+1 < count){
			float y2 = getYValue(getValueFromList(i + 1)) + pointRadius
				+ pointBoundWidth;
			float x1 = i * xSpace + getResources().getDisplayMetrics().widthPixels / 2;
			y1 = height - y1;
			float x2 = (i + 1) * xSpace
				+ getResources().getDisplayMetrics().widthPixels / 2;
			y2 = height - y2;
			setPaintForBackGround();
			Path path = new Path();
			path.moveTo(x1, height);
			path.lineTo(x1, y1);
			path.lineTo(x2, y2);
			path.lineTo(x2, height);
			path.close();
			canvas.drawPath(path, paint);
			// 画折线
			setPaintForLine();
			canvas.drawLine(x1, y1, x2, y2, paint);
		    }
		}
		// 画点
		for (int i = 0; i < count; i++) {
		    float y1 = getYValue(getValueFromList(i)) + pointRadius
			    + pointBoundWidth;
		    float x1 = i * xSpace + getResources().getDisplayMetrics().widthPixels / 2;
		    y1 = height - y1;
		    setPaintForLine();
		    canvas.drawCircle(x1, y1, pointRadius, paint);
		    setPaintForPoint();
		    canvas.drawCircle(x1, y1, (pointRadius - lineWidth), paint);
		    if (i == count - 1) {
			postInvalidate();
		    }
		}

		// 画中心点
		if (xTmp >= 0 && yTmp >= 0) {
		    setPaintForCenterPoint();
		    canvas.drawCircle(xTmp, yTmp - pointRadius - pointBoundWidth,
			    pointRadius + pointBoundWidth, paint);
		    setPaintForPoint();
		    canvas.drawCircle(xTmp, yTmp - pointRadius - pointBoundWidth,
			    pointRadius, paint);
		    
		} else {
		    setPaintForCenterPoint();
		    canvas.drawCircle(getResources().getDisplayMetrics().widthPixels / 2,
			    (height - getYValue(getValueFromList(0)) - pointRadius)-pointBoundWidth,
			    pointRadius + pointBoundWidth, paint);
		    setPaintForPoint();
		    canvas.drawCircle(getResources().getDisplayMetrics().widthPixels / 2,
			    (height - getYValue(getValueFromList(0)) - pointRadius)-pointBoundWidth,
			    pointRadius, paint);
		}
		// 画底线
		setPaintForLine();
		paint.setAlpha(200);
		// The baseline spans the full measured width of the chart view.
		canvas.drawLine(0, height, (int) xSpace*(count - 1)+getResources().getDisplayMetrics().widthPixels, height, paint);
	    }

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Half a screen of margin on each side lets either end point reach the middle. The cast
	    // binds to xSpace only, and with count 0 the width is the screen width minus xSpace.
	    setMeasuredDimension((int) xSpace * (count - 1) + getResources().getDisplayMetrics().widthPixels,
		    height);
	}

	// 按滚动位置在相邻两点之间插值出中心点坐标
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
	    // Offset l is the distance scrolled past the first point. With xSpace 154 and l = 231,
	    // xIndex is 1 and xValue is 77, so yTmp lies halfway between the heights of points 1 and
	    // 2. Nothing updates at l = 0 or past the last segment.
	    if (l > 0) {
		int xIndex = l / (int) xSpace;
		int xValue = l % (int) xSpace;
		if (xIndex < count) {
		    float yValue = getYValue(getValueFromList(xIndex));
		    if (xIndex + 1 < count) {
			float yValue2 = getYValue(getValueFromList(xIndex + 1));
			xTmp = (l + getResources().getDisplayMetrics().widthPixels / 2);
			yTmp = height
				- (xValue * (yValue2 - yValue)
					/ xSpace + yValue);
			postInvalidate();
		    }
		}
	    }
	}
    }

    /*****************************
     * 测量滚动所停止的位置
     * 
     *************/
    private void updateView() {
	handler.postDelayed(new Runnable() {

	    @Override
	    public void run() {
		// mod is how far past a point the middle lies. With xSpace 154, mod 60 scrolls back by 60,
		// and mod 100 scrolls forward by 54 to the next point.
		float mod = (xTmp - getResources().getDisplayMetrics().widthPixels / 2) % xSpace;
		if (mod < xSpace / 2) {
		    smoothScrollTo((int) (xTmp
			    - getResources().getDisplayMetrics().widthPixels / 2 - mod), 0);
		} else {
		    smoothScrollTo(
			    (int) (xTmp - getResources().getDisplayMetrics().widthPixels / 2
				    - mod + xSpace), 0);
		}
		// Within half a spacing of either end, the marker is pinned to that end point and the
		// listener is told directly.
		if (xTmp <= startX + xSpace / 2) {
		    xTmp = startX;
		    yTmp = height - getYValue(getValueFromList(0));
		    chartView.postInvalidate();
		    currentIndex = 0;
		    if (listener != null) {
			listener.onChanged(currentIndex);
		    }
		} else if (xTmp >= endX - xSpace / 2) {
		    xTmp = endX;
		    yTmp = height
			    - getYValue(getValueFromList(count - 1));
		    chartView.postInvalidate();
		    currentIndex = count - 1;
		    if (listener != null) {
			listener.onChanged(currentIndex);
		    }
		}
	    }
	}, 10);
    }

    /***********************************
     * 为活动传递参数
     **********************/
    public void setData(ArrayList<Float> data) {
	// A null list leaves the previous data and count in place, but the end positions are still
	// recomputed.
	if (data != null) {
	    datas = data;
	    count = data.size();
	}
	startX = getResources().getDisplayMetrics().widthPixels / 2;
	endX = getResources().getDisplayMetrics().widthPixels / 2
		+ xSpace * (count - 1);
	chartView.postInvalidate();
    }

    public void setDataWithSportDetail(List<SportsDataUpload> data) {
	if (data != null) {
	    detailDatas = data;
	    count = data.size();
	}
	startX = getResources().getDisplayMetrics().widthPixels / 2;
	endX = getResources().getDisplayMetrics().widthPixels / 2
		+ xSpace * (count - 1);
	chartView.postInvalidate();
    }
    
    /*****************************
     * 外部监听当前点的事件
     ***********/
    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
	this.listener = listener;
    }

    /****************************
     * 外部通过列表基础操作来使内部当前点发生变化
     *******/
    public void setCurrentIndex(final int index) {
	handler.postDelayed(new Runnable() {

	    @Override
	    public void run() {
		// Scrolling to index * xSpace puts point index exactly in the middle, since its x is index
		// * xSpace plus half the screen width.
		smoothScrollTo((int) (index * xSpace), 0);
		currentIndex = index;
		updateView();
	    }
	}, 10);

    }

    /*****************************
     * 得到当前的当前点
     **************************/
    public int getCurrentIndex() {
	int index = (int) ((xTmp - startX) / xSpace);
	index = index > 0 ? index : 0;
	// A new index is only accepted when xTmp lies exactly on a point. Between points the previous
	// currentIndex is kept, so the listener fires only on landing.
	index = (xTmp - startX) % xSpace == 0 ? index : currentIndex;
	return index;
    }

    /*****************************
     * 重载点击事件
     ************************/
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
	if (datas.size() <= 0 && detailDatas.size()<=0) {
	    return super.onTouchEvent(ev);
	} else {
	    if (ev.getAction() == MotionEvent.ACTION_UP) {
		// Releasing the finger schedules the snap to the nearest point.
		updateView();
	    }
	    return super.onTouchEvent(ev);
	}
    }

    /************************
     * 得到Y值
     *******************/
    private float getYValue(float value) {
	if (value > maxValue) {
	    // The scale only grows. Starting from maxValue 1, a value of 100 sets it to 615, so 100
	    // maps to about 0.16 of the height. Values seen earlier keep the scale that was in force
	    // when they were drawn.
	    maxValue = 15 + value + 500;
	}
	float v_height = height * (value / (maxValue - minValue));
	return v_height;
    }
    
    private float getValueFromList(int xIndex){
	// The float list wins whenever it is non-empty; otherwise the calorie field of the sports
	// records is used.
	return datas.size()>0 ? datas.get(xIndex) : (detailDatas.size()>0 ? detailDatas.get(xIndex).calorie : 0);
    }

    /**************************
     * 对外部提供的接口
     ***************************************/
    public int getDataSize(){
	return count;
    }
}
