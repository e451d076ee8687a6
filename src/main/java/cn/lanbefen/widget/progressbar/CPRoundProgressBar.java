/*
 * Draws a circular progress ring: a full background circle in backColor, then a foreColor arc
 * starting at `start` degrees and sweeping th * 360 / max degrees. Whenever progress is above
 * zero, each onDraw posts `runnable` 20 ms later. The runnable increments th, writes it into the
 * TextView given to setTextView, and triggers another draw, so the arc and the number count up
 * together until th reaches progress. Because run writes to progress_tv, setTextView must be
 * called before progress becomes positive.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.lanbefen.widget.map.R;

public class CPRoundProgressBar extends View {
	
	private Paint paint;

	private int radiusWidth;
	
	private float w;

	private float startW;
	
	private int centerX;

	private int foreColor;

	private int backColor;

	private RectF rectF;

	private int start;

	private int progress;
	
	private int max;

	private TextView progress_tv;

	public CPRoundProgressBar(Context context) {
		this(context, null);
	}

	public CPRoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CPRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Placeholder only; onMeasure and onDraw overwrite it with half the view height.
		radiusWidth = 100;
		rectF = new RectF();
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		foreColor = array.getColor(R.styleable.RoundProgressBar_foreColor, getResources().getColor(R.color.map_yellow));
		backColor = array.getColor(R.styleable.RoundProgressBar_backColor, getResources().getColor(android.R.color.holo_blue_dark));
		start = array.getInt(R.styleable.RoundProgressBar_startAng, 0);
		// Stroke width in pixels, 10 when the attribute is absent; half of it insets the ring so
		// the stroke stays inside the view.
		w = array.getDimension(R.styleable.RoundProgressBar_width, 10);
		max=array.getInt(R.styleable.RoundProgressBar_max, 100);
		progress = array.getInt(R.styleable.RoundProgressBar_currentProgress, 0);
		array.recycle();
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The ring is centred at (centerX, radiusWidth), so its diameter follows the height.
		// Example: height 200 and w 10 give radiusWidth 100, startW 5 and a circle radius of 95.
		radiusWidth = this.getHeight() / 2;
		centerX = this.getWidth() / 2;
		startW = w / 2;

		float radiusW = radiusWidth - startW;
		
		paint.setColor(backColor);
		paint.setStrokeWidth(w);
		canvas.drawCircle(centerX, radiusWidth, radiusW, paint);

		paint.setColor(foreColor);
		getRectF();
		// Integer arithmetic, so max must be nonzero. Example: th 25 and max 100 give a 90 degree
		// sweep.
		canvas.drawArc(rectF, start, th * 360 / max, false, paint);
		if (progress>0) {
			postDelayed(runnable, 20);
		}
	}
	
	/**
	 * Animated value shown by the arc; only run changes it, counting up from 0.
	 */
	private int th=0;
	
	Runnable runnable=new Runnable() {
		
		@Override
		public void run() {
			// Trace for progress 3: the runs see th at 0, 1 and 2, show 1, 2 and 3, and redraw
			// each time. The next run sees 3 < 3 as false, bumps th to 4 without redrawing, and
			// the chain stops.
			if (th++<progress) {
				progress_tv.setText(String.format("%d", th));
				postInvalidate();
			}
		}
	};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// getWidth and getHeight return the last layout size, which is 0 before the first layout;
		// onDraw recomputes both values anyway.
		int width=getWidth();
		int height=getHeight();
		centerX = width / 2;
		radiusWidth=height/2;
	}

	/**
	 * Square bounds for drawArc that match the background circle. It depends on the centerX,
	 * radiusWidth and startW values set earlier in the same onDraw.
	 */
	private void getRectF() {
		float left = centerX - radiusWidth + startW;
		float top = startW;
		float right = centerX + radiusWidth - startW;
		float bottom = radiusWidth * 2 - startW;

		rectF.left = left;
		rectF.top = top;
		rectF.right = right;
		rectF.bottom = bottom;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setProgress(int t) {
		// Clamps to max. Example: t 150 with max 100 stores 100.
		int progress2=max<t?max:t;
		this.progress = progress2;
		postInvalidate();
	}

	public void setStart(int start) {
		this.start = start;
		invalidate();
	}

	public void setW(float w) {
		this.w = w;
		invalidate();
	}

	public void setForeColor(int foreColor) {
		this.foreColor = foreColor;
		invalidate();
	}

	public void setBackColor(int backColor) {
		this.backColor = backColor;
		invalidate();
	}

	public void setTextView(TextView progressView) {
		this.progress_tv=progressView;
	}
}
