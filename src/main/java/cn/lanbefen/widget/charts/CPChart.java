/*
 * Draws a time/speed area chart: one vertical axis, one horizontal axis, a grid with y labels, and
 * two filled data areas. Each setter replaces its list and calls postInvalidate. onDraw then stops
 * early unless both axes have at least two labels. Otherwise it re-runs init to rebuild the paints
 * and pixel geometry from the current view size, and draws the axes, the grid, the yellow area and
 * finally the blue area on top. calY maps data values to screen y, using the first two y labels as
 * the scale.
 */
package cn.lanbefen.widget.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.lanbefen.widget.map.R;

import java.util.ArrayList;
import java.util.List;

public class CPChart extends View {

    //xy轴最小刻度
    private int Xscale;
    private int Yscale;

    //xy轴原点坐标
    private int Xpoint;
    /**
     * Screen y of the origin; chart values grow upward by being subtracted from it.
     */
    private int Ypoint;

    //四周空余
    private int Margin;

    private String Title;

    //x轴刻度
    private List<String> xLabel = new ArrayList<String>();
    //y轴刻度
    private List<String> yLabel = new ArrayList<String>();

    /**
     * Values in the same units as the y labels, turned into screen y by calY.
     */
    private List<Integer> dataBlue = new ArrayList<Integer>();
    private List<Integer> dataYellow = new ArrayList<Integer>();

    private Paint paintWhite;
    private Paint paintGray;
    private Paint paintBlue;


    public CPChart(Context context) {
        super(context);
    }

    public CPChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXLabel(List<String> mxLabel) {
        xLabel = mxLabel;
        // postInvalidate schedules a redraw and may be called from threads other than the UI
        // thread.
        postInvalidate();
    }

    public void setYLabel(List<String> mxLabel) {
        yLabel = mxLabel;
        postInvalidate();
    }

    public void setDataBlue(List<Integer> datas1) {
        dataBlue = datas1;
        postInvalidate();
    }

    public void setDataYellow(List<Integer> datas2) {
        dataYellow = datas2;

        postInvalidate();
    }

    /**
     * Recomputed on every draw because the spacing depends on the current width, height and label
     * counts.
     */
    public void init() {
        Margin = (int) getResources().getDimension(R.dimen.dimen40);
        Xscale = (int)getResources().getDimension(R.dimen.dimen10);
        Yscale = (int)getResources().getDimension(R.dimen.dimen10);


        //初始化画笔
        paintWhite = new Paint();
        paintWhite.setStyle(Paint.Style.STROKE);
        paintWhite.setColor(Color.WHITE);

        paintGray = new Paint();
        paintGray.setStyle(Paint.Style.STROKE);
        paintGray.setColor(Color.GRAY);

        paintBlue = new Paint();
        paintBlue.setStyle(Paint.Style.STROKE);
        paintBlue.setTextSize(Margin / 2);
        paintBlue.setColor(Color.parseColor("#0276fd"));

        Xpoint = Margin;
        // The origin sits Margin in from the left and bottom edges.
        Ypoint = getHeight() - Margin;
        // Integer pixel spacing, e.g. width 1000, Margin 40 and 6 x labels give (1000 - 80) / 5 =
        // 184; onDraw's guard keeps the divisor positive.
        Xscale = (getWidth() - 2 * Margin) / (xLabel.size() - 1);
        Yscale = (getHeight() - 2 * Margin) / (yLabel.size() - 1);
    }

    public int getMargin() {
        return Margin;
    }

    public void setMargin(int margin) {
        Margin = margin;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(getResources().getColor(R.color.alpha0));
        // init divides by label count minus one, and calY reads the first two y labels, so fewer
        // than two on either axis skips drawing.
        if (xLabel.size() < 2 || yLabel.size() < 2) {
            return;
        }
        init();
        drawXLine(canvas);
        drawYLine(canvas);
        // Yellow is drawn before blue, so blue covers it where the areas overlap.
        drawTable(canvas);
        drawDataYellow(canvas);
        drawDataBlue(canvas);
    }

    /**
     * 绘制格子
     *
     * @param canvas
     */
    private void drawTable(Canvas canvas) {
        // One path is reused, so each drawPath call redraws every segment added so far.
        Path mpath = new Path();
        //竖线

        int i = 1;
        // With the 184 px example and Margin 40, i runs 1..5 (920 <= 960) and stops at 6.
        while ((Xscale * i) <= getWidth() - Margin) {
            mpath.moveTo(Xpoint + (Xscale * i), Ypoint);
            mpath.lineTo(Xpoint + (Xscale * i), Ypoint - (yLabel.size() -1) * Yscale);
            canvas.drawPath(mpath, paintGray);
            i++;
        }
        // 横线
        i = 1;
        // E.g. height 600, Margin 40 and 5 y labels give Yscale 130 and Ypoint 560, so lines sit
        // at 430, 300, 170 and 40; label 0 at the origin gets no line or text.
        while ((Ypoint - Yscale * i) >= Margin) {
            mpath.moveTo(Xpoint, Ypoint - Yscale * i);
            mpath.lineTo(Xpoint + (xLabel.size() -1) * Xscale, Ypoint - Yscale * i);
            canvas.drawPath(mpath, paintGray);
            //绘制值
            canvas.drawText(yLabel.get(i), Margin / 4, Ypoint - Yscale * i + Margin / 4, paintBlue);
            i++;

        }
    }

    /**
     * 绘制纵轴并显示文字
     *
     * @param canvas
     */
    private void drawXLine(Canvas canvas) {
        canvas.drawText("速度（KM/H）", Margin / 4, Margin / 2+5, paintBlue);

        // The axis runs from the origin straight up to y = Margin.
        canvas.drawLine(Xpoint, Ypoint, Margin, Margin, paintGray);
    }

    /**
     * 绘制横轴并显示文字
     *
     * @param canvas
     */
    private void drawYLine(Canvas canvas) {
        // The axis title sits in the bottom-right margin.
        canvas.drawText("时间（min）", getWidth() - Margin, getHeight() - Margin / 4, paintBlue);
        canvas.drawLine(Xpoint, Ypoint, getWidth() - Margin, Ypoint, paintGray);
    }

    //画数据 蓝
    private void drawDataBlue(Canvas canvas) {
        Path mPath = new Path();
        mPath.lineTo(Xpoint, Ypoint);
        int i = 1;
        while ((Xscale * i) <= getWidth() - Margin) {

            //写刻度
            canvas.drawText(xLabel.get(i), Xpoint + (Xscale * i) - Margin / 4, getHeight() - Margin / 4, paintBlue);

            // Step i adds data point i-1 at x position i-1, so the series needs at least as many
            // values as loop steps.
            mPath.lineTo(Xpoint + Xscale * (i - 1), calY(dataBlue.get(i-1)));
            i++;
        }

        // Ends at the last value, then drops to the baseline and returns to the origin so the fill
        // closes along the x axis.
        mPath.lineTo(Xpoint + (dataBlue.size() - 1) * Xscale, calY(dataBlue.get(dataBlue.size() - 1)));
        mPath.lineTo(Xpoint + (dataBlue.size() - 1) * Xscale, Ypoint);
        mPath.lineTo(Xpoint, Ypoint);

        Paint blue = new Paint();
        blue.setStyle(Paint.Style.FILL);
        blue.setAntiAlias(true);
        blue.setColor(Color.parseColor("#6981c9"));
        canvas.drawPath(mPath, blue);
    }

    //画数据 黄
    private void drawDataYellow(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Margin/2);
        Path mPath = new Path();
        mPath.lineTo(Xpoint, Ypoint);
        int i = 1;
        while ((Xscale * i) <= getWidth() - Margin) {

            //写刻度
            canvas.drawText(xLabel.get(i), Xpoint + (Xscale * i) - Margin / 4, getHeight()-Margin/4, paintBlue);
            // Same as Xscale * (i - 1) in the blue series.
            mPath.lineTo(Xpoint + i * Xscale - Xscale, calY(dataYellow.get(i-1)));
            i++;
        }

        mPath.lineTo(Xpoint + (dataYellow.size() - 1) * Xscale, calY(dataYellow.get(dataYellow.size() - 1)));
        mPath.lineTo(Xpoint + (dataYellow.size() - 1) * Xscale, Ypoint);
        mPath.lineTo(Xpoint, Ypoint);
        Paint yellow = new Paint();
        yellow.setStyle(Paint.Style.FILL);
        yellow.setAntiAlias(true);
        yellow.setColor(Color.parseColor("#f5cd2f"));

        canvas.drawPath(mPath, yellow);
    }



    /**
     * 把数据值换算成屏幕纵坐标
     * 图表中的位置向上为正，屏幕向下为正
     * 换算出错时返回0
     *
     * @param y
     * @return
     */
    private int calY(int y) {

        try {

            int y1 = Integer.parseInt(yLabel.get(0));
            int y2 = Integer.parseInt(yLabel.get(1));
            return Ypoint - ((y - y1) * (Yscale)) / (y2 - y1);
        } catch (Exception e) {
            // Non-numeric labels, or equal first two labels (integer division by zero), end up
            // here and give 0, the top edge of the view.
            return 0;
        }
    }

}
