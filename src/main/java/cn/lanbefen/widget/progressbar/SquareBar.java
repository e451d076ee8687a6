/*
 * Draws a text label in the typeface from the UnidreamLED.ttf asset, followed by a row of max
 * small squares. The first count squares are filled in squareColor and the rest in the
 * whiteB10_gym color, like a segmented progress bar. Each setter stores one field and requests a
 * redraw, and onDraw lays everything out from dimension resources. onMeasure fixes the height to
 * one dimension value.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.widget.map.R;

/**
 * Description :效果图中方形进度自定义控件
 */
public class SquareBar extends View {

    private int squareColor;        //矩形颜色
    private int drawTextColor;
    private Context context;
    private Paint textPaint;
    private Paint paintOther;
    private Paint paintGray;        //画灰色图形的paint
    /**
     * A max of 0 or less draws no squares at all.
     */
    private int max;                //图形总数
    /**
     * A count at or above max fills every square, and a count of 0 or less leaves them all gray.
     */
    private int count;              //已完成的图形数
    private String drawText = "0";  //设置深色字符串

    public SquareBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SquareBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SquareBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * There is no AttributeSet here, so init's attribute lookups get no XML values, and the colors
     * come from the red_gym fallbacks unless the theme provides them.
     */
    public SquareBar(Context context, String str, int max, int count) {
        super(context);
        this.count = count;
        this.drawText = str;
        this.max = max;
        init(context, null);
    }

    /**
     * 控件初始化
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        paintGray = new Paint();
        paintGray.setAntiAlias(true);
        paintGray.setStyle(Paint.Style.FILL);
        paintGray.setColor(getResources().getColor(R.color.whiteB10_gym));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOther = new Paint();

        // The font file must be present in the app's assets, because Typeface.createFromAsset
        // throws when the asset cannot be found.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "UnidreamLED.ttf");
        textPaint.setTypeface(typeface);

        // With null attrs, as from the programmatic constructor, obtainStyledAttributes still
        // returns an array, so the fallback colors apply.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareBar);
        this.squareColor = typedArray.getColor(R.styleable.SquareBar_square_color, getResources().getColor(R.color.red_gym)); // 颜色
        this.drawTextColor = typedArray.getColor(R.styleable.SquareBar_text_color, getResources().getColor(R.color.red_gym)); // 颜色
        typedArray.recycle();
    }

    /**
     * 设置矩形颜色
     *
     * @param squareColor
     */
    public void setSquareColor(int squareColor) {
        this.squareColor = squareColor;
        this.postInvalidate();
    }

    /**
     * 设置深色字符串
     *
     * @param drawText
     */
    public void setDrawText(String drawText) {
        this.drawText = drawText;
        this.postInvalidate();
    }

    /**
     * 设置完成的图形数
     *
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
        this.postInvalidate();
    }

    /**
     * 设置图形总数
     *
     * @param max
     */
    public void setMax(int max) {
        this.max = max;
        this.postInvalidate();
    }

    /**
     * 设置中间字符串颜色
     *
     * @param color
     */
    public void setDrawTextColor(int color) {
        this.drawTextColor = color;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.alpha0));

        //矩形画笔
        paintOther.setAntiAlias(true);
        paintOther.setStyle(Paint.Style.FILL);
        paintOther.setColor(squareColor);

        //中间字符串画笔
        textPaint.setTextSize(getResources().getDimension(R.dimen.dimen40));
        textPaint.setColor(drawTextColor);
        // The label starts at x dimen0 with its baseline at dimen30, using a text size of dimen40.
        canvas.drawText(drawText, getResources().getDimension(R.dimen.dimen0), getResources().getDimension(R.dimen.dimen30), textPaint);

        // Index i decides the paint: squares 0 through count - 1 use paintOther, and the remaining
        // ones up to max - 1 use paintGray.
        for (int i = 0; i < max; i++) {
            if (i < count) {
                // Square i spans x from dimen25 + i * dimen20 to dimen40 + i * dimen20 and y from
                // dimen8 to dimen23, so each square starts one dimen20 step after the previous
                // one. For example, the third square (i = 2) starts at dimen25 + 2 * dimen20.
                canvas.drawRect(getResources().getDimension(R.dimen.dimen25) + getResources().getDimension(R.dimen.dimen20) * i, getResources().getDimension(R.dimen.dimen8), getResources().getDimension(R.dimen.dimen40) + getResources().getDimension(R.dimen.dimen20) * i, getResources().getDimension(R.dimen.dimen23), paintOther);
            } else {
                canvas.drawRect(getResources().getDimension(R.dimen.dimen25) + getResources().getDimension(R.dimen.dimen20) * i, getResources().getDimension(R.dimen.dimen8), getResources().getDimension(R.dimen.dimen40) + getResources().getDimension(R.dimen.dimen20) * i, getResources().getDimension(R.dimen.dimen23), paintGray);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always the dimen40 dimension, whatever the parent's height constraint is.
        setMeasuredDimension(widthMeasureSpec, (int) getResources().getDimension(R.dimen.dimen40));
    }
}
