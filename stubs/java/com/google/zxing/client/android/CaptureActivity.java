// Stand-in for the ZXing barcode scanner screen (zxing-android, not served): no camera, so it
// scans nothing and returns no result.
package com.google.zxing.client.android;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
