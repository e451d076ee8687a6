package cn.lanbefen.riding.base;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

import tv.lanbefen.blemodule.service.BLEService;

/**
 * The app's Application as Robolectric hosts it: Android would start BLEService and hand its binder
 * to the bind the app makes; here the test host creates the service and registers that binder.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void bindServices() {
        BLEService service = Robolectric.setupService(BLEService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(this, BLEService.class),
                new ComponentName(this, BLEService.class), service.onBind(new Intent(this, BLEService.class)));
        super.bindServices();
    }
}
