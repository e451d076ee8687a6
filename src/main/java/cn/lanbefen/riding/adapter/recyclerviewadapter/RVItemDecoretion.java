/*
 * Adds fixed spacing around RecyclerView items. Both constructors convert the given right, top,
 * left and bottom values once through CPUtils's screen-fit helpers. getItemOffsets then applies
 * all four values to each child that passes its position test.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.utils.CPUtils;

public class RVItemDecoretion extends RecyclerView.ItemDecoration {
    private int right, top, left, bottom, needNotSet;

    public RVItemDecoretion(Context context, int right, int top, int left, int bottom) {
        this.right = CPUtils.fitScreenWidth(context, right, false);
        this.top = CPUtils.fitScreenHeight(context, top, false);
        this.left = CPUtils.fitScreenWidth(context, left, false);
        this.bottom = CPUtils.fitScreenHeight(context, bottom, false);
    }

    /**
     * needNotSet only feeds the position test in getItemOffsets; the shorter constructor leaves it
     * at 0.
     */
    public RVItemDecoretion(Context context, int right, int top, int left, int bottom, int needNotSet) {
        this.right = CPUtils.fitScreenWidth(context, right, false);
        this.top = CPUtils.fitScreenHeight(context, top, false);
        this.left = CPUtils.fitScreenWidth(context, left, false);
        this.bottom = CPUtils.fitScreenHeight(context, bottom, false);
        this.needNotSet = needNotSet;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With needNotSet 0, position 0 fails both tests (0 > 0 and 0 != 0 are both false) and
        // gets no spacing, while every later position gets all four sides. A negative needNotSet
        // such as -1 makes 0 > -1 true, so position 0 is spaced too.
        if (parent.getChildLayoutPosition(view) > needNotSet || parent.getChildLayoutPosition(view) != 0) {
            outRect.right = right;
            outRect.top = top;
            outRect.left = left;
            outRect.bottom = bottom;
        }
    }
}
