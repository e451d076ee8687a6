/*
 * Shows speed samples as a bar chart built from views. A background view draws the axes, titles
 * and labels, and a horizontal LinearLayout holds one column per ChallengePoint. Each column is a
 * vertical stack of square cells that fill with yellow from the bottom. setData stores the points
 * and builds the x labels, and each measure pass recomputes the cell size from the width. Once
 * data and a positive size exist, the Handler rebuilds the children in order: message 0 re-adds
 * the background and column layout, and message 1 adds the columns. Column progress is set through
 * setRowProgressByIndex, directly or through message 2.
 */
package cn.lanbefen.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.net.bean.ChallengePoint;

public class GridChart extends FrameLayout {

	private Context context;

	public GridChart(Context context) {
		super(context);
		init(context);
	}

	public GridChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GridChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * These are placeholder sizes until initChart runs. length is the pitch of one cell, itemWidth
	 * is the drawn square inside a padding of 2 on each side, and radius is its corner radius.
	 */
	private int itemWidth = 0;
	private float radius = itemWidth/6;
	private int padding = 2;
	private int length = itemWidth + padding * 2;

	private TextView textView;
	private String speed_title = "速度";
	private String speedunit_title = "(千米/小时)";
	private String time_title = "时间";
	/**
	 * yStr is drawn top to bottom in reverse, so 25 sits at the top of the y axis; setData
	 * replaces xStr.
	 */
	private String[] yStr = new String[] { "5", "10", "15", "20", "25" };
	private String[] xStr = new String[] { "1分钟", "2分钟", "3分钟", "4分钟", "5分钟" };
	/**
	 * These are the cells per x label group and per y label step. setData overwrites both, and
	 * initChart divides by x_count_a.
	 */
	private int x_count_a = 6;
	private int y_count_a = 1;

	private Paint textPaint;

	/**
	 * initChart uses getWidth, which stays 0 until the view has been laid out. Until then
	 * itemWidth is not positive and no rows are built.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		initChart();
	}

	private void init(Context context) {
		this.context = context;
		textView = new TextView(context);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Align.CENTER);
		textPaint.setTextSize(getTextSize());

		ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		ll.setLayoutParams(lp);
		// The left padding equals the speed title width, where GridTextBgView draws the y axis, so
		// the first column starts on the axis.
		ll.setPadding((int) getLeftM(), 0, (int) getRightM(), 0);

		// handler is set by its field initializer, which runs before this constructor body, so it
		// can be used here. Message 0 adds the background and the still empty column layout.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				handler.sendEmptyMessage(0);

			}
		}, 100);

	}

	private void initChart() {
		// The cast applies to the whole difference before the integer division. Width 1080 with
		// margins 60 and 30 gives 990 / 5 / 6 = 33, so itemWidth is 29 and radius is 4.
		length = (int) (getWidth() - getLeftM() - getRightM()) / xStr.length
				/ x_count_a;
		itemWidth = this.length - padding * 2;
		radius = itemWidth/ 6;
		// Rows are built once, only while ll is empty, data is set and cells have a positive size.
		// Messages run in order, so the background and ll are re-added before message 1 fills ll.
		if (getGridRowCount() <= 0 && itemWidth > 0 && points != null) {
			handler.sendEmptyMessage(0);
			handler.sendEmptyMessage(1);
		}
	}

	private LinearLayout ll;
	/**
	 * The Handler is created without a Looper argument, so its messages run on the thread that
	 * built the view; every change to the child views goes through it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				removeAllViews();
				final GridTextBgView gridTextBgView = new GridTextBgView(context);
				// The background takes the width the view has at the moment the message runs.
				gridTextBgView.setWidth(getWidth());
				addView(gridTextBgView);
				addView(ll);
				break;
			case 1:
				ll.removeAllViews();
				if(points!=null&&points.size()>0){
					for (int i = 0; i < points.size(); i++) {
						GridRow gr=new GridRow(context);
						ChallengePoint point = points.get(i);
						// The cast binds before the division: speed 23.7 gives 23 / 5 = 4 cells,
						// and a speed under 5 gives a column with no cells.
						gr.setItemCount((int)point.speed/5);
						gr.setRowMax(point.speed);
						ll.addView(gr);
					}
				}
				break;
			case 2:
				// A delayed request can arrive while ll is still empty, in which case getChildAt
				// gives null and the request is skipped.
				GridRow row = getGridRowByIndex(msg.arg1);
				if (row != null) {
					row.setRowProgress(msg.arg2);
				}
				break;
			}
		};
	};

	private GridRow getGridRowByIndex(int index) {
		return (GridRow) ll.getChildAt(index);
	}

	private int getGridRowCount() {
		return ll.getChildCount();
	}

	/**
	 * With no rows yet, the request is retried once through message 2 after 200 ms and dropped if
	 * rows still do not exist. With rows present, index must be a valid column, because the child
	 * is used without a check.
	 */
	public void setRowProgressByIndex(final int index, final int progress) {
		if (getGridRowCount() <= 0) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Message msg=Message.obtain();
					msg.what=2;
					msg.arg1=index;
					msg.arg2=progress;
					handler.sendMessage(msg);
				}
			}, 200);
		} else {
			getGridRowByIndex(index).setRowProgress(progress);
		}
	}

	private List<ChallengePoint> points;

	/**
	 * x_count：每个X轴刻度包含的格子数
	 * y_count：每个Y轴刻度包含的格子数
	 * 
	 * @param x_count
	 * @param y_count
	 */
	public void setData(List<ChallengePoint> points, int x_count, int y_count) {
		// A null or empty list is ignored and the previous data stays.
		if (points!=null&&points.size()>0) {
			this.points=points;
			x_count_a = x_count;
			y_count_a = y_count;
			// x_count must be positive. With 30 points and x_count 6, labels come from i = 5, 11,
			// ..., 29 into slots 0 to 4, with time divided by 60 as minutes. A last partial group
			// is labelled from its last point.
			xStr = new String[(points.size() + x_count_a - 1) / x_count_a];
			for (int i = 0; i < points.size(); i++) {
				ChallengePoint point = points.get(i);
				int time = point.time;
				if ((i+1) % x_count_a == 0 || i == points.size() - 1)
					xStr[i / x_count_a] = time/60 + "分钟";
			}
			initChart();
			// This covers the case initChart skips: when rows already exist, they are rebuilt for
			// the new points.
			if (getGridRowCount() > 0) {
				handler.sendEmptyMessage(0);
				handler.sendEmptyMessage(1);
			}

		}
	}

	private float getTextWidth(String text) {
		return text == null ? 0 : textPaint.measureText(text);
	}

	private float getTextHeight() {
		FontMetrics fontMetrics = textPaint.getFontMetrics();
		// The extra 10 pixels leave a gap between text rows.
		return fontMetrics.bottom - fontMetrics.top + 10;
	}

	/**
	 * 不会改变getTextSize
	 * 
	 * @return
	 */
	private float getBottomM() {
		// textPaint is shared and other callers shrink it to two thirds, so each margin getter
		// sets the size it measures with.
		textPaint.setTextSize(getTextSize());
		return getTextHeight();
	}

	private float getLeftM() {
		textPaint.setTextSize(getTextSize());
		return getTextWidth(speed_title);
	}

	private float getRightM() {
		textPaint.setTextSize(getTextSize() * 2 / 3);
		// Half the width of the last x label leaves room for that label, which is drawn centred on
		// the end of the x axis.
		return getTextWidth(xStr[xStr.length - 1]) / 2;
	}

	private float getBgHeight() {
		// This is one text row above and one below, plus the grid: 5 labels, length 33 and
		// y_count_a 1 give 165 pixels of cells.
		return getBottomM() * 2 + yStr.length * length * y_count_a;
	}

	private float getTextSize() {
		return textView.getTextSize();
	}

	/**
	 * Draws the titles, axes, ticks and labels with the outer textPaint. It uses the same length,
	 * x_count_a and y_count_a as the cells, so the ticks line up with them.
	 */
	public class GridTextBgView extends TextView {

		private Context context;

		public GridTextBgView(Context context) {
			super(context);
			init(context);
		}

		public GridTextBgView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public GridTextBgView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init(context);
		}

		private void init(Context context) {
			this.context = context;

		}

		private void setPaintTextSize(float textSize) {
			textPaint.setTextSize(textSize);
		}

		private float width_point = 10;

		protected void onDraw(android.graphics.Canvas canvas) {
			super.onDraw(canvas);

			// Inside this TextView subclass, getTextSize resolves to its own inherited method, not
			// to the outer class's.
			setPaintTextSize(getTextSize());
			// 绘制速度
			float speed_title_width = getTextWidth(speed_title);
			float speed_title_heitht = getTextHeight();
			canvas.drawText(speed_title, speed_title_width / 2,
					speed_title_heitht / 2, textPaint);

			setPaintTextSize(getTextSize() * 2 / 3);
			// 绘制千米/小时
			float speedunit_title_width = getTextWidth(speedunit_title);
			float speedunit_title_heitht = getTextHeight();
			canvas.drawText(speedunit_title, speed_title_width
					+ speedunit_title_width / 2,
					((speed_title_heitht - speedunit_title_heitht)
							+ speedunit_title_heitht) / 2, textPaint);

			// 绘制Y轴文字
			for (int i = 0; i < yStr.length; i++) {
				setPaintTextSize(getTextSize() * 2 / 3);
				// The index yStr.length - i - 1 walks the labels from last to first as y grows
				// downward.
				float y_title_width = getTextWidth(yStr[yStr.length - i - 1]);
				float y_title_height = getTextHeight();
				float height = length * i * y_count_a;
				canvas.drawText(yStr[yStr.length - i - 1], speed_title_width
						- y_title_width / 2, speed_title_heitht + height,
						textPaint);// 文字
				canvas.drawLine(speed_title_width, speed_title_heitht + height,
						speed_title_width + width_point, speed_title_heitht
								+ height, textPaint);
			}
			// Y轴
			float line_heitht = yStr.length * length * y_count_a;
			// 绘制Y轴
			canvas.drawLine(speed_title_width, speed_title_heitht,
					speed_title_width, speed_title_heitht + line_heitht,
					textPaint);

			// X轴
			float line_width = xStr.length * length * x_count_a;
			// 绘制X轴
			canvas.drawLine(speed_title_width, speed_title_heitht
					+ line_heitht, speed_title_width + line_width,
					speed_title_heitht + line_heitht, textPaint);

			setPaintTextSize(getTextSize());
			// 绘制时间文字
			float time_title_width = getTextWidth(time_title);
			float time_title_heitht = getTextHeight();
			canvas.drawText(time_title, time_title_width / 2
					, speed_title_heitht + line_heitht
					+ time_title_heitht / 2, textPaint);

			// 绘制X轴文字
			for (int i = 0; i < xStr.length; i++) {
				setPaintTextSize(getTextSize() * 2 / 3);
				float x_title_width = getTextWidth(xStr[i]);
				float x_title_height = getTextHeight();
				// Each x label sits at the end of its group of x_count_a cells, so label i lies (i
				// + 1) * x_count_a cell pitches right of the y axis.
				float width = length * (1+i) * x_count_a;
				canvas.drawText(xStr[i], speed_title_width+width,
						speed_title_heitht + line_heitht + x_title_height / 2,
						textPaint);
				canvas.drawLine(speed_title_width + width, speed_title_heitht
						+ line_heitht, speed_title_width + width,
						(speed_title_heitht + line_heitht - width_point),
						textPaint);
			}

		};

	}

	/**
	 * 一行格子
	 */
	public class GridRow extends LinearLayout {

		private Context context;
		private ArrayList<GridItem> gridItems = new ArrayList<GridItem>();

		public GridRow(Context context) {
			super(context);
			init(context);
		}

		public GridRow(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public GridRow(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init(context);
		}

		/**
		 * This is the number of cells in the column. gridItems keeps them in child order, top
		 * first, so index count - 1 is the bottom cell.
		 */
		private int count;
		
		private void init(Context context) {
			this.context = context;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2,
					(int) getBgHeight());
			// The height and the top and bottom padding match getBgHeight and the title row of
			// GridTextBgView. With bottom gravity, the cells therefore end on the drawn x axis.
			setPadding(0, (int) getBottomM(), 0, (int) getBottomM());
			setLayoutParams(lp);
			setOrientation(LinearLayout.VERTICAL);
			setGravity(Gravity.BOTTOM);
		}

		public void setItemCount(int count) {
			this.count=count;
			removeAllViews();
			gridItems.clear();
			for (int i = 0; i < count; i++) {
				GridItem gridItem = new GridItem(context);
				addView(gridItem);
				gridItems.add(gridItem);
			}
		}

		/**
		 * Empties every cell, which setRowProgress alone does not do for cells above the partial
		 * one.
		 */
		public void reset(){
			for (int i = 0; i < count; i++) {
				gridItems.get(i).setItemProgress(0);
			}
			setRowProgress(0);
		}
		
		private float max;
		public void setRowMax(float max){
			this.max=max;
		}
		
		public float getRowMax(){
			return max;
		}
		
		private float progress;
		/**
		 * Each cell is worth max / count. With max 20, count 4 and progress 13, each cell is 5:
		 * the two bottom cells fill completely and the third from the bottom gets 3 * 100 / 5 =
		 * 60.
		 */
		public void setRowProgress(float progress) {
			// The field keeps the raw argument; only the local copy is clamped to the range 0 to
			// max.
			this.progress=progress;
			if(progress>max){
				progress=max;
			}else if(progress<0){
				progress=0;
			}
			if (count > 0) {
				float progress_a = max / count;
				int item_index = (int) (progress / progress_a);
				for (int i = 0; i < item_index; i++) {
					gridItems.get(count -i-1).setItemProgress(100);
				}
				// When progress reaches max, item_index equals count and no partial cell remains.
				if(item_index<count){
					gridItems.get(count -item_index-1).setItemProgress((int)(progress%progress_a*100/progress_a));
				}
			}

		}
		
		public float getRowProgress(){
			return progress;
		}

	}
	/**
	 * 一个矩形格子控件
	 *
	 */
	public class GridItem extends TextView {

		private Context context;
		private Paint paint_white;
		private Paint paint_yellow;
		private int progress;

		public GridItem(Context context) {
			super(context);
			init(context);
		}

		public GridItem(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public GridItem(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			init(context);
		}

		private void init(Context context) {
			this.context = context;

			paint_white = new Paint();
			paint_white.setAntiAlias(true);
			paint_white.setColor(Color.WHITE);

			paint_yellow = new Paint();
			paint_yellow.setAntiAlias(true);
			paint_yellow.setColor(Color.YELLOW);

		}

		public void setItemProgress(int progress) {
			// The 0..100 value is scaled to a pixel height capped at itemWidth, so 100 fills a cell. Small
			// non-zero values are raised to radius so the rounded corners fit, and 0 hides the
			// yellow.
			progress = progress * itemWidth / 100;
			if (progress > itemWidth) {
				progress = itemWidth;
			} else if (progress < radius && progress > 0) {
				progress = (int) radius;
			}
			this.progress = progress;
			postInvalidate();
		}

		protected void onDraw(android.graphics.Canvas canvas) {
			super.onDraw(canvas);
			// The white square is drawn first, and the yellow part covers its lowest progress
			// pixels.
			RectF rect_white = new RectF(padding, padding, itemWidth, itemWidth);
			canvas.drawRoundRect(rect_white, radius, radius, paint_white);
			if (progress > 0) {
				RectF rect_yellow = new RectF(padding, itemWidth - progress, itemWidth,
						itemWidth);
				canvas.drawRoundRect(rect_yellow, radius, radius, paint_yellow);
			}
		};

		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The measured size equals length, the pitch initChart computed, so the cells stack
			// with no extra space.
			setMeasuredDimension(itemWidth + padding * 2, itemWidth + padding * 2);
		};

	}

}
