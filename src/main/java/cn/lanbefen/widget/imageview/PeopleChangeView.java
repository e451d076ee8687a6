/*
 * Draws a figure whose fill image rises from the bottom by a percent of a maximum, with the
 * figure's outline image on top. The level picks a pair of resources: the outline shown by the
 * ImageView and the fill bitmap in peopleBitmap. The inner People view reads peopleBitmap from the
 * outer instance on each draw. setPercent and setMax forward to People, which clamps, stores and
 * redraws.
 */
package cn.lanbefen.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lanbefen.widget.map.R;

/**
 * 人的控件
 */
public class PeopleChangeView extends RelativeLayout {

	// 人的等级
	public final static int PEOPLE_LEVEL_1 = 1;
	/**
	 * Levels accepted by setPeopleLevel; any other value falls back to the level 1 images.
	 */
	public final static int PEOPLE_LEVEL_2 = 2;
	public final static int PEOPLE_LEVEL_3 = 3;
	public final static int PEOPLE_LEVEL_4 = 4;

	private Rect rect;
	private ImageView imageView;
	private Bitmap peopleBitmap = null;

	private Drawable drawable_people;
	private Context context;

	private People people;

	public PeopleChangeView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PeopleChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public PeopleChangeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public void init() {
		RelativeLayout layout = new RelativeLayout(context);
		
		people = new People(context);
		layout.addView(people);
		// One Rect, reused by every People.onDraw call.
		rect = new Rect();
		imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.people_1);
		peopleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.people_11);
		drawable_people = getResources().getDrawable(R.drawable.people_1);
		// Added after People, so the outline is drawn over the fill.
		layout.addView(imageView);
		addView(layout);
	}

	public void setPeopleLevel(int level) {
		if (level == PEOPLE_LEVEL_1) {
			imageView.setImageResource(R.drawable.people_1);
			peopleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.people_11);
		} else if (level == PEOPLE_LEVEL_2) {
			imageView.setImageResource(R.drawable.people_2);
			peopleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.people_22);
		} else if (level == PEOPLE_LEVEL_3) {
			imageView.setImageResource(R.drawable.people_3);
			peopleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.people_33);
		} else if (level == PEOPLE_LEVEL_4) {
			imageView.setImageResource(R.drawable.people_4);
			peopleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.people_44);
		} else {
			imageView.setImageResource(R.drawable.people_1);
			peopleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.people_11);
		}
		people.postInvalidate();
	}

	public void setPercent(int percent) {
		people.setPercent(percent);
	}

	public void setMax(int max) {
		people.setMax(max);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Both this view and People take the intrinsic size of people_1, whatever the level.
		setMeasuredDimension(drawable_people.getIntrinsicWidth(),
				drawable_people.getIntrinsicHeight());
	}

	class People extends View {
		private int mPercent = 0;
		private int mMax = 100;

		private int width, height, value;

		public People(Context context) {
			super(context);
		}

		public People(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void setPercent(int value) {
			// Values above mMax are capped. Lower values, including negatives, are stored as
			// given, and a later setMax does not re-clamp them.
			if (value <= mMax)
				this.mPercent = value;
			else
				this.mPercent = mMax;
			this.postInvalidate();
		}

		public void setMax(int max) {
			// Must not be 0, since onDraw divides by it.
			this.mMax = max;
			this.postInvalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			width = PeopleChangeView.this.peopleBitmap.getWidth();
			height = PeopleChangeView.this.peopleBitmap.getHeight();

			// Fill height in bitmap pixels. For example, height 300, mMax 100 and mPercent 25 give
			// 75, so rows 225 to 300 are copied in place.
			value = mPercent * height / mMax;
			rect.set(0, height - value, width, height);
			// 只绘制进度高度内的部分
			canvas.drawBitmap(PeopleChangeView.this.peopleBitmap, rect, rect, null);
			canvas.save();
			canvas.restore();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(drawable_people.getIntrinsicWidth(),
					drawable_people.getIntrinsicHeight());
		}
	}
}
