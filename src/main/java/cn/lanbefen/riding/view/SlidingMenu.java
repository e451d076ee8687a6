package cn.lanbefen.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import cn.lanbefen.riding.listener.SlideOpenListener;

/**
 * Side menu: its one child is a horizontal row of the menu (first) and the content (second). The
 * menu takes four fifths of the width and lies scrolled off to the left while closed. Dragging
 * right opens it, and on release it settles open or closed by which half it is in; toggle()
 * switches at once. The listener hears the open share (0 closed, 1 open) as it slides and the
 * settled state. While setNeedShow(false) is in force a closed menu cannot be dragged open.
 */
public class SlidingMenu extends HorizontalScrollView {
    private int menuWidth;
    private boolean measured;
    private boolean open;
    private boolean needShow = true;
    private SlideOpenListener slideOpenListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSlideOpenListener(SlideOpenListener slideOpenListener) {
        this.slideOpenListener = slideOpenListener;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    public void toggle() {
        setOpen(!open);
        scrollTo(open ? 0 : menuWidth, 0);
    }

    private void setOpen(boolean open) {
        this.open = open;
        if (slideOpenListener != null) slideOpenListener.isOpen(open);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measured && getChildCount() > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup row = (ViewGroup) getChildAt(0);
            View menu = row.getChildAt(0);
            View content = row.getChildAt(1);
            menuWidth = width * 4 / 5;
            menu.getLayoutParams().width = menuWidth;
            content.getLayoutParams().width = width;
            measured = width > 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(open ? 0 : menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!needShow && !open) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!needShow && !open) return false;
        int action = ev.getActionMasked();
        boolean handled = super.onTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean toOpen = getScrollX() < menuWidth / 2;
            smoothScrollTo(toOpen ? 0 : menuWidth, 0);
            if (toOpen != open) setOpen(toOpen);
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (slideOpenListener != null && menuWidth > 0) {
            slideOpenListener.onSlide(1 - l / (float) menuWidth);
        }
    }
}
