package cn.lanbefen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.SeekBar;

import cn.lanbefen.widget.chart.GridChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;


/**
 * The widget module's test screen opens through the committed widget R (its pinned resource numbers)
 * and sets up its views.
 */
@RunWith(RobolectricTestRunner.class)
public class TestWidgetActivityTest {

    @Test
    public void opensWithItsWidgets() {
        // Frames come with the clock, as on a device.
        ShadowChoreographer.setPaused(true);
        TestWidgetActivity activity = Robolectric.buildActivity(TestWidgetActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        SeekBar tpb = (SeekBar) activity.findViewById(R.id.tpb);
        assertEquals(50, tpb.getProgress());
        assertEquals(100, tpb.getMax());
    }

    /** The data-less GridChart builds its background once and then stays, frame after frame. */
    @Test
    public void theGridChartWithoutDataIsBuiltOnce() {
        ShadowChoreographer.setPaused(true);
        TestWidgetActivity activity = Robolectric.buildActivity(TestWidgetActivity.class).setup().get();
        GridChart gc = (GridChart) activity.findViewById(R.id.gc);
        frames(5);
        View background = gc.getChildAt(0);
        frames(5);
        assertSame(background, gc.getChildAt(0));
    }

    private static void frames(int tenthsOfASecond) {
        for (int i = 0; i < tenthsOfASecond; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }
}
