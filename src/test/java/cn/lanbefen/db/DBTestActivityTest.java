package cn.lanbefen.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.net.bean.PlanChallenge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The database module's test screen opens through the committed db R (its pinned resource numbers)
 * and wires its buttons; its plan buttons store, read and change the current plans.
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

    @Test
    public void modifyChallengePlanChangesTheStoredChallenge() {
        DBTestActivity activity = Robolectric.buildActivity(DBTestActivity.class).setup().get();
        for (int id : new int[]{R.id.cleardb_btn, R.id.downplans_btn, R.id.downplan_btn, R.id.planmotigy_btn}) {
            activity.findViewById(id).performClick();
        }
        PlanChallenge challenge = new DBModel(activity).getCurrentPlans().challenge;
        assertEquals(10, challenge.id);
        assertEquals(2, challenge.states);
        // a changed uploaded plan outlives marking the local plans uploaded
        activity.findViewById(R.id.planuploaded_btn).performClick();
        challenge = new DBModel(activity).getCurrentPlans().challenge;
        assertEquals(10, challenge.id);
        assertEquals(2, challenge.states);
    }
}
