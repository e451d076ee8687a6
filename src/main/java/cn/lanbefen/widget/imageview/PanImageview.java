/*
 * An ImageView that paints a prepared copy of the user_scale image, which can be rotated and
 * cropped back to its own size. setBitmapSource copies a bitmap into a fresh ARGB_8888 buffer
 * through the shared clearCanvas and runs the thick clearPaint stroke over it. It then sizes the
 * view to match and asks for a redraw. onDraw paints that buffer before the ImageView's own
 * content. setWeight decodes the source again and passes it through setRotate before handing it to
 * setBitmapSource.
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
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lanbefen.widget.map.R;

public class PanImageview extends ImageView {

	private Paint paint;
	private Paint clearPaint;
	private Path clearPath;
	private Canvas clearCanvas;
	private Context context;
	private Bitmap bitmap;

	private float weight = 0;

	public PanImageview(Context context) {
		super(context);
		init(context);
	}

	public PanImageview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PanImageview(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	
	/**
	 * The field stores weight - 30, and the rotation uses it. For example, 75 rotates 45 degrees.
	 */
	public void setWeight(float weight){
		this.weight = weight-30;
		int rotate= (int)this.weight;
		Bitmap bitmap_source  = BitmapFactory.decodeResource(context.getResources(),R.drawable.user_scale);
		setBitmapSource(setRotate(bitmap_source, rotate));
	}
	
	private void init(Context context) {
		this.context =context;
		paint = new Paint();
		clearPaint = new Paint();
		clearPaint.setAlpha(50);
		// With DST_IN and alpha 50, pixels under the stroke keep about 50/255 of their alpha
		// instead of being cleared.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		clearPaint.setAntiAlias(true);
		clearPaint.setDither(true);
		clearPaint.setStyle(Paint.Style.STROKE);
		clearPaint.setStrokeJoin(Paint.Join.ROUND);
		clearPaint.setStrokeCap(Paint.Cap.ROUND);
		// A 180 px stroke along y=190, from x 0 to 200, covers roughly rows 100 to 280. Its round
		// caps reach 90 px past each end.
		clearPaint.setStrokeWidth(180);
		clearPath = new Path();
		clearPath.moveTo(0, 190);
		clearPath.quadTo(0, 190, 200, 190);
		clearCanvas = new Canvas();
		Bitmap bitmap_source = BitmapFactory.decodeResource(
				context.getResources(), R.drawable.user_scale);
		
		// Runs last, because setBitmapSource needs clearCanvas, clearPath and clearPaint to exist
		// already.
		setBitmapSource(bitmap_source);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, paint);
		super.onDraw(canvas);
	}

	public void setBitmapSource(Bitmap bitmap) {
		this.bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		// Points the one shared canvas at the new buffer, so earlier buffers are no longer drawn
		// into.
		clearCanvas.setBitmap(this.bitmap);
		clearCanvas.drawBitmap(bitmap, 0, 0, null);
		clearCanvas.drawPath(clearPath, clearPaint);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(),
				bitmap.getHeight());
		
		this.setLayoutParams(params);
		this.postInvalidate();
	}

	public Bitmap setRotate(Bitmap b, float rotateDegree) {

		Matrix m = new Matrix();
		// Rotates about the origin. createBitmap then returns the rotated image's bounding box,
		// whose size can differ from b's.
		m.postRotate(rotateDegree);
		Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
				b.getHeight(), m, true);

		if (rotateDegree != 0) {
			b.recycle();
		}

		// 旋转后的图片裁剪回原图大小
		Matrix m2 = new Matrix();
		Bitmap resizeBitmap = null;
		// Each branch crops the centre in any dimension that grew and keeps any dimension that did
		// not. For example, 100x100 turned 45 degrees becomes about 141x141, so the crop starts at
		// (20, 20) and is 100x100.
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
