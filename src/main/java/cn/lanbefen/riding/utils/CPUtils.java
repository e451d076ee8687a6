package cn.lanbefen.riding.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.lanbefen.blemodule.type.CPDevice;

/**
 * App helpers: sizes scaled from the 1080x1920 design (as AutoUtils) to the screen, the BLE device type of an app
 * device id, image loading, BMI, version name and asset text.
 */
public class CPUtils {

    private static final int DESIGN_WIDTH = 1080;
    private static final int DESIGN_HEIGHT = 1920;

    /**
     * Width or height of the screen; with useDeviceSize the whole display, bars included.
     */
    private static DisplayMetrics getMetrics(Context context, boolean useDeviceSize) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (useDeviceSize) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    public static int fitScreenWidth(Context context, int designPx, boolean useDeviceSize) {
        return designPx * getMetrics(context, useDeviceSize).widthPixels / DESIGN_WIDTH;
    }

    public static int fitScreenHeight(Context context, int designPx, boolean useDeviceSize) {
        return designPx * getMetrics(context, useDeviceSize).heightPixels / DESIGN_HEIGHT;
    }

    /**
     * App device ids: 1 jump, 2 treadmill, 4 bike, 6 shaker, 7 ab trainer, 8 power bike.
     */
    public static CPDevice changeToCPDevice(int deviceId) {
        switch (deviceId) {
            case 1:
                return CPDevice.JUMPING;
            case 2:
                return CPDevice.RUNING;
            case 4:
                return CPDevice.RIDING;
            case 6:
                return CPDevice.SHAKING;
            case 7:
                return CPDevice.ABPOWER;
            case 8:
                return CPDevice.EMPOWER;
            default:
                return CPDevice.NONE;
        }
    }

    public static void showToIV(String url, ImageView imageView) {
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void showToIV(int resId, ImageView imageView) {
        Picasso.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * BMI from weight in kg and height in cm, one decimal (rounded down).
     */
    public static String getOnLineBmi(int weight, int height) {
        float meters = height / 100f;
        return NumberUtil.format1(weight / (meters * meters));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The UTF-8 text of an asset; "" when it cannot be read.
     */
    public static String getContentFromAssets(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
