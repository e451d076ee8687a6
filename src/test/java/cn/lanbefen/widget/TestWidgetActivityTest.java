package cn.lanbefen.widget;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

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
}
