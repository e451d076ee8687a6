/*
 * Draws three copies of the user_head1 image in a row at y 40 and x 40, 80 and 120, decoding them
 * again on every draw. Only the (Context, int) constructor stores the number; the other
 * constructors leave it at 0.
 */
package cn.lanbefen.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.widget.map.R;

public class NumberView extends View{
	private Context context;

	private Bitmap geBitmap ;// 个位数
	private Bitmap shiBitmap;//十位数
	private Bitmap baiBitmap;//百位数
	private int number;
	
	public NumberView(Context context,int number) {
		super(context);
		this.context = context;
		this.number = number;
	}


	public NumberView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint =new Paint();
		int bai,shi,ge;
		// Splits the last three decimal digits of number. For example, 1234 gives bai 2, shi 3 and
		// ge 4; negative numbers give negative digits.
		bai = number%1000/100;
		shi = number%100/10;
		ge = number%10;
		
		geBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_head1);
		shiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_head1);
		baiBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_head1);
		// decodeResource returns null when the resource cannot be decoded, so each copy is drawn
		// only when present.
		if(geBitmap !=null){
			canvas.drawBitmap(geBitmap, 40, 40, paint);
		}
		if(shiBitmap !=null){
			canvas.drawBitmap(shiBitmap, 80, 40, paint);
		}
		if(baiBitmap !=null){
			canvas.drawBitmap(baiBitmap, 120, 40, paint);
		}
	}
}
