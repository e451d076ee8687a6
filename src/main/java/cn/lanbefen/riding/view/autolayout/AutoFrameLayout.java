/*
 * Swaps in its own LayoutParams during inflation so each child's XML attributes pass through
 * AutoUtils, while params built in code skip that step.
 */
package cn.lanbefen.riding.view.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

/**
 * FrameLayout whose children's px sizes in layout files are design pixels, scaled to the
 * screen by AutoUtils (see its LayoutParams).
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflation calls this for each child from XML, which is how children get the auto params.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Runs after the superclass has read the standard attributes and hands the params to
            // AutoUtils together with the same attribute set.
            AutoUtils.autoLayoutParams(this, c, attrs);
        }

        /**
         * Params built in code take width and height as given; AutoUtils is not applied.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
