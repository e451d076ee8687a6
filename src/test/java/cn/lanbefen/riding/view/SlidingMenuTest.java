/*
 * Drives SlidingMenu through a measured layout and two toggles, checking its scroll offset and the
 * order of the SlideOpenListener callbacks. The menu wraps one row of two zero-width children.
 * After layout at 500 x 100 it rests scrolled to 400, its closed position.
 */
package cn.lanbefen.riding.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.listener.SlideOpenListener;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    @Test
    public void toggleOpensAndClosesTheMenuAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        SlidingMenu menu = new SlidingMenu(activity);
        LinearLayout row = new LinearLayout(activity);
        row.addView(new View(activity), new LinearLayout.LayoutParams(0, 100));
        row.addView(new View(activity), new LinearLayout.LayoutParams(0, 100));
        menu.addView(row);
        menu.setSlideOpenListener(new SlideOpenListener() {
            public void onSlide(float v) { heard.add("slide" + v); }
            public void isOpen(boolean isOpen) { heard.add("open" + isOpen); }
            public void show() { }
        });
        activity.setContentView(menu);
        // Exact 500 x 100 measure and layout calls size the menu and its children without a real
        // window; the closed offset of 400 is what this layout produces.
        menu.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 500, 100);
        assertEquals(400, menu.getScrollX());
        // Callbacks fired during the first layout are dropped, so the final assertion sees only
        // those from the two toggles.
        heard.clear();

        menu.toggle();
        assertEquals(0, menu.getScrollX());
        menu.toggle();
        assertEquals(400, menu.getScrollX());
        // Each toggle reports isOpen before onSlide: opening gives true then 1.0, and closing
        // gives false then 0.0.
        assertEquals("[opentrue, slide1.0, openfalse, slide0.0]", heard.toString());
    }
}
