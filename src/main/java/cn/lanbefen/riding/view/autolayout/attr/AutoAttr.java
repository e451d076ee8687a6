package cn.lanbefen.riding.view.autolayout.attr;

import android.view.View;

/**
 * One size attribute of a view given in design pixels. attrVal() is the attribute's bit; a view
 * whose bit is set in baseWidth is scaled by the screen width, in baseHeight by the screen height,
 * and in neither by the side defaultBaseWidth() names. execute() writes the scaled value.
 */
public abstract class AutoAttr {
    protected int pxVal;
    protected int baseWidth;
    protected int baseHeight;

    public AutoAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
    }

    protected abstract int attrVal();

    protected abstract boolean defaultBaseWidth();

    protected abstract void execute(View view, int val);
}
