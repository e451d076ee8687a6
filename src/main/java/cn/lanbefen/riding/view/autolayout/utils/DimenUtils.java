/*
 * Tells whether a TypedValue holds a dimension written in raw pixels, by pulling the unit bits out
 * of its packed data.
 */
package cn.lanbefen.riding.view.autolayout.utils;

import android.util.TypedValue;

public class DimenUtils {

    public static boolean isPxVal(TypedValue value) {
        return value != null && value.type == TypedValue.TYPE_DIMENSION
                && getComplexUnit(value.data) == TypedValue.COMPLEX_UNIT_PX;
    }

    private static int getComplexUnit(int data) {
        final int UNIT_SHIFT = TypedValue.COMPLEX_UNIT_SHIFT;
        final int UNIT_MASK = TypedValue.COMPLEX_UNIT_MASK;
        // >> binds tighter than &, so the data is shifted first and then masked down to the unit
        // field.
        return data >> UNIT_SHIFT & UNIT_MASK;
    }
}
