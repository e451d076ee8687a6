/*
 * Reads the device's hardware address from Linux sysfs, preferring the wired eth0 interface. When
 * the wired value is null or empty, it falls back to wlan0. The result is null when neither file
 * exists, is readable or yields a line.
 */
package cn.lanbefen.riding.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class MacAddress {
    private static final String TAG = MacAddress.class.getSimpleName();
    private final static boolean DBG = true;

    /**
     * Returns the first line of the chosen interface's address file, trimmed. It gives null if the
     * file is missing, unreadable or empty, or if reading fails.
     */
    private static String getMacAddress(boolean isUseEthernet)
    {
        String result = null;
        String macLoc = isUseEthernet ? "/sys/class/net/eth0/address" :  "/sys/class/net/wlan0/address";
        File macFile = new File(macLoc);
        if (!macFile.exists() || !macFile.canRead())
            return result;

        BufferedReader bf = null;
        try
        {
            FileInputStream in = new FileInputStream(macFile);
            bf = new BufferedReader( new InputStreamReader(in));
            result = bf.readLine();
            bf.close();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return null == result ? result : result.trim();
    }

    public static String getMacAddress()
    {
        String result;

        result = getMacAddress(true);
        // 有线网卡地址为空时使用无线网卡地址
        if (TextUtils.isEmpty(result))
        {
            result = getMacAddress(false);
        }
        return result;
    }

}
