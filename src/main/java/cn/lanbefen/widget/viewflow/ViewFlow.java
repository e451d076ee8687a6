/*
 * Holds at most one child, the adapter's view for currentPosition: show() throws the old child
 * away, builds a fresh one with no recycled view and then tells the indicator. Flings come in
 * through the GestureDetector and data changes through the observer, and both end in show().
 * Measure and layout stretch the child to fill the flow.
 */
package cn.lanbefen.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one view of its adapter at a time; a horizontal fling moves to the next or previous one. The
 * flow indicator, if set, follows every switch.
 */
public class ViewFlow extends AdapterView<Adapter> {

	/**
	 * Told which view is shown after each switch.
	 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private int currentPosition;
	private View currentView;
	private FlowIndicator indicator;
	private final GestureDetector gestures;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// After a data change the position is kept but clamped to the last item; with an empty
			// adapter, show(0) leaves no child.
			show(Math.min(currentPosition, Math.max(0, adapter.getCount() - 1)));
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Mostly vertical flings are ignored; a fling to the left moves to the next
				// position and one to the right to the previous, and nothing happens past either
				// end.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				int next = currentPosition + (velocityX < 0 ? 1 : -1);
				if (adapter != null && next >= 0 && next < adapter.getCount()) {
					setSelection(next);
				}
				return true;
			}
		});
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		// The observer is moved to the new adapter so the old one no longer triggers show().
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		show(initialPosition);
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.setViewFlow(this);
		// A newly set indicator is brought up to date at once.
		if (currentView != null) {
			indicator.onSwitched(currentView, currentPosition);
		}
	}

	@Override
	public View getSelectedView() {
		return currentView;
	}

	@Override
	public void setSelection(int position) {
		show(position);
	}

	private void show(int position) {
		int old = currentPosition;
		removeAllViewsInLayout();
		currentView = null;
		currentPosition = position;
		if (adapter == null || position < 0 || position >= adapter.getCount()) {
			requestLayout();
			return;
		}
		currentView = adapter.getView(position, null, this);
		addViewInLayout(currentView, 0, generateDefaultLayoutParams(), true);
		requestLayout();
		invalidate();
		if (indicator != null) {
			// Scroll offsets are the position times the width; for example, moving from 1 to 2 on
			// a 720-pixel flow reports 1440 from 720.
			indicator.onScrolled(position * getWidth(), 0, old * getWidth(), 0);
			indicator.onSwitched(currentView, position);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (currentView != null) {
			currentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (currentView != null) {
			currentView.layout(0, 0, right - left, bottom - top);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
