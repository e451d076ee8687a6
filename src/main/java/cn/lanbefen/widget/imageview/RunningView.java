/*
 * Shows a dial with running_scale_1 underneath and, on top, a running_scale_2 bitmap with a pie
 * slice cut out, so the lower image shows through the gap. The outer LinearLayout builds a
 * RelativeLayout that holds a plain ImageView and then the inner Running view; Running is added
 * second, so it draws on top. setValue passes the value to Running, which stores it and requests a
 * redraw. Running's onDraw repaints the off-screen bitmap, clears a slice sized by the value and
 * draws the result. Running's init fills the outer paint, bitmap and canvas fields, so a Running
 * must be built before anything is drawn.
 */
package cn.lanbefen.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanbefen.widget.map.R;

public class RunningView extends LinearLayout {

	private Drawable running_scale_1;
	private Running running;
	private Paint paint;
	private Paint clearPaint;
	private Path clearPath;
	/**
	 * Bound to bitmap in Running.init; all erasing happens on this off-screen canvas, and the
	 * screen canvas only receives the finished bitmap.
	 */
	private Canvas clearCanvas;
	private Bitmap bitmap;
	/**
	 * Allocated in init after Running is constructed and only read in onDraw, which runs later.
	 */
	private RectF rect;

	/**
	 * 这个代码的主要目的就是在位图上挖个洞
	 */
	public RunningView(Context context) {
		super(context);
		init(context);
	}

	public RunningView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RunningView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Running is created first because its constructor fills the shared paint, canvas and bitmap
	 * fields; running_scale_1 is loaded afterwards and read by both onMeasure methods.
	 */
	public void init(Context context) {
		running = new Running(context);
		 RelativeLayout rl =new RelativeLayout(context);
		rect = new RectF();
		running_scale_1 = getResources().getDrawable(
				R.drawable.running_scale_1);

		ImageView im1 = new ImageView(context);
 		im1.setImageResource(R.drawable.running_scale_1);
 		rl.addView(im1);

		rl.addView(running);
		addView(rl);
	}

	class Running extends ImageView {

		private float value = 0;
		private Bitmap drawBitmap;
		private Context context;

		public Running(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public Running(Context context) {
			super(context);
			init(context);
		}

		public Running(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			init(context);
		}

		/**
		 * postInvalidate only queues a redraw, so this may be called off the UI thread; onDraw
		 * reads the new value when it runs.
		 */
		public void setValue(float value) {
			this.value = value;
			postInvalidate();
		}

		@SuppressWarnings("deprecation")
		private void init(Context context) {
			this.context = context;
			paint = new Paint();
			clearPaint = new Paint();
			// With CLEAR mode, every pixel covered by the arc becomes fully transparent in bitmap
			// whatever this paint's alpha is.
			clearPaint.setAlpha(0);
			clearPaint.setAntiAlias(true);
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			clearPath = new Path();
			clearCanvas = new Canvas();
			// Decoded only for its width and height, so the off-screen bitmap has the same pixel
			// size as running_scale_1.
			Bitmap bitmap_1 = BitmapFactory.decodeResource(getResources(),
					R.drawable.running_scale_1);
			bitmap = Bitmap.createBitmap(bitmap_1.getWidth(),
					bitmap_1.getHeight(), Bitmap.Config.ARGB_8888);
			clearCanvas.setBitmap(bitmap);
			drawBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.running_scale_2);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// 默认使用图片先填充画布
			clearCanvas.drawBitmap(drawBitmap, 0, 0, null);

			// 设置画笔颜色（该颜色可任意）
			paint.setColor(Color.BLUE);

			// 设置绘画范围（RectF相当于Rect，只不过RectF使用float类型的变量，而Rect使用int型）
			rect.set(0, 0, getWidth(), getWidth());
			// 按当前值从左半圆中清除剩余部分
			float value_start = 180.0f;
			// The start angle is 180 + 7.2*value and the sweep is 180 - 7.2*value, so the cleared
			// slice always ends at 360 degrees. For example, value 0 clears 180 to 360, the upper
			// half; value 12.5 clears 270 to 360; value 25 gives sweep 0 and clears nothing.
			float value_stop = value_start - value * 7.2f;
			float value_start_true = value * 7.2f + value_start;
			// useCenter true makes the cleared area a pie slice joined to the circle's centre; the
			// oval is the width-by-width square at the top-left corner.
			clearCanvas.drawArc(rect, value_start_true, (value_stop),
					true, clearPaint);
			// The slice is cleared before the bitmap reaches the screen, so the hole shows.
			canvas.drawBitmap(bitmap, 0, 0, paint);

		}

		/**
		 * Forces the size to running_scale_1's intrinsic size whatever the parent asks, so this
		 * layer lines up with the ImageView beneath it.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(running_scale_1.getIntrinsicWidth(),
					running_scale_1.getIntrinsicHeight());
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(running_scale_1.getIntrinsicWidth(),
				running_scale_1.getIntrinsicHeight());
	}
	

	/**
	 * Passes the value to the inner view; Running's onDraw turns it into the slice angle.
	 */
	public void setValue(float value) {
		running.setValue(value);
	}
}
