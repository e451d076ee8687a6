/*
 * Answers network status queries through the Android connectivity and Wi-Fi services. It reports
 * whether a network is connected, gives a short label for the active network type, and returns the
 * Wi-Fi IPv4 address as dotted text.
 */
package cn.lanbefen.riding.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 获取网络状态
 */
public class NetWorkUtils {

    /**
     * True only when the connectivity service exists and reports an active network that is
     * connected.
     */
    public static boolean isNetOk(Context context) {
        ConnectivityManager connect = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connect == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connect.getActiveNetworkInfo();
            return networkInfo !=null && networkInfo.isConnected();
        }

    }

    /**
     * For Wi-Fi, the type name is returned. Other networks return their subtype name cut to at
     * most four characters; a six-character subtype keeps only its first four. A missing service
     * or active network gives the no-network text, and an empty subtype gives the unknown-network
     * text.
     */
    public static String getNetTypeName(Context context) {
        ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connect != null) {
            NetworkInfo info = connect.getActiveNetworkInfo();
            if (info == null) {
                return "无网络";
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return info.getTypeName();
            } else {
                String typeName = info.getSubtypeName();
                if (typeName == null || typeName.length() == 0) {
                    return "未知网络";
                } else {
                    if (typeName.length() > 3) {
                        return info.getSubtypeName().substring(0, 4);
                    }
                    return info.getSubtypeName().substring(0, typeName.length());
                }

            }
        } else {
            return "无网络";
        }
    }

    public static String getIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int i = wifiInfo.getIpAddress();
        // The address int holds the first octet in its lowest byte, so bytes are printed from low
        // to high. For example, 0x0101A8C0 becomes 192.168.1.1.
        return String.format("%d.%d.%d.%d", i&0xFF, i>>8&0xFF, i>>16&0xFF,i>>24&0xFF);
    }
}
