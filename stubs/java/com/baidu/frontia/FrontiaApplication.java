// Stand-in for the Baidu Frontia SDK (not served): the SDK-initialising Application base; here a
// plain Application.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
