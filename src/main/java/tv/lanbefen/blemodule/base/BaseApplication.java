/*
 * Application base that installs MultiDex while the base context is attached, and keeps the
 * created instance in a static field; subclasses must supply bindServices.
 */
package tv.lanbefen.blemodule.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public abstract class BaseApplication extends Application {

    public static BaseApplication mInstance;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // The class lookup throws when the library is absent, and the empty catch then skips
            // installation.
            Class.forName("androidx.multidex.MultiDex");
            MultiDex.install(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public abstract void bindServices();

}
