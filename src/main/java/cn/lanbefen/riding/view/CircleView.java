/*
 * Draws two rings of dots, an inner one centered over an outer one, each showing a value as up to
 * 36 dots spaced 10 degrees apart, plus a text label. The outer view is a blueRadius square and
 * the inner a yellowRadius square, both scaled to the screen once in init. The setPercent methods
 * turn a percentage into a dot count against basePercent and request a redraw. The setValue
 * methods set the label text. Both inner views draw with the outer class's shared paints and size
 * fields, so each onDraw sets colour and stroke before drawing.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.view.autolayout.utils.ScreenUtils;

public class CircleView extends RelativeLayout {

    private CircleYellow yellow;

    private CircleBlue blue;

    /**
     * Overwritten with 0 in init, so no blue dots are drawn until setPercentBlue runs.
     */
    private int percentBlue = 40;

    /**
     * Side length in pixels of the blue view before screen scaling; onMeasure uses it for both
     * width and height.
     */
    private int blueRadius = 688;

    private int yellowRadius = 580;

    /**
     * Radius of every blue dot after the first, which is drawn larger.
     */
    private int blueSmallRadius = 13;

    private int yellowSmallRadius = 10;

    private int colorYellow;

    private int colorBlue;

    private int textSize = 35;

    /**
     * Serves as the radius of the first dot and as the x and y of every dot centre in the rotated
     * canvas, and it widens the gap left of the label.
     */
    private int circleXY = 22;

    private int percentLineWidth = 6;

    private Paint percentPaint;
    private Paint percentPaint1;

    /**
     * Dots in the yellow ring: 0 after init, then 1 to 36 once set, since a percent above
     * basePercent is ignored and the result is raised to at least 1.
     */
    private int percentYellow;

    /**
     * Percentage that maps to the full 36 dots; being a float, it makes percent / basePercent
     * divide without truncation.
     */
    private float basePercent = 102;//最大百分比

    public CircleView(Context context) {
        super(context);
        init(null, 0, context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null, 0, context);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, context);
    }

    /**
     * Only changes the divisor for later setPercent calls; dot counts already stored are not
     * recomputed, so the redraw shows the same rings.
     */
    public void setBasePercent(float basePercent) {
        this.basePercent = basePercent;
        yellow.postInvalidate();
        blue.postInvalidate();
    }

    /**
     * Example with basePercent 102: percent 51 gives 51/102*36 = 18 dots, 100 gives 35.29
     * truncated to 35, 0 gives 0 raised to 1, and 103 returns without change.
     */
    public void setPercentYellow(int percent) {
        if (percent > basePercent) {
            return;
        }
        percentYellow = (int) ((percent / basePercent) * 36);
        if (percentYellow < 1) {
            percentYellow = 1;
        }
        yellow.postInvalidate();
    }

    /**
     * Same mapping as setPercentYellow, applied to the blue ring; a full 36-dot ring needs percent
     * equal to basePercent.
     */
    public void setPercentBlue(int percent) {
        if (percent > basePercent) {
            return;
        }

        percentBlue = (int) ((percent / basePercent) * 36);
        if (percentBlue < 1) {
            percentBlue = 1;
        }
        blue.postInvalidate();
    }

    public void setValueYellow(String value) {
        yellow.setValue(value);
    }

    public void setValueBlue(String value) {

        blue.setValue(value);
    }

    /**
     * Sizes are passed through fitScreenWidth in portrait (width < height) and through
     * fitScreenHeight otherwise. This must run before any setter, since it creates the yellow and
     * blue views that the setters call.
     */
    private void init(AttributeSet attrs, int defStyle, Context context) {
        colorYellow = Color.parseColor("#0076fc");
        colorBlue = Color.parseColor("#f9df13");
        int[] screenSize = ScreenUtils.getScreenSize(getContext(), false);
        if (screenSize[0] < screenSize[1]) {
            blueRadius = CPUtils.fitScreenWidth(getContext(),blueRadius,true);
            yellowRadius = CPUtils.fitScreenWidth(getContext(),yellowRadius,true);
            blueSmallRadius =CPUtils.fitScreenWidth(getContext(),  blueSmallRadius,true) ;
            yellowSmallRadius = CPUtils.fitScreenWidth(getContext(), yellowSmallRadius,true) ;
            circleXY = CPUtils.fitScreenWidth(getContext(), circleXY,true);
            textSize = CPUtils.fitScreenWidth(getContext(), textSize,true) ;
        }else{
            blueRadius = CPUtils.fitScreenHeight(getContext(),blueRadius,true);
            yellowRadius = CPUtils.fitScreenHeight(getContext(),yellowRadius,true);
            blueSmallRadius =CPUtils.fitScreenHeight(getContext(),  blueSmallRadius,true) ;
            yellowSmallRadius = CPUtils.fitScreenHeight(getContext(), yellowSmallRadius,true) ;
            circleXY = CPUtils.fitScreenHeight(getContext(), circleXY,true);
            textSize = CPUtils.fitScreenHeight(getContext(), textSize,true) ;
        }
        // Replaces the field defaults, so both rings start empty.
        percentBlue = percentYellow = 0;
        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);

        percentPaint1 = new Paint();
        percentPaint1.setAntiAlias(true);

        // Only the yellow view gets these centering params; blue is added first with default
        // params, so yellow draws on top of it.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);

        RelativeLayout ddd = new RelativeLayout(context);

        blue = new CircleBlue(context);

        ddd.addView(blue);

        yellow = new CircleYellow(context);
        ddd.addView(yellow,lp);

        addView(ddd);

    }

    /**
     * Measures with a fresh TextPaint at the given size and default typeface, not with the paint
     * that actually draws the label.
     */
    public static float GetTextWidth(String text, float textSize) {
        TextPaint FontPaint = new TextPaint();
        FontPaint.setTextSize(textSize);
        return FontPaint.measureText(text);
    }

    /**
     * Outer ring: draws its label and percentBlue dots with percentPaint.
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

        public CircleBlue(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        /**
         * Moves the origin to the vertical middle and draws the label upright first. It then turns
         * the canvas by -270 degrees about (center, 0) and draws each dot at (circleXY, circleXY)
         * before another 10-degree turn, so 36 dots close the full circle. The first dot uses
         * radius circleXY, the rest blueSmallRadius.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            int center = width / 2;
            int centerVertical = height / 2;
            percentPaint.setColor(colorYellow);
            percentPaint1.setColor(colorBlue);
            percentPaint.setStrokeWidth(percentLineWidth);

            // save and restore keep the translate and rotations from carrying into later drawing
            // on this canvas.
            canvas.save();
            canvas.translate(0, centerVertical);

            percentPaint.setTextSize(textSize);
            Paint.FontMetricsInt fontMetricsInt = percentPaint.getFontMetricsInt();
            int dy = (fontMetricsInt.bottom - fontMetricsInt.top);
            // The label ends circleXY*2+2 pixels left of the horizontal centre, and its baseline
            // lies dy/2+10 below the view's top, since the origin already sits at height/2.
            canvas.drawText(value, center
                            - GetTextWidth(value, textSize) - (circleXY * 2 + 2),
                    -height / 2 + dy / 2 + 10, percentPaint);
            canvas.rotate(-270, center, 0);
            for (int i = 0; i < percentBlue; i++) {
                if (i == 0) {
                    canvas.drawCircle(circleXY, circleXY, circleXY, percentPaint);
                } else {
                    canvas.drawCircle(circleXY, circleXY, blueSmallRadius, percentPaint);
                }
                canvas.rotate(10, center, 0);
            }
            canvas.restore();

        }

        /**
         * Ignores the parent's measure specs, so the view is always a blueRadius square.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            setMeasuredDimension(blueRadius, blueRadius);
        }

    }

    /**
     * Inner ring, drawn like CircleBlue but with percentPaint1, percentYellow dots and
     * yellowSmallRadius for the later dots.
     */
    class CircleYellow extends View {

        private String value;


        public void setValue(String value) {
            this.value = value;
            postInvalidate();
        }

        public CircleYellow(Context context) {
            super(context);
        }

        public CircleYellow(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CircleYellow(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = this.getMeasuredWidth();
            int height = this.getMeasuredHeight();
            int center = width / 2;
            int centerVertical = height / 2;
            percentPaint.setColor(colorYellow);
            percentPaint1.setColor(colorBlue);
            percentPaint.setStrokeWidth(percentLineWidth);

            canvas.save();
            canvas.translate(0, centerVertical);
            percentPaint1.setTextSize(textSize);
            Paint.FontMetricsInt fontMetricsInt = percentPaint.getFontMetricsInt();
            int dy = (fontMetricsInt.bottom - fontMetricsInt.top);
            canvas.drawText(value, center
                            - GetTextWidth(value, textSize) - (circleXY * 2 + 2),
                    -height / 2 + dy / 2 + 10, percentPaint1);
            canvas.rotate(-270, center, 0);
            for (int i = 0; i < percentYellow; i++) {
                if (i == 0) {
                    canvas.drawCircle(circleXY, circleXY, circleXY, percentPaint1);
                } else {
                    canvas.drawCircle(circleXY, circleXY, yellowSmallRadius, percentPaint1);
                }
                canvas.rotate(10, center, 0);
            }
            canvas.restore();

        }

        /**
         * Ignores the parent's measure specs, so the view is always a yellowRadius square.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            setMeasuredDimension(yellowRadius, yellowRadius);
        }

    }

}
