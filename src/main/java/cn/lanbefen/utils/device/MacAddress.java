/*
 * Reads the device MAC address from sysfs. The private helper returns the first line of the eth0
 * or wlan0 address file, and the public getMacAddress prefers the Ethernet value, returning the
 * Wi-Fi one, possibly null, when Ethernet is missing or empty.
 */
package cn.lanbefen.utils.device;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class MacAddress {
    private final static String TAG = MacAddress.class.getSimpleName();
    private static final boolean DBG = true;

    private static String getMacAddress(boolean ether) {
        String path = null;
        if (ether)
            path = "/sys/class/net/eth0/address";
        else
            path = "/sys/class/net/wlan0/address";

        File file = new File(path);
        BufferedReader brInput = null;
        // A missing or unreadable file yields null without throwing.
        if (file != null && file.exists() && file.canRead()) {
            String line = null;
            try {
                brInput = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                line = brInput.readLine();
                brInput.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return line.trim();
        }

        return null;
    }

    public static String getMacAddress() {
        // Both files are read even when the Ethernet read succeeds.
        String netEthMac = getMacAddress(true);
        String netWlanMac = getMacAddress(false);
        // isEmpty treats null and "" alike, so a failed Ethernet read falls back to wlan0.
        if (!TextUtils.isEmpty(netEthMac)) {
            return netEthMac;
        }
        return netWlanMac;
    }

}
