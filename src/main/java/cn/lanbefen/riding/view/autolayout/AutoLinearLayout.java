/*
 * Lets layout files size LinearLayout children in design pixels: inflation asks
 * generateLayoutParams for each child's params, and the nested LayoutParams reads the attributes
 * as usual and then has AutoUtils rescale the px ones to the screen.
 */
package cn.lanbefen.riding.view.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

/**
 * LinearLayout whose children's px sizes in layout files are design pixels, scaled to the
 * screen by AutoUtils (see its LayoutParams).
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        /**
         * Runs super first so every attribute is read normally, then overwrites only the px width,
         * height and margins; for example, 100px wide on a 720-pixel-wide portrait screen becomes
         * 100 * 720 / 1080 = 66.67, rounded up to 67.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            AutoUtils.autoLayoutParams(this, c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
