/*
 * Wraps a pixel value as a minimum-height attribute: the inherited AutoAttr machinery hands a
 * value to execute, which applies it with setMinimumHeight. generate chooses the base width and
 * height arguments from a mode code. getMinHeight reads a view's current minimum height, falling
 * back to reflection below API 16.
 */
package cn.lanbefen.riding.view.autolayout.attr;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public class MinHeightAttr extends AutoAttr {
    public MinHeightAttr(int pxVal, int baseWidth, int baseHeight) {
        super(pxVal, baseWidth, baseHeight);
    }

    @Override
    protected void execute(View view, int val) {
        try {
            // Any exception from setting the height is swallowed, leaving the view unchanged.
            view.setMinimumHeight(val);
        } catch (Exception e) {

        }
    }

    // mode 1: scale by width, 2: scale by height, 3: default
    public static MinHeightAttr generate(int pxVal, int mode) {
        switch (mode) {
            case 1:
                return new MinHeightAttr(pxVal, 32768, 0);
            case 2:
                return new MinHeightAttr(pxVal, 0, 32768);
            case 3:
                return new MinHeightAttr(pxVal, 0, 0);
        }
        // Any mode other than 1, 2 or 3 returns null, so callers must check the result.
        return null;
    }

    public static int getMinHeight(View view) {
        if (Build.VERSION.SDK_INT >= 16) {
            return view.getMinimumHeight();
        } else {
            try {
                // Below API 16 there is no public getter, so the private field is read
                // reflectively; any failure falls through to return 0.
                Field ref = View.class.getDeclaredField("mMinHeight");
                ref.setAccessible(true);
                return (int) ref.get(view);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    @Override
    protected int attrVal() {
        return 32768;
    }

    @Override
    protected boolean defaultBaseWidth() {
        return false;
    }
}
