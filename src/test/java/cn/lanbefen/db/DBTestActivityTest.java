package cn.lanbefen.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The database module's test screen opens through the committed db R (its pinned resource numbers)
 * and wires its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DBTestActivityTest {

    @Test
    public void opensWithItsButtons() {
        DBTestActivity activity = Robolectric.buildActivity(DBTestActivity.class).setup().get();
        Button downplan = (Button) activity.findViewById(R.id.downplan_btn);
        assertEquals("下载当前计划", downplan.getText().toString());
        assertTrue(downplan.hasOnClickListeners());
    }
}
