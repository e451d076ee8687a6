/*
 * Draws three concentric progress rings (outer red, middle blue, inner green). Each ring is a full
 * circle in the whiteA40_gym color with a colored arc over it, whose sweep is the current value
 * divided by the maximum, times 180 degrees. Each ring also gets a title, a marker image, an arrow
 * image and its maximum as text. Values come from XML attributes in the two-argument constructor,
 * or later from the update methods, which only store them and request a redraw. On each pass,
 * onDraw rebuilds every paint, bitmap and position from these fields and from sizes that every
 * constructor loads first through initDimensions.
 */
package cn.lanbefen.widget.progressbar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.lanbefen.widget.map.R;

/**
 * Description :运动选项圆环View
 */
public class MoreCircleProgressView extends View {

    /**
     * The *Angle fields hold each ring's current value, not degrees; onDraw turns them into a
     * sweep.
     */
    private float redAngle;
    private float blueAngle;
    private float greenAngle;

    /**
     * The *Value fields hold each ring's maximum, the divisor for the sweep and the number printed
     * as text.
     */
    private float redValue;
    private float blueValue;
    private float greenValue;

    /**
     * interval is the inset of the outer ring's bounding square from the view's top-left corner,
     * and dValue is how much further each inner ring's square is inset.
     */
    private int interval;
    private int dValue;
    private int redRadius;
    private int blueRadius;
    private int greenRadius;

    private Paint grayPaint;
    private CharSequence redTitle = "0";
    private CharSequence blueTitle = "0";
    private CharSequence greenTitle = "0";

    /**
     * Without attributes, every current and maximum stays 0 and every title stays "0", so no
     * colored arc is drawn until an update method supplies values.
     */
    public MoreCircleProgressView(Context context) {
        super(context);
        initDimensions();
    }

    public MoreCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();

        // Attributes are read as integers and widened to float; a missing attribute leaves 0,
        // which suppresses that ring's arc.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoreCircleProgressView);
        redAngle = ta.getInteger(R.styleable.MoreCircleProgressView_red_angle, 0);
        blueAngle = ta.getInteger(R.styleable.MoreCircleProgressView_blue_angle, 0);
        greenAngle = ta.getInteger(R.styleable.MoreCircleProgressView_green_angle, 0);
        redValue = ta.getInteger(R.styleable.MoreCircleProgressView_red_value, 0);
        blueValue = ta.getInteger(R.styleable.MoreCircleProgressView_blue_value, 0);
        greenValue = ta.getInteger(R.styleable.MoreCircleProgressView_green_value, 0);

        CharSequence r = ta.getText(R.styleable.MoreCircleProgressView_red_title);
        CharSequence b = ta.getText(R.styleable.MoreCircleProgressView_blue_title);
        CharSequence g = ta.getText(R.styleable.MoreCircleProgressView_green_title);

        // A missing or empty title attribute keeps the default "0" instead of drawing an empty
        // string.
        if (r != null && r.length() != 0) {
            redTitle = r;
        }
        if (b != null && b.length() != 0) {
            blueTitle = b;
        }
        if (g != null && g.length() != 0) {
            greenTitle = g;
        }
        ta.recycle();
    }

    /**
     * This constructor and the four-argument one read no attributes, so they behave like the
     * one-argument constructor apart from the style passed to View.
     */
    public MoreCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    public MoreCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDimensions();
    }

    private void initDimensions() {
        // getDimension returns pixels for the current density, and the int cast drops any
        // fraction.
        interval = (int) getResources().getDimension(R.dimen.dimen20);
        dValue = (int) getResources().getDimension(R.dimen.dimen30);
        redRadius = (int) getResources().getDimension(R.dimen.dimen130);
        blueRadius = (int) getResources().getDimension(R.dimen.dimen100);
        greenRadius = (int) getResources().getDimension(R.dimen.dimen70);
    }

    /**
     * 更新红色圆的最大值和当前值
     */
    public void updateRedValue(float redMax, float redCurrent) {
        // The first argument is stored as the maximum and the second as the current value, so
        // callers must pass them in that order.
        this.redValue = redMax;
        this.redAngle = redCurrent;
        this.postInvalidate();
    }

    /**
     * 更新绿色圆的最大值和当前值
     */
    public void updateGreenValue(float greenMax, float greenCurrent) {
        this.greenValue = greenMax;
        this.greenAngle = greenCurrent;
        this.postInvalidate();
    }

    /**
     * 更新蓝色圆的最大值和当前值
     */
    public void updateBlueValue(float blueMax, float blueCurrent) {
        this.blueValue = blueMax;
        this.blueAngle = blueCurrent;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.alpha0));

        Log.e("howay", "redMax:" + redValue + ",redCurrent:" + redAngle);
        Log.e("howay", "blueMax:" + blueValue + ",blueCurrent:" + blueAngle);
        Log.e("howay", "greenMax:" + greenValue + ",greenCurrent:" + greenAngle);

        // grayPaint is assigned here, not in a constructor, and getTextWidth measures with it, so
        // it must be set before the maximum labels at the end of this method.
        grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        grayPaint.setTextSize(getResources().getDimension(R.dimen.dimen16));
        grayPaint.setColor(Color.parseColor("#4fFFFFFF"));

        Paint redText = new Paint(Paint.ANTI_ALIAS_FLAG);
        redText.setTextSize(getResources().getDimension(R.dimen.dimen16));
        redText.setColor(Color.parseColor("#f06a6a"));

        Paint blueText = new Paint(Paint.ANTI_ALIAS_FLAG);
        blueText.setTextSize(getResources().getDimension(R.dimen.dimen16));
        blueText.setColor(Color.parseColor("#00a2f9"));

        Paint greenText = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenText.setTextSize(getResources().getDimension(R.dimen.dimen16));
        greenText.setColor(Color.parseColor("#1ade7f"));

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.dimen15));
        paint.setColor(getResources().getColor(R.color.whiteA40_gym));

        Resources res = getResources();
        Bitmap bkRedBitmap = BitmapFactory.decodeResource(res, R.drawable.circle_red);
        Bitmap bkBlueBitmap = BitmapFactory.decodeResource(res, R.drawable.circle_blue);
        Bitmap bkGreenBitmap = BitmapFactory.decodeResource(res, R.drawable.circle_green);

        // All three background circles share the center (redRadius + interval, redRadius +
        // interval) and differ only in radius.
        canvas.drawCircle(redRadius + interval, redRadius + interval, redRadius, paint);
        canvas.drawCircle(redRadius + interval, redRadius + interval, blueRadius, paint);
        canvas.drawCircle(redRadius + interval, redRadius + interval, greenRadius, paint);

        Paint redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen15));
        redPaint.setColor(Color.parseColor("#f06a6a"));

        // The red arc's bounding square matches the outer gray circle: it starts at interval and
        // spans 2 * redRadius.
        RectF redRect = new RectF(interval, interval, 2 * redRadius + interval, 2 * redRadius + interval);
        Path redPath = new Path();
        // Android measures arc angles clockwise from 3 o'clock, so 180 is 9 o'clock, and the
        // negative sweep runs through 6 o'clock toward 3 o'clock. For example, current 30 and
        // maximum 60 give -30 * 180 / 60 = -90, a quarter arc ending at the bottom. With a zero
        // maximum the path stays empty instead of getting an infinite or NaN sweep.
        if (redAngle != 0 && redValue != 0) {
            redPath.addArc(redRect, 180, -redAngle * 180 / redValue);
        }
        canvas.drawPath(redPath, redPaint);

        Paint bluePaint = new Paint();
        bluePaint.setAntiAlias(true);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen15));
        bluePaint.setColor(Color.parseColor("#00a2f9"));

        // The blue square is inset by dValue on each side of the red one, so its center matches
        // the gray circles only while dValue + blueRadius equals redRadius.
        RectF blueRect = new RectF(interval + dValue, dValue + interval, blueRadius * 2 + dValue + interval, blueRadius * 2 + dValue + interval);
        Path bluePath = new Path();
        if (blueAngle != 0 && blueValue != 0) {
            bluePath.addArc(blueRect, 180, -blueAngle * 180 / blueValue);
        }
        canvas.drawPath(bluePath, bluePaint);

        Paint greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setStrokeWidth(getResources().getDimension(R.dimen.dimen15));
        greenPaint.setColor(Color.parseColor("#1ade7f"));
        // The green square is inset by two dValue steps, so it is concentric only while 2 * dValue
        // + greenRadius equals redRadius.
        RectF greenRect = new RectF(dValue * 2 + interval, dValue * 2 + interval, dValue * 2 + interval + greenRadius * 2, dValue * 2 + interval + greenRadius * 2);
        Path greenPath = new Path();
        if (greenAngle != 0 && greenValue != 0) {
            greenPath.addArc(greenRect, 180, -greenAngle * 180 / greenValue);
        }
        canvas.drawPath(greenPath, greenPaint);


        Paint drawPaint = new Paint();
        final int drawLeft = (int) getResources().getDimension(R.dimen.dimen10);
        final int textMoveToDown = (int) getResources().getDimension(R.dimen.dimen20);
        final int digitalMoveToDown = (int) getResources().getDimension(R.dimen.dimen5);
        final int blueTitleX = (int) getResources().getDimension(R.dimen.dimen15);
        final int greenTitleX = (int) getResources().getDimension(R.dimen.dimen25);

        // The marker images sit at the top edge y = redRadius, one dValue step apart horizontally,
        // which matches how far each ring's left end moves inward.
        canvas.drawBitmap(bkRedBitmap, drawLeft, redRadius, drawPaint);
        canvas.drawBitmap(bkBlueBitmap, drawLeft + dValue, redRadius, drawPaint);
        canvas.drawBitmap(bkGreenBitmap, drawLeft + dValue * 2, redRadius, drawPaint);

        Log.e("howay", "---" + greenTitle + ",===" + redRadius);
        //绘制文本
        canvas.drawText((String) redTitle, 0, redRadius - textMoveToDown, redText);
        // All three titles share the baseline redRadius - textMoveToDown. Blue and green are
        // shifted right by one and two dValue steps, plus their own offsets, so each title lines
        // up with its ring's left end.
        canvas.drawText((String) blueTitle, blueTitleX + dValue, redRadius - textMoveToDown, blueText);
        canvas.drawText((String) greenTitle, greenTitleX + dValue * 2, redRadius - textMoveToDown, greenText);
        //绿
        Bitmap arrow = BitmapFactory.decodeResource(res, R.drawable.circle_arrow);
        // Each arrow is placed drawLeft before the right edge of its ring's bounding square, and
        // one decoded bitmap is reused for all three rings.
        canvas.drawBitmap(arrow, interval + dValue * 2 + greenRadius * 2 - drawLeft, redRadius - digitalMoveToDown, drawPaint);
        //蓝
        canvas.drawBitmap(arrow, interval + dValue + blueRadius * 2 - drawLeft, redRadius - digitalMoveToDown, drawPaint);
        //红
        canvas.drawBitmap(arrow, interval + redRadius * 2 - drawLeft, redRadius - digitalMoveToDown, drawPaint);

        // Each maximum is printed with String.valueOf(float), so 60 appears as "60.0". Its x is
        // the ring's right edge minus the measured text width, so the text ends near that edge,
        // then nudged by a per-ring offset. greenTitleX serves here as the vertical offset above
        // redRadius.
        canvas.drawText(String.valueOf(greenValue), interval + dValue * 2 + greenRadius * 2 - getTextWidth(String.valueOf(greenValue)) - digitalMoveToDown, redRadius - greenTitleX, grayPaint);
        canvas.drawText(String.valueOf(blueValue), interval + dValue + blueRadius * 2 - getTextWidth(String.valueOf(blueValue)) + digitalMoveToDown, redRadius - greenTitleX, grayPaint);
        canvas.drawText(String.valueOf(redValue), interval + redRadius * 2 - getTextWidth(String.valueOf(redValue)) + drawLeft, redRadius - greenTitleX, grayPaint);
    }

    /**
     * The measurement uses grayPaint's text size, so it only matches text drawn with grayPaint,
     * and it relies on onDraw having created that paint.
     */
    private float getTextWidth(String str) {
        if (str == null) {
            return 0;
        } else {
            return grayPaint.measureText(str);
        }

    }

}
