/*
 * Checks AutoUtils scaling under a 960 x 540 landscape configuration. The width and height helpers
 * turn design pixels into screen pixels. autoSize rewrites a view's layout size, margins and
 * padding the same way and leaves MATCH_PARENT alone.
 */
package cn.lanbefen.riding.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

/** The 1920 x 1080 design on a 960 x 540 px landscape screen: everything halves, rounding up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class AutoUtilsTest {

    @Test
    public void designPixelsScaleToTheScreenRoundingUp() {
        assertEquals(300, AutoUtils.getPercentWidthSizeBigger(true, 600));
        // 601 design pixels give 300.5, which rounds up to 301.
        assertEquals(301, AutoUtils.getPercentWidthSizeBigger(true, 601));
        assertEquals(200, AutoUtils.getPercentHeightSizeBigger(true, 400));

        View item = new View(RuntimeEnvironment.getApplication());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(600, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.topMargin = 40;
        item.setLayoutParams(lp);
        item.setPadding(20, 0, 0, 0);
        AutoUtils.autoSize(item);
        assertEquals(300, item.getLayoutParams().width);
        // MATCH_PARENT is a negative constant, not a size, so autoSize has to keep it as it is.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, item.getLayoutParams().height);
        // Margins and padding halve too: the top margin goes from 40 to 20 and the left padding
        // from 20 to 10.
        assertEquals(20, lp.topMargin);
        assertEquals(10, item.getPaddingLeft());
    }
}
