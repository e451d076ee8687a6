/*
 * Draws a speed-over-time grid chart: a background TextView subclass paints the axes, gridlines
 * and labels, and a horizontal LinearLayout on top holds one column per data point, each a
 * vertical stack of square cells that fill from the bottom. initChart derives the cell size from
 * the view width minus the label margins, and every cell reads the shared itemWidth, radius,
 * padding and length fields. Views are built through a Handler: message 0 swaps in a fresh
 * background plus the column container, 1 rebuilds columns from points, and 2 sets one column's
 * progress. Columns exist only after setData has supplied points and a measure pass has given the
 * view a width.
 */
package cn.lanbefen.widget.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.widget.bean.ChallengePoint;

import java.util.ArrayList;
import java.util.List;

public class GridChart extends FrameLayout {
    private Context context;
    private float radius;
    /**
     * itemWidth stays 0 until initChart runs; x_count_a is the number of grid cells per x label,
     * and y_count_a scales the vertical spacing between y labels.
     */
    private int itemWidth = 0, x_count_a, y_count_a, padding;
    private int length;
    private String speed_title = "速度", speedunit_title = "(千米/小时)", time_title = "时间";
    /**
     * These defaults are overwritten by setData; their array lengths set how many gridlines and
     * cells the chart spans.
     */
    private String[] yStr = {"5", "10", "15", "20", "25"};
    private String[] xStr = {"1", "2", "3", "4", "5"};

    private LinearLayout ll;
    private List<ChallengePoint> points;

    public GridChart(Context context) {
        super(context);
        // itemWidth is still 0 here, so radius starts at 0 and length at 4 until the first measure
        // recomputes them.
        radius = itemWidth / 6;
        padding = 2;
        length = itemWidth + padding * 2;
        x_count_a = 2;
        y_count_a = 1;
        init(context);
    }

    public GridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = itemWidth / 6;
        padding = 2;
        length = itemWidth + padding * 2;
        x_count_a = 2;
        y_count_a = 1;
        init(context);
    }

    public GridChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = itemWidth / 6;
        padding = 2;
        length = itemWidth + padding * 2;
        x_count_a = 2;
        y_count_a = 1;
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Geometry is recomputed on every measure pass, because it depends on getWidth().
        initChart();
    }

    // 0: rebuild background and row container, 1: rebuild rows from data, 2: set a row's progress
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Removing all children also detaches ll, which is why it can be added again
                    // below without the "already has a parent" error.
                    GridChart.this.removeAllViews();
                    GridTextBgView gridTextBgView = new GridTextBgView(context);
                    gridTextBgView.setWidth(getWidth());
                    GridChart.this.addView(gridTextBgView);
                    GridChart.this.addView(ll);
                    break;
                case 1:
                    ll.removeAllViews();
                    if (points != null && points.size() > 0) {
                        for (int i = 0; i < points.size(); i++) {
                            GridRow gridRow = new GridRow(context);
                            ChallengePoint point = points.get(i);
                            // The cast happens before the division, so a speed of 23.7 gives 23 /
                            // 5 = 4 cells, while the row max keeps the raw 23.7 so a full column
                            // means exactly that speed.
                            gridRow.setItemCount((int) point.speed / 5);
                            gridRow.setRowMax(point.speed);
                            ll.addView(gridRow);
                        }
                    }
                    break;
                case 2:
                    // arg1 is the column index and arg2 the progress, in the same units as the
                    // point speed.
                    GridRow gridRow = getGridRowByIndex(msg.arg1);
                    if (gridRow != null) {
                        gridRow.setRowProgress(msg.arg2);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void init(Context context) {
        this.context = context;
        // The plain TextView is never shown; it only supplies the default text size, so it must
        // exist before getLeftM and getRightM are called below.
        textView = new TextView(context);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLUE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getTextSize());
        ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(params);
        // The left padding is the width of the speed title and the right padding covers the time
        // title plus half the last x label, so the columns line up with the grid that
        // GridTextBgView draws between those margins.
        ll.setPadding((int) getLeftM(), 0, (int) getRightM(), 0);
        // The background reads getWidth() when message 0 is handled, 100 ms after construction.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 100);
    }

    private TextView textView;
    private Paint textPaint;

    /**
     * Paints every static part of the chart with the outer textPaint, changing its text size
     * between steps, so each measurement must follow the matching setPaintTextSize call.
     */
    public class GridTextBgView extends TextView {

        private Context context;
        private float width_point = 10;

        public GridTextBgView(Context context) {
            super(context);
            init(context);
        }

        public GridTextBgView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public GridTextBgView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            this.context = context;
        }

        private void setPaintTextSize(float textSize) {
            textPaint.setTextSize(textSize);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            setPaintTextSize(getTextSize());
            float text_train_width = getTextWidth(speed_title);
            float text_train_height = getTextHeight();
            // textPaint is centre-aligned, so half the title width as x puts its left edge at 0.
            canvas.drawText(speed_title, text_train_width / 2, text_train_height / 2, textPaint);

            setPaintTextSize(getTextSize() * 2 / 3);
            float text_unit_width = getTextWidth(speedunit_title);
            float text_unit_height = getTextHeight();
            // The y expression reduces to text_train_height / 2, so the unit text shares the
            // title's baseline and sits just to its right.
            canvas.drawText(speedunit_title, text_train_width + text_unit_width / 2, (text_train_height - text_unit_height + text_unit_height) / 2, textPaint);
            // Worked example: length 40, five y labels and y_count_a 1 give a 200 px grid height.
            float text_y_height = length * yStr.length * y_count_a;
            float text_x_width = length * xStr.length * x_count_a;
            float textWidth = 0, textHeight = 0, y_adjust_space_mid, y_adjust_space_all_height, x_adjust_space_all_width = 0, i_temp_length = 0;
            // Labels run in reverse so the largest value is on top: i = 0 draws yStr[4] on the top
            // gridline at text_train_height.
            for (int i = 0; i < yStr.length; i++) {
                setPaintTextSize(getTextSize() * 2 / 3);
                textWidth = getTextWidth(yStr[yStr.length - i - 1]);
                textHeight = getTextHeight();
                y_adjust_space_mid = 0;
                y_adjust_space_all_height = length * i * y_count_a;
                canvas.drawText(yStr[yStr.length - i - 1], text_train_width - textWidth / 2 - y_adjust_space_mid, text_train_height + y_adjust_space_all_height, textPaint);
                canvas.drawLine(text_train_width, text_train_height + y_adjust_space_all_height, text_train_width + text_x_width, text_train_height + y_adjust_space_all_height, textPaint);
            }
            canvas.drawLine(text_train_width, text_train_height, text_train_width, text_train_height + text_y_height, textPaint);
            canvas.drawLine(text_train_width, text_train_height + text_y_height, text_train_width + text_x_width, text_train_height + text_y_height, textPaint);
            setPaintTextSize(getTextSize());
            float text_time_width = getTextWidth(time_title);
            float text_time_height = getTextHeight();
            textPaint.setTextSize(getTextSize() * 2 / 3);
            // x_count_a / 2 is integer division, so with x_count_a 2 the "0" is centred 1 px right
            // of the y axis.
            canvas.drawText("0", text_train_width + x_count_a / 2, text_train_height + text_y_height + text_time_height / 2, textPaint);
            textHeight = 0;
            for (int i = 0; i < xStr.length; i++) {
                setPaintTextSize(getTextSize() * 2 / 3);
                i_temp_length = getTextWidth(xStr[i]);
                textHeight = getTextHeight();
                // One vertical gridline per label, every x_count_a cells: with length 40 and
                // x_count_a 2, the lines fall at 80, 160, 240 px past the axis.
                x_adjust_space_all_width = length * (i + 1) * x_count_a;
                canvas.drawText(xStr[i], text_train_width + x_adjust_space_all_width, text_train_height + text_y_height + textHeight / 2, textPaint);
                canvas.drawLine(text_train_width + x_adjust_space_all_width, text_train_height, text_train_width + x_adjust_space_all_width, text_train_height + text_y_height, textPaint);
            }
            textPaint.setTextSize(getTextSize());
            // Uses the last loop value, so the time title sits one title width beyond the final
            // gridline.
            canvas.drawText(time_title, text_train_width + x_adjust_space_all_width + text_time_width, text_train_height + text_y_height + textHeight / 2, textPaint);
        }
    }

    private float getTextWidth(String str) {
        if (str == null) {
            return 0;
        }
        return textPaint.measureText(str);
    }

    private float height_space_text = 10;

    /**
     * The full font span (top to bottom) plus 10 px of spacing; every margin and label offset is
     * built from this.
     */
    private float getTextHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.bottom - fm.top) + height_space_text;
    }

    private float getBottomM() {
        // The paint is shared and onDraw leaves it at other sizes, so each margin getter first
        // resets it to the full text size.
        textPaint.setTextSize(getTextSize());
        return getTextHeight();
    }

    private float getLeftM() {
        textPaint.setTextSize(getTextSize());
        return getTextWidth(speed_title);
    }

    private float getRightM() {
        textPaint.setTextSize(getTextSize());
        return getTextWidth(time_title) + getTextWidth(xStr[xStr.length - 1]) / 2;
    }

    private float getBgHeight() {
        // Column height is the grid height plus one bottom margin above and below, matching the
        // padding GridRow sets.
        return getBottomM() * 2 + yStr.length * length * y_count_a;
    }

    private float getTextSize() {
        return textView.getTextSize();
    }

    /**
     * One column of cells; vertical with bottom gravity so the cells stack up from the grid's
     * baseline.
     */
    public class GridRow extends LinearLayout {
        private Context context;
        private ArrayList<GridItem> gridItems = new ArrayList<>();
        private int count;
        private float max, progress;

        public GridRow(Context context) {
            super(context);
            init(context);
        }

        public GridRow(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public GridRow(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            this.context = context;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getBgHeight());
            // Top and bottom padding of getBottomM inside a height of getBgHeight leave exactly
            // the grid height for the cells.
            setPadding(0, (int) getBottomM(), 0, (int) getBottomM());
            setLayoutParams(params);
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.BOTTOM);
        }

        public void setItemCount(int count) {
            this.count = count;
            // Old cells are dropped from both the view and the list, keeping gridItems
            // index-aligned with the children.
            this.removeAllViews();
            gridItems.clear();
            for (int i = 0; i < count; i++) {
                GridItem gridItem = new GridItem(context);
                addView(gridItem);
                gridItems.add(gridItem);
            }
        }

        public void reset() {
            for (int i = 0; i < count; i++) {
                GridItem gridItem = gridItems.get(i);
                gridItem.setItemProgress(0);
            }
            setRowProgress(0);
        }

        public void setRowMax(float max) {
            this.max = max;
        }

        public float getRowMax() {
            return max;
        }

        public void setRowProgress(float progress) {
            // The field is set before clamping, so getRowProgress returns the value as passed,
            // while the fill below uses the clamped value.
            this.progress = progress;
            if (progress > max) {
                progress = max;
            } else if (progress < 0) {
                progress = 0;
            }
            // With zero cells pro_item would be max / 0, so the method stops here.
            if (count <= 0) {
                return;
            }
            // Example: max 23.7, 4 cells, so pro_item 5.925; progress 14 gives pro_which 2, the
            // bottom two cells full, and the third from the bottom gets 2.15 * 100 / 5.925 = 36
            // percent.
            float pro_item = max / count;
            int pro_which = (int) (progress / pro_item);
            // Every cell is cleared first so lowering the progress empties cells that were full
            // before.
            for (int i = 0; i < count; i++) {
                GridItem gridItem = gridItems.get(i);
                gridItem.setItemProgress(0);
            }
            // rows fill from the bottom item upwards
            for (int i = 0; i < pro_which; i++) {
                GridItem gridItem = gridItems.get(count - i - 1);
                gridItem.setItemProgress(100);
            }
            // When progress reaches max, pro_which equals count and this branch is skipped,
            // avoiding index -1.
            if (pro_which < count) {
                GridItem gridItem = gridItems.get(count - pro_which - 1);
                gridItem.setItemProgress((int) ((progress % pro_item) * 100 / pro_item));
            }

        }

        public float getRowProgress() {
            return progress;
        }
    }

    /**
     * A single square cell: a white rounded square with a yellow rounded fill rising from its
     * bottom.
     */
    public class GridItem extends TextView {
        private Context context;
        private Paint paint_white;
        private int progress;
        private Paint paint_yellow;

        public GridItem(Context context) {
            super(context);
            init(context);
        }

        public GridItem(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public GridItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            this.context = context;
            paint_white = new Paint();
            paint_white.setAntiAlias(true);
            paint_white.setColor(Color.WHITE);
            paint_yellow = new Paint();
            paint_yellow.setAntiAlias(true);
            paint_yellow.setColor(Color.YELLOW);
        }

        public void setItemProgress(int progress) {
            // The percent is converted to pixels of itemWidth. Values above itemWidth are capped.
            // Nonzero values below radius are raised to radius so the rounded fill is at least as
            // tall as its corner.
            progress = progress * itemWidth / 100;
            if (progress > itemWidth) {
                progress = itemWidth;
            } else if (progress < radius && progress > 0) {
                progress = (int) radius;
            }
            this.progress = progress;
            postInvalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Each cell is always length pixels square, ignoring the parent's measure specs, so
            // columns stack exactly to the grid spacing.
            setMeasuredDimension(itemWidth + padding * 2, itemWidth + padding * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF oval = new RectF(padding, padding, itemWidth, itemWidth);
            canvas.drawRoundRect(oval, radius, radius, paint_white);
            if (progress > 0) {
                // The fill's top edge is itemWidth minus the fill height, so it grows upward from
                // the cell's bottom.
                RectF oval2 = new RectF(padding, itemWidth - progress, itemWidth, itemWidth);
                canvas.drawRoundRect(oval2, radius, radius, paint_yellow);
            }
        }
    }

    private void initChart() {
        // Example: width 500, margins 40 and 60, five labels and x_count_a 2 give 400 / 5 / 2 =
        // 40, so itemWidth 36 and radius 6.
        length = (int) (getWidth() - getLeftM() - getRightM()) / xStr.length / x_count_a;
        itemWidth = length - padding * 2;
        // itemWidth / 6 is integer division, so radius is always a whole number.
        radius = itemWidth / 6;

        // Before layout the width is 0, so itemWidth is not positive and no rows are built. Rows
        // are built here only once, on the first measure with data and room for them.
        if (getGridRowCount() <= 0 && itemWidth > 0 && points != null) {
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(1);
        }
    }

    public GridRow getGridRowByIndex(int index) {
        // getChildAt returns null for an index out of range, so callers get null rather than an
        // exception.
        GridRow gridRow = (GridRow) ll.getChildAt(index);
        return gridRow;
    }

    private int getGridRowCount() {
        return ll.getChildCount();
    }

    public void setRowProgressByIndex(final int index, final int progress) {
        // With no columns yet, the request is retried once after 500 ms through message 2; if
        // there are still none then, it is dropped.
        if (getGridRowCount() <= 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = index;
                    message.arg2 = progress;
                    handler.sendMessage(message);
                }
            }, 500);
        } else {
            if (getGridRowByIndex(index) != null) {
                getGridRowByIndex(index).setRowProgress(progress);
            }
        }
    }

    public void setData(List<ChallengePoint> points, int x_count_a, int y_count_a) {
        // Null or empty data is ignored and leaves any earlier data in place.
        if (points == null) {
            return;
        }
        if (points.size() <= 0) {
            return;
        }
        this.points = points;
        this.x_count_a = x_count_a;
        for (int i = 0; i < yStr.length; i++) {
            // Y labels are multiples of the y_count_a argument: 5 gives 5, 10, 15, 20, 25.
            yStr[i] = String.valueOf(y_count_a * (i + 1));
        }

        // There is one label per group of x_count_a points. A last partial group is labelled
        // from its last point.
        xStr = new String[(points.size() + x_count_a - 1) / x_count_a];
        // Example: 5 points with x_count_a 2 give 3 labels taken from points 1, 3 and 4; times are
        // in seconds, divided by 60 with integer division, so 90 shows as 1.
        for (int i = 0; i < points.size(); i++) {
            int time = points.get(i).time;
            if ((i + 1) % x_count_a == 0 || i == points.size() - 1) {
                xStr[i / x_count_a] = (time / 60) + "分钟";
            }
        }
        initChart();
        // Messages sent by initChart are handled later, so the count checked here is the one
        // initChart saw, and only one of the two places sends the rebuild.
        if (getGridRowCount() > 0) {
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessage(1);
        }
    }

    public List<ChallengePoint> getData() {
        // Returns the stored list itself, the same one passed to setData.
        return points;
    }
}
