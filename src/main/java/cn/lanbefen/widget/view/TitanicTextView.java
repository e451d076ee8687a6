/*
 * Fills the text through a shader: onSizeChanged builds a gradient from the text colour, and each
 * onDraw shifts it by the mask values and sets it on the text paint before TextView draws.
 */
package cn.lanbefen.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text filled with water: a gradient shader whose level (maskY, 0 empty to 1 full) and sideways
 * offset (maskX) Titanic animates.
 */
public class TitanicTextView extends TextView {

	private float maskX;
	private float maskY;
	private LinearGradient water;
	private final Matrix matrix = new Matrix();

	public TitanicTextView(Context context) {
		super(context);
	}

	public TitanicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitanicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setMaskX(float maskX) {
		this.maskX = maskX;
		invalidate();
	}

	public void setMaskY(float maskY) {
		this.maskY = maskY;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int color = getCurrentTextColor();
		// Same colour with its alpha cut to at most 0x33; the stops give a hard edge half way
		// between that faint part and the full colour.
		int empty = color & 0x33FFFFFF;
		water = new LinearGradient(0, 0, w / 4f + 1, h + 1,
				new int[]{empty, empty, color, color}, new float[]{0f, 0.5f, 0.5f, 1f}, Shader.TileMode.MIRROR);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (water != null) {
			// maskY 0.5 leaves the edge unmoved; 0 and 1 move it half the height down and up.
			matrix.setTranslate(maskX * getWidth(), (0.5f - maskY) * getHeight());
			water.setLocalMatrix(matrix);
			getPaint().setShader(water);
		}
		super.onDraw(canvas);
	}
}
