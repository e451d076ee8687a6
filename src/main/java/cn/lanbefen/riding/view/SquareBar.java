/*
 * Draws a label on the left followed by a row of max small squares, of which the first count are
 * filled with squareColor and the rest with a fixed gray resource color. Sizes are scaled once in
 * init() through AutoUtils. Each setter stores its value and calls postInvalidate(), which may be
 * called off the UI thread, so onDraw() picks up the new state.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

public class SquareBar extends View {
    private String drawText = "0";
    private int rectangleHeight = 20;
    private int rectangleWidth = 20;
    private int leftOff = 25;
    private int topOff = 8;
    private int rightOff = 40;
    private int bottom = 28;
    private int count;
    private int max;
    private int drawTextColor;
    private int textSize = 40;
    private int y = 30;
    private Paint paintGray;
    private Paint textPaint;
    private Paint paintOther;
    private int squareColor;
    private Context context;

    public SquareBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public SquareBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SquareBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Code-only constructor setting label, max and count directly; squareColor and drawTextColor
     * stay 0, which is fully transparent, until their setters run.
     */
    public SquareBar(Context context, String drawText, int max, int count) {
        super(context);
        this.count = count;
        this.drawText = drawText;
        this.max = max;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        paintGray = new Paint();
        paintGray.setAntiAlias(true);
        paintGray.setStyle(Paint.Style.FILL);
        paintGray.setColor(this.getResources().getColor(R.color.whiteB10_gym));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOther = new Paint();
        // The label font is loaded from assets once per view.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/UnidreamLED.ttf");
        textPaint.setTypeface(font);
        //转换到适合的值
        rectangleWidth = AutoUtils.getPercentWidthSizeBigger(true, rectangleWidth);
        leftOff = AutoUtils.getPercentHeightSizeBigger(true, leftOff);
        topOff = AutoUtils.getPercentHeightSizeBigger(true, topOff);
        rightOff = AutoUtils.getPercentHeightSizeBigger(true, rightOff);
        bottom = AutoUtils.getPercentHeightSizeBigger(true, bottom);
        textSize = AutoUtils.getPercentHeightSizeBigger(true, textSize);
        y = AutoUtils.getPercentHeightSizeBigger(true, y);
    }

    public void setSquareColor(int squareColor) {
        this.squareColor = squareColor;
        postInvalidate();
    }

    public void setDrawText(String drawText) {
        this.drawText = drawText;
        postInvalidate();
    }

    public void setCount(int count) {
        this.count = count;
        postInvalidate();
    }

    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public void setDrawTextColor(int drawTextColor) {
        this.drawTextColor = drawTextColor;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(this.getResources().getColor(R.color.alpha0));
        paintOther.setAntiAlias(true);
        paintOther.setStyle(Paint.Style.FILL);
        paintOther.setColor(squareColor);
        textPaint.setTextSize(textSize);
        textPaint.setColor(drawTextColor);
        // Text starts at x 0 with its baseline at y; the squares begin leftOff to the right.
        canvas.drawText(drawText, 0, y, textPaint);
        // Square i spans x from rectangleWidth*i + leftOff to rectangleWidth*i + rightOff;
        // unscaled, i = 2 covers 65 to 80. A count at or above max fills every square, and max of
        // zero or less draws none.
        for (int i = 0; i < max; i++) {
            if (i < count) {
                canvas.drawRect(rectangleWidth * i + leftOff, topOff, rectangleWidth * i + rightOff, bottom, paintOther);
            } else {
                canvas.drawRect(rectangleWidth * i + leftOff, topOff, rectangleWidth * i + rightOff, bottom, paintGray);
            }
        }
    }
}
