package cn.lanbefen.riding.view.autolayout.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales sizes given in design pixels to the screen. The design is 1920 x 1080, its long side
 * laid along the screen's long side; a width is scaled by screen width / design width, a height
 * by screen height / design height.
 */
public class AutoUtils {
    public static final int DESIGN_LONG = 1920;
    public static final int DESIGN_SHORT = 1080;

    /**
     * Scales the view's width, height, margins and padding, read as design pixels.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = getPercentWidthSizeBigger(true, lp.width);
            if (lp.height > 0) lp.height = getPercentHeightSizeBigger(true, lp.height);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = getPercentWidthSizeBigger(true, mlp.leftMargin);
                mlp.rightMargin = getPercentWidthSizeBigger(true, mlp.rightMargin);
                mlp.topMargin = getPercentHeightSizeBigger(true, mlp.topMargin);
                mlp.bottomMargin = getPercentHeightSizeBigger(true, mlp.bottomMargin);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(getPercentWidthSizeBigger(true, view.getPaddingLeft()),
                getPercentHeightSizeBigger(true, view.getPaddingTop()),
                getPercentWidthSizeBigger(true, view.getPaddingRight()),
                getPercentHeightSizeBigger(true, view.getPaddingBottom()));
    }

    /**
     * val design pixels along the width; roundUp true rounds a fraction up, false down.
     */
    public static int getPercentWidthSizeBigger(boolean roundUp, int val) {
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        int design = m.widthPixels >= m.heightPixels ? DESIGN_LONG : DESIGN_SHORT;
        return scale(roundUp, val, m.widthPixels, design);
    }

    /**
     * val design pixels along the height; roundUp true rounds a fraction up, false down.
     */
    public static int getPercentHeightSizeBigger(boolean roundUp, int val) {
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        int design = m.heightPixels > m.widthPixels ? DESIGN_LONG : DESIGN_SHORT;
        return scale(roundUp, val, m.heightPixels, design);
    }

    static int scale(boolean roundUp, int val, int screen, int design) {
        long product = (long) val * screen;
        int res = (int) (product / design);
        if (roundUp && product % design != 0) {
            res += product > 0 ? 1 : 0;
        }
        return res;
    }

    /**
     * For the LayoutParams of the auto layouts: width, height and margins written in px in the
     * layout file are design pixels and get scaled; other units stay as they are.
     */
    public static void autoLayoutParams(ViewGroup.LayoutParams lp, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
        ViewGroup.MarginLayoutParams mlp = lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
        for (int i = 0; i < LAYOUT_ATTRS.length; i++) {
            if (!DimenUtils.isPxVal(a.peekValue(i))) continue;
            int px = a.getDimensionPixelSize(i, 0);
            int w = getPercentWidthSizeBigger(true, px);
            int h = getPercentHeightSizeBigger(true, px);
            switch (i) {
                case 0: lp.width = w; break;
                case 1: lp.height = h; break;
                case 2: if (mlp != null) mlp.setMargins(w, h, w, h); break;
                case 3: if (mlp != null) mlp.leftMargin = w; break;
                case 4: if (mlp != null) mlp.topMargin = h; break;
                case 5: if (mlp != null) mlp.rightMargin = w; break;
                case 6: if (mlp != null) mlp.bottomMargin = h; break;
            }
        }
        a.recycle();
    }

    // sorted ids: layout_width, layout_height, layout_margin, layout_marginLeft/Top/Right/Bottom
    private static final int[] LAYOUT_ATTRS = {android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom};
}
