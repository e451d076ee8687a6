// Stand-in for the Vitamio SDK (not served): the native libraries need no unpacking here, so it is
// always initialised.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
