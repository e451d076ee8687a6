// Stand-in for RollViewPager (com.jude:rollviewpager, not served): a ViewPager banner that advances every few seconds while resumed and reports taps.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Attributes are passed only to RelativeLayout here, so the play delay is fixed at 3000 ms and no
 * page-indicator hint is drawn, whereas RollViewPager reads its delay from XML and shows a dot
 * hint by default.
 */
public class RollPagerView extends RelativeLayout {
    private static final long DELAY = 3000;
    private final ViewPager viewPager;
    private OnItemClickListener onItemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing = true;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, DELAY);
        }
    };
    private final GestureDetector tapDetector;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(viewPager.getCurrentItem());
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        handler.removeCallbacks(advance);
        if (playing) handler.postDelayed(advance, DELAY);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Stops the automatic advance. */
    public void pause() {
        playing = false;
        handler.removeCallbacks(advance);
    }

    /** Starts the automatic advance again. */
    public void resume() {
        playing = true;
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, DELAY);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
