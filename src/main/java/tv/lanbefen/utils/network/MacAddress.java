/*
 * Reads the device MAC address from the Linux sysfs address files of the eth0 and wlan0
 * interfaces, preferring eth0. The private reader returns the file's first line trimmed. It
 * returns null when the file is absent, unreadable or fails to read. The public method reads both
 * interfaces and falls back to wlan0 when eth0 gives null or an empty string.
 */
package tv.lanbefen.utils.network;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 用来获取设备的macadress
 */
public class MacAddress {
    private static final String TAG = MacAddress.class.getSimpleName();
    private static final boolean DBG = true;


    /**
     * 获取macadress
     * @param isEth0 是不是eth0
     * @return mac address，读取失败时为 null
     */
    private static String getMacAddress(boolean isEth0) {
        String resault = null;
        String addrFile = null;
        if (isEth0) {
            addrFile = "/sys/class/net/eth0/address";
        } else {
            addrFile = "/sys/class/net/wlan0/address";
        }
        File f = new File(addrFile);
        if (f.exists()) {
            if (f.canRead()) {
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
                    // Only the first line of the file is taken.
                    resault = bufferedReader.readLine();
                    bufferedReader.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // Returns the value read so far, untrimmed: null, unless readLine succeeded
                    // and only close failed.
                    return resault;
                } catch (IOException e) {
                    e.printStackTrace();
                    return resault;
                }
                resault = resault.trim();
            }
        }
        return resault;
    }


    /**
     * 获取mac address
     * 
     * @return mac address
     */
    public static String getMacAddress() {
        String eth = getMacAddress(true);
        // Both files are read even when eth0 already has a value.
        String wlan = getMacAddress(false);
        // An empty eth0 value also falls back to wlan0, whose value may itself be null.
        if (TextUtils.isEmpty(eth)) {
            eth = wlan;
        }
        return eth;
    }

}
