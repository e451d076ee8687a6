/*
 * A RelativeLayout that builds two nested child views: a larger CircleBlue and, centred above it,
 * a smaller CircleYellow. Each child draws a text label and a ring of dots, one dot per count,
 * turning 3.6 degrees between dots so that 100 dots close the circle. The enclosing object owns
 * the state both children read: the two counts, the two colours and the two shared Paints. The
 * names cross over: setPercentYellow sets percentBlue, which CircleYellow draws, and
 * setPercentBlue sets percentYellow, which CircleBlue draws. Each child's value starts null and is
 * passed to drawText, so set it before the first draw.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lanbefen.widget.map.R;

public class CircleView extends RelativeLayout {
	
	private int percentYellow;

	private int percentBlue = 0;
	
	private Paint percentPaint;
	
	private Paint percentPaint1;

	private int colorYellow;

	private int colorBlue;


	private CircleYellow yellow;
	private CircleBlue blue;

	public CircleView(Context context) {
		super(context);
		init(null, 0,context);
	}

	/**
	 * Passes null instead of attrs, so XML attributes on this view are not read here.
	 */
	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(null, 0,context);
	}
	
	public CircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle,context);
	}

	private int percentLineWidth = 6;
	
	/**
	 * 设置内圈(黄色)绘制的点数
	 * 
	 * @param percentb
	 */
	public void setPercentYellow(int percentb) {
		this.percentBlue = percentb;
		yellow.postInvalidate();
	}

	/**
	 * 设置外圈(蓝色)绘制的点数
	 * 
	 * @param percentb
	 */
	public void setPercentBlue(int percentb) {
		this.percentYellow = percentb;
		blue.postInvalidate();
	}

	
	public void setValueYellow(String value) {
		yellow.setValue(value);
	}

	
	public void setValueBlue(String value) {
		blue.setValue(value);
	}
	
	private void init(AttributeSet attrs, int defStyle,Context context) {
		final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.LineView, defStyle, 0);
		
		// Fixed colours and starting counts replace the field initialisers: CircleBlue starts with
		// 50 dots and CircleYellow with 80.
		colorYellow = Color.parseColor("#0076fc");
		colorBlue = Color.parseColor("#f9df13");
		percentYellow= 50;
		percentBlue = 80;

		array.recycle();

		// Shared by both children: CircleBlue draws with percentPaint and CircleYellow with
		// percentPaint1, and each onDraw sets the colour again before use.
		percentPaint = new Paint();
		percentPaint.setAntiAlias(true);
		
		percentPaint1 = new Paint();
		percentPaint1.setAntiAlias(true);
		percentPaint1.setStrokeWidth(8);
		
		RelativeLayout relativeLayout = new RelativeLayout(context);
		
		// CircleBlue is added first, so CircleYellow is drawn over it, centred in the inner
		// layout.
		blue = new CircleBlue(context);
		relativeLayout.addView(blue);
		
		yellow = new CircleYellow(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		relativeLayout.addView(yellow, lp);
		
		addView(relativeLayout);
	}
	
	/**
	 * Inner ring, a fixed dimen400 square, drawn with percentPaint1 in colorBlue using the count
	 * in percentBlue.
	 */
	class CircleYellow extends View{
		private String value;
		public CircleYellow(Context context) {
			super(context);
		}

		public CircleYellow(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public CircleYellow(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		public void setValue(String value) {
			this.value=value;
			postInvalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// 计算圆心坐标
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			int x = w / 2;
			int y = h / 2;
			// 设置画笔颜色和线宽
			percentPaint.setColor(colorYellow);
			percentPaint1.setColor(colorBlue);
			percentPaint.setStrokeWidth(percentLineWidth);

			// 绘制文字
			canvas.save();
			// After this translate, y = 0 is the vertical centre of the view.
			canvas.translate(0, y);
			percentPaint1.setTextSize(22);
			Paint.FontMetricsInt fontMetrics = percentPaint.getFontMetricsInt();
			int fontHeight = fontMetrics.bottom - fontMetrics.top;
			// The label is shifted left of centre by its width measured at size 22, plus dimen30,
			// and placed near the top edge in the translated coordinates.
			canvas.drawText(value, x - GetTextWidth(value, 22)-getResources().getDimension(R.dimen.dimen30), -h / 2 + fontHeight / 2+getResources().getDimension(R.dimen.dimen5), percentPaint1);
			// Rotating by -270 is a quarter turn clockwise about the centre. The dot position, at
			// dimen10 from the left edge, therefore lands at 12 o'clock.
			canvas.rotate(-270, x, 0);

			// 绘制当前进度
			for (int i = 0; i < percentBlue; i++) {
				if (i==0) {
					canvas.drawCircle(getResources().getDimension(R.dimen.dimen10), getResources().getDimension(R.dimen.dimen10), getResources().getDimension(R.dimen.dimen10), percentPaint1);
				}else {
					canvas.drawCircle(getResources().getDimension(R.dimen.dimen10), getResources().getDimension(R.dimen.dimen10), getResources().getDimension(R.dimen.dimen4), percentPaint1);
				}
				
				canvas.rotate(3.6f, x, 0);
			}
			// 恢复
			canvas.restore();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the measure specs and always takes a square of size dimen400.
			setMeasuredDimension((int)getResources().getDimension(R.dimen.dimen400), (int)getResources().getDimension(R.dimen.dimen400));
		}
	}
	
	/**
	 * Outer ring, drawn the same way as CircleYellow but with percentPaint in colorYellow and the
	 * count in percentYellow.
	 */
	class CircleBlue extends View {

		private String value;

		public void setValue(String value) {
			this.value = value;
			postInvalidate();
		}

		public CircleBlue(Context context) {
			super(context);
		}

		public CircleBlue(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public CircleBlue(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// 计算圆心坐标
			int w = getMeasuredWidth();
			int h = getMeasuredHeight();
			int x = w / 2;
			int y = h / 2;
			// 设置画笔颜色和线宽
			percentPaint.setColor(colorYellow);
			percentPaint1.setColor(colorBlue);
			percentPaint.setStrokeWidth(percentLineWidth);

			// 绘制文字
			canvas.save();
			canvas.translate(0, y);
			percentPaint.setTextSize(22);
			Paint.FontMetricsInt fontMetrics = percentPaint.getFontMetricsInt();
			int fontHeight = fontMetrics.bottom - fontMetrics.top;
			canvas.drawText(value, x - GetTextWidth(value, 22)-getResources().getDimension(R.dimen.dimen30), -h / 2 + fontHeight / 2+getResources().getDimension(R.dimen.dimen5), percentPaint);
			canvas.rotate(-270, x, 0);

			// 绘制当前进度
			for (int i = 0; i < percentYellow; i++) {
				if (i==0) {
					canvas.drawCircle(getResources().getDimension(R.dimen.dimen10), getResources().getDimension(R.dimen.dimen10), getResources().getDimension(R.dimen.dimen10), percentPaint);
				}else {
					canvas.drawCircle(getResources().getDimension(R.dimen.dimen10), getResources().getDimension(R.dimen.dimen10), getResources().getDimension(R.dimen.dimen4), percentPaint);
				}
				
				canvas.rotate(3.6f, x, 0);
			}
			// 恢复
			canvas.restore();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Always a square of size dimen450, larger than CircleYellow so the inner ring fits
			// inside it.
			setMeasuredDimension((int)getResources().getDimension(R.dimen.dimen450), (int)getResources().getDimension(R.dimen.dimen450));
		}
	}
	
	/**
	 * 根据文字大小得到文字的长度
	 * 
	 * @param text
	 * @param textSize
	 * @return
	 */
	public static float GetTextWidth(String text, float textSize) {
		// Uses a fresh TextPaint with default settings, so the width depends only on the text and
		// the size passed in, not on the children's paints.
		TextPaint FontPaint = new TextPaint();
		FontPaint.setTextSize(textSize);
		return FontPaint.measureText(text);
	}
}
