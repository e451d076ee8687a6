/*
 * Draws a rotated tick scale from 45 to 65 and overlays the user_weight image near its left edge.
 * init nests a RelativeLayout holding a ScaleView and an ImageView with a 50-pixel left margin,
 * then rotates the ScaleView by -10 degrees.
 */
package cn.lanbefen.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lanbefen.widget.map.R;

public class WeightScaleView extends RelativeLayout {
	private Context context;
	
	public WeightScaleView(Context context) {
		super(context);
		init(context);
	}

	public WeightScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WeightScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void init(Context context){
		this.context = context;
		
		RelativeLayout rl = new RelativeLayout(context);
		ScaleView sv = new ScaleView(context);
		
		rl.addView(sv);
		ImageView iv = new ImageView(context);
		iv.setImageResource(R.drawable.user_weight);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(50, 0, 0, 0);
		rl.addView(iv,params);
		addView(rl);
		// The view's pivot defaults to its centre, the same point onDraw rotates about, so tick
		// 50, drawn 10 degrees clockwise from the top, ends up at the top.
		sv.setRotation(-10);
	}
	
	class ScaleView extends View {
		public ScaleView(Context context) {
			super(context);
		}

		public ScaleView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			int w = getWidth();
			int h = getHeight();
			int r = w/2;
			Paint p = new Paint();
			p.setStyle(Paint.Style.STROKE);
			p.setStrokeWidth(1);
			p.setAntiAlias(true);
			
			Paint p1 = new Paint();

			p.setAntiAlias(true);

			// 刻度 45 到 65，每 5 个一个长刻度并标数字
			for (int i = 45; i <= 65; i++) {
				if (i % 5 == 0) {
					p1.setStrokeWidth(3);
					p1.setTextSize(15);
					canvas.drawLine(r, h/2-r, r, h/2-r+20, p1);
					canvas.drawText("" + i,
							r- p1.measureText("" + i) / 2,
							h/2-r+20 + 20, p1);
				} else {
					p1.setStrokeWidth(1);
					canvas.drawLine(r, h/2-r, r, h/2-r+10, p1);
				}
				// The rotation accumulates on the canvas, so every tick uses the same coordinates
				// but lands 2 degrees further clockwise.
				canvas.rotate(2, r, h/2);
			}

		}
	}
	
}
