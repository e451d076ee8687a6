/*
 * Shows a pulsing ripple. Right after construction, a handler loop adds one ring child every 1.2 s
 * until count reaches zero, so the default 3 rings appear at about 1.2, 2.4 and 3.6 s. Each ring
 * has its own 20 ms loop that moves a clock from 0 toward 3000 ms and wraps. On each tick it
 * redraws a white stroked circle that grows and fades with the clock, and the loop runs only while
 * the ring is attached to a window.
 */
package cn.lanbefen.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

public class CirclesView extends FrameLayout{

	private Context context;
	private CirclesView circlesView;
	private int count=3;
	// adds one expanding circle every 1.2s until count circles are shown
	private Handler handler=new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Once count hits zero the runnable sends no further message, which ends
						// the loop.
						if(count>0){
							addCircleView();
							count--;
							handler.sendEmptyMessage(0);
						}
					}
				}, 1200);
				break;

			default:
				break;
			}
		}

		
	};
	
	public CirclesView(Context context) {
		super(context);
		init(context);
	}
	
	public CirclesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		this.context=context;
		circlesView=this;
		handler.sendEmptyMessage(0);
	}

	private void addCircleView(){
		SearchImageView siv=new SearchImageView(context);
		// If this layout is attached, the ring's attach callback runs during addView while started
		// is still false. startSearchAnimation then finds a window token, so the ring's loop is
		// started once.
		circlesView.addView(siv);
		siv.startSearchAnimation();
	}


	private class SearchImageView extends View{

		private Paint paint;
		private float maxRadius=300;
		private float minRadius=30;
		private float duration=3000;
		private float currentTime=0;
		private float updateTime=20;
		private float updateRadius=0;
		private boolean started=false;
		// advances the animation clock every updateTime ms and redraws
		private Handler handler=new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							currentTime+=updateTime;
							if(currentTime>=duration){
								currentTime=0;
							}
							postInvalidate();
							handler.sendEmptyMessage(0);
						}
					}, (int)updateTime);
					break;

				default:
					break;
				}
			}
		};
		public SearchImageView(Context context) {
			super(context);
			init(context);
		}

		public SearchImageView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		private void init(Context context){
			DisplayMetrics dm=context.getResources().getDisplayMetrics();
			// Integer division of the screen width, e.g. 1080 px gives 540. The view is measured
			// as a square twice this wide, so the circle centred at (maxRadius, maxRadius) sits in
			// its middle.
			maxRadius=dm.widthPixels/2;
			paint=new Paint();
			paint.setColor(Color.parseColor("#ffffff"));
			paint.setStrokeWidth(2);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			// Pixels of radius per millisecond, e.g. (540 - 30) / 3000 = 0.17, so the ring grows
			// from 30 to nearly 540 over one clock cycle.
			updateRadius=(maxRadius-minRadius)/duration;


		}

		public void startSearchAnimation(){
			started=true;
			if(getWindowToken()!=null){
				handler.sendEmptyMessage(0);
			}
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			if(started){
				handler.sendEmptyMessage(0);
			}
		}

		@Override
		protected void onDetachedFromWindow() {
			// Drops the pending tick so the redraw loop stops while detached. onAttachedToWindow
			// restarts it if the ring was started.
			handler.removeCallbacksAndMessages(null);
			super.onDetachedFromWindow();
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);	
			// Alpha falls with the clock, from 155 at 0 ms to 155 - 77 = 78 at 1500 ms and 2 at
			// 2980 ms.
			paint.setAlpha(Math.abs(155-(int)(currentTime*155/duration)));
			canvas.drawCircle(maxRadius,maxRadius,minRadius+updateRadius*currentTime, paint);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension((int)maxRadius*2,(int) maxRadius*2);
		}

	}
}
