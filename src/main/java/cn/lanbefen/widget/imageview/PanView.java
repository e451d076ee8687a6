/*
 * Shows a scale image rotated by a value, under the fixed user_weight1 image. The outer layout
 * holds a RelativeLayout with the inner Pan view first and the overlay ImageView on top. setValue
 * forwards to Pan.setWeight. Pan keeps its working bitmap and drawing tools in the outer view's
 * fields: setBitmapSource writes the outer bitmap through the outer clearCanvas, and Pan.onDraw
 * paints it.
 */
package cn.lanbefen.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.lanbefen.widget.map.R;

public class PanView extends LinearLayout{
	private Pan pan;
	/**
	 * These drawing objects are created and used only by the inner Pan, which reaches them through
	 * the outer instance.
	 */
	private Paint paint;
	private Paint clearPaint;
	private Path clearPath;
	private Canvas clearCanvas;
	private Bitmap bitmap;
	
	public PanView(Context context) {
		super(context);
		init(context);
	}

	public PanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PanView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	public void init(Context context){
		pan = new Pan(context);
		
		 RelativeLayout layout = new RelativeLayout(context);
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.user_weight1);
		layout.addView(pan);
		layout.addView(imageView);
		addView(layout);
		
	}
	
  @Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	// Decodes user_weight1 on every measure only to read its pixel size, which becomes this view's
	// size whatever the spec asks.
	Bitmap bitmap_source  = BitmapFactory.decodeResource(getResources(),R.drawable.user_weight1);
	int width = bitmap_source.getWidth();
	
	int height = bitmap_source.getHeight();
	setMeasuredDimension(width, height);
	Log.e("howay","=1=="+"width:"+width+",height:"+height);
}

  public void setValue(float value){
	  pan.setWeight(value);
  }
	
	
	class Pan extends ImageView{
		private float weight = 0;
		private Context context;
		private int width,height;
		
		public Pan(Context context) {
			super(context);
			init(context);
		}

		public Pan(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public Pan(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
			init(context); 
		}
		/**
		 * 数据范围：30-200
		 * @param w
		 */
		public void setWeight(float w){
			// Two degrees per unit above 30: 75 gives 90 and 200 gives 340. setRotate negates the
			// angle, so the turn is counter-clockwise on screen.
			this.weight =( w - 30)*2;
			// Outside 30..200 the weight field still changes, but the image is left as it was.
			if(w<=200&&w>=30){
				int rotate= (int)weight;
				Bitmap bitmap_source  = BitmapFactory.decodeResource(context.getResources(),R.drawable.user_scale1);
				setBitmapSource(setRotate(bitmap_source, rotate));
				this.postInvalidate();
				}
		}
		
		
		private void init(Context context) {
			this.context =context;
			paint = new Paint();
			clearPaint = new Paint();
			clearPaint.setAlpha(0);
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			clearPaint.setAntiAlias(true);//抗锯齿
			clearPaint.setDither(true);//防抖动
			clearPaint.setStyle(Paint.Style.STROKE);
			clearPaint.setStrokeCap(Paint.Cap.SQUARE);
			clearPaint.setStrokeWidth(40);
			clearPath = new Path();
			clearCanvas = new Canvas();
			Bitmap bitmap_source = BitmapFactory.decodeResource(getResources(), R.drawable.user_scale1);
			// The source's pixel size is kept for measuring and for the arc bounds in
			// setBitmapSource.
			width = bitmap_source.getWidth();
			height = bitmap_source.getHeight();
			
			// Starts unrotated, from a second decode of the same resource.
			setBitmapSource(BitmapFactory.decodeResource(context.getResources(), R.drawable.user_scale1));
		}
		
		public void setBitmapSource(Bitmap bitmap) {
			PanView.this.bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
			clearCanvas.setBitmap(PanView.this.bitmap);
			// The copy is placed 3 px down, so the source's bottom 3 rows fall outside the buffer.
			clearCanvas.drawBitmap(bitmap, 0, 3, null);
			// Stroked 10-degree wedges at 180–190 and 350–360 degrees, meaning the left and right
			// ends on the oval's horizontal midline, are cleared from the copy before it is drawn.
			RectF r = new RectF(0, 5, width, height);
			// With alpha 0 and DST_IN, stroked pixels become fully transparent. Because useCenter
			// is true, each stroke also runs along the two radii to the centre.
			clearCanvas.drawArc(r, 180, 10, true, clearPaint);
			RectF r2 = new RectF(0, 5, width, height);
			clearCanvas.drawArc(r2, 350, 10, true, clearPaint);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(),
					bitmap.getHeight());
			
			this.setLayoutParams(params);
			this.postInvalidate();
		}
		
		@Override
		protected void onDraw(Canvas canvas) {
			// Drawn a further 3 px down inside a view measured at the source size, so the buffer's
			// bottom 3 rows are cut off as well.
			canvas.drawBitmap(PanView.this.bitmap, 0, 3, paint);
			clearPath.reset();
			
			super.onDraw(canvas);
		}
		
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			Log.e("howay","=2=="+"width:"+width+",height:"+height);
			setMeasuredDimension(width, height);
		}

		public Bitmap setRotate(Bitmap b, float rotateDegree) {

			Matrix m = new Matrix();
			m.postRotate(-rotateDegree);
			Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
					b.getHeight(), m, true);

			if (rotateDegree != 0) {
				b.recycle();
			}

			// 旋转后的图片裁剪回原图大小
			Matrix m2 = new Matrix();
			Bitmap resizeBitmap = null;
			if (rotaBitmap.getWidth() > b.getWidth()
					&& rotaBitmap.getHeight() > b.getHeight()) {
				resizeBitmap = Bitmap.createBitmap(rotaBitmap,
						(rotaBitmap.getWidth() - b.getWidth()) / 2,
						(rotaBitmap.getHeight() - b.getHeight()) / 2, b.getWidth(),
						b.getHeight(), m2, true);

			} else if (rotaBitmap.getWidth() > b.getWidth()
					&& rotaBitmap.getHeight() <= b.getHeight()) {
				resizeBitmap = Bitmap.createBitmap(rotaBitmap,
						(rotaBitmap.getWidth() - b.getWidth()) / 2, 0,
						b.getWidth(), rotaBitmap.getHeight(), m2, true);
			} else if (rotaBitmap.getWidth() <= b.getWidth()
					&& rotaBitmap.getHeight() > b.getHeight()) {
				resizeBitmap = Bitmap.createBitmap(rotaBitmap, 0,
						(rotaBitmap.getHeight() - b.getHeight()) / 2,
						rotaBitmap.getWidth(), b.getHeight(), m2, true);
				rotaBitmap.recycle();
			} else {
				resizeBitmap = Bitmap.createBitmap(rotaBitmap, 0, 0,
						rotaBitmap.getWidth(), rotaBitmap.getHeight(), m2, true);
			}
			return resizeBitmap;
		}
	}

}
