/*
 * Keeps one list, a selected index and a drag offset; touch events change the index and offset,
 * and onDraw lays the text out from them. Reading and setting the selection go by item text.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: the selected item sits in the middle row, larger and dark, its neighbours
 * above and below smaller and paler. Dragging up or down moves the selection one item per row
 * height passed; on release the rows settle back into place.
 */
public class PickerScrollView extends View {
    /**
     * The height is split into 5 rows, two either side of the middle one.
     */
    private static final int ROWS = 5;
    private List<String> data = new ArrayList<>();
    private int selected;
    /**
     * Pixel shift of the rows from rest during a drag; it stays within about half a row while
     * there are items left to move onto.
     */
    private float offset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerScrollView(Context context) {
        super(context);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<String> data) {
        // The given list itself is kept and the selection returns to the first item.
        this.data = data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** Selects the item equal to text; text not in the list leaves the selection as it is. */
    public void setSelected(String text) {
        int index = data.indexOf(text);
        if (index >= 0) {
            selected = index;
            invalidate();
        }
    }

    public String getSelected() {
        // null when the list is empty.
        return data.isEmpty() ? null : data.get(selected);
    }

    private float rowHeight() {
        return getHeight() / (float) ROWS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down past half a row selects the item above and takes a row off the
                // offset; with rows of 100, offset 60 becomes selected - 1 and offset -40. At
                // either end of the list the offset keeps growing.
                while (offset > row / 2 && selected > 0) {
                    selected--;
                    offset -= row;
                }
                while (offset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += row;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the offset jumps back to zero with no animation.
                offset = 0;
                invalidate();
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centre = getHeight() / 2f + offset;
        paint.setTextAlign(Paint.Align.CENTER);
        // Draws three items either side of the selection, one more than the visible rows, so an
        // item sliding in is already painted.
        for (int i = Math.max(0, selected - ROWS / 2 - 1); i <= Math.min(data.size() - 1, selected + ROWS / 2 + 1); i++) {
            int distance = Math.abs(i - selected);
            // The selected item is 60% of a row tall and the others 45%.
            paint.setTextSize(row * (distance == 0 ? 0.6f : 0.45f));
            paint.setColor(distance == 0 ? 0xFF333333 : 0xFFAAAAAA);
            // Subtracting half of descent + ascent centres the text vertically on its row line.
            float y = centre + (i - selected) * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(i), getWidth() / 2f, y, paint);
        }
    }
}
