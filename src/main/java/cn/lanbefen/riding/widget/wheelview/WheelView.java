/*
 * Draws five rows of the adapter's items centred on currentItem and turns vertical drags into
 * whole-row steps through setCurrentItem, the single place that changes the selection and tells
 * the changing listeners. Scrolling listeners hear only when a touch starts and ends.
 */
package cn.lanbefen.riding.widget.wheelview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical wheel picker (missing class, written from WheelAdapter and the listeners beside it):
 * it shows the adapter's items around the current one; dragging up or down by one row height
 * moves the current item and tells the listeners.
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private String label;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * currentItem is kept as it is; a shorter adapter may leave it out of range until
	 * setCurrentItem is called.
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Cyclic wheels wrap and others clamp: with 12 items, -1 becomes 11 when cyclic and 0
	 * otherwise. Listeners are told only when the item really changes.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (cyclic) {
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(count - 1, index));
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	/**
	 * One row is twice the text size, which also sets the drag distance per item.
	 */
	private float rowHeight() {
		return paint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (rowHeight() * 5);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		float center = getHeight() / 2f;
		int count = adapter.getItemsCount();
		for (int i = -2; i <= 2; i++) {
			int index = currentItem + i;
			if (cyclic && count > 0) {
				index = ((index % count) + count) % count;
			}
			// Without cycling, rows above the first or below the last item are left blank.
			String item = index >= 0 && index < count ? adapter.getItem(index) : null;
			if (item == null) {
				continue;
			}
			if (i == 0 && label != null) {
				item = item + label;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Rows are one row height apart from the centre line; a third of the text size down
			// places the baseline near the middle of the text.
			canvas.drawText(item, getWidth() / 2f, center + i * rowHeight() + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			// A drag up gives a positive count and moves to later items; the cast drops a part
			// row, so with 100-px rows a 250-px drag moves two items and lastY keeps 50 px for the
			// next move.
			int rows = (int) ((lastY - event.getY()) / rowHeight());
			if (rows != 0) {
				setCurrentItem(currentItem + rows);
				lastY -= rows * rowHeight();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
