/*
 * Draws a bottle whose lower image fills from the bottom in proportion to percent/max. A vertical
 * stack holds the top image. Below it, a RelativeLayout holds the inner Bottle view, which paints
 * a bottom slice of home_bottle_down_1, with the home_bottle_down_2 image on top. setPercent and
 * setMax store values in outer fields that Bottle.onDraw reads, then ask Bottle to redraw. max
 * starts at 0 and setPercent clamps to it, so setMax has to be called first.
 */
package cn.lanbefen.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanbefen.widget.map.R;

public class BottleChangeView extends RelativeLayout {
	
	private ImageView imageView;
	/**
	 * One Rect, reused by every Bottle.onDraw call for both the source and destination bounds.
	 */
	private Rect rect;

	private int percent = 0;// 水柱与瓶高的比例
	private int max = 0;

	private Bitmap bottleBitmap = null;
	private Context context;

	//用于获取背景图高宽
	private Drawable home_bottle_down_1,drawable_bottle_11;
	
	private Bottle bottle;

	public BottleChangeView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public BottleChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public BottleChangeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public void init() {
		bottleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.home_bottle_down_1);
		drawable_bottle_11 = getResources().getDrawable(R.drawable.bottle_11);
		home_bottle_down_1 = getResources().getDrawable(R.drawable.home_bottle_down_1);
		
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView view = new ImageView(context);
		view.setImageResource(R.drawable.home_bottle_up);
		layout.addView(view);
		
		rect = new Rect();
		RelativeLayout layout2 = new RelativeLayout(context);
		bottle = new Bottle(context);
		layout2.addView(bottle);

		imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.home_bottle_down_2);
	
		// Added after Bottle, so this image is drawn over the partial fill.
		layout2.addView(imageView);
		layout.addView(layout2);
		addView(layout);
	}

	/**
	 * 通知绘制刷新值
	 * 
	 * @param value
	 */
	public void setPercent(int value) {
		// Caps the value at max. setMax does not re-clamp a percent that is already stored.
		if (value < max) {
			percent = value;
		} else {
			percent = max;
		}
		bottle.postInvalidate();
	}

	public void setMax(int max) {
		this.max = max;
		bottle.postInvalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The outer view takes the intrinsic size of bottle_11, whatever the measure spec asks.
		setMeasuredDimension(drawable_bottle_11.getIntrinsicWidth(),
				drawable_bottle_11.getIntrinsicHeight());
	}

	class Bottle extends View {
		private int width, height, value;
		
		public Bottle(Context context) {
			super(context);
		}

		public Bottle(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			width = bottleBitmap.getWidth();
			height = bottleBitmap.getHeight();
			// Fill height in bitmap pixels. For example, height 200, max 100 and percent 30 give
			// 60, so rect spans rows 140 to 200 and only that bottom band is copied, at the same
			// position.
			value = max > 0 ? percent * height / max : 0;
			Log.e("howay","bottle===="+"max:"+max+",percent:"+percent+",height"+height+",value:"+value);
			rect.set(0, height - value,width, height);
			// 只绘制水柱高度内的部分
			canvas.drawBitmap(bottleBitmap, rect, rect, null);
			canvas.save();
			canvas.restore();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Sized to the intrinsic size of the drawable that bottleBitmap was decoded from.
			setMeasuredDimension(home_bottle_down_1.getIntrinsicWidth(),home_bottle_down_1.getIntrinsicHeight());
		}
	}
}
