/*
 * Classifies a BLE fitness device as a CPDevice kind from its advertised name and its MAC address.
 * judgeDeviceType tries the name lists first. Only when no name matches does it turn to the
 * address: the constructor loads a prefix list from SharedPreferences, and that list is checked
 * before the two characters after the first colon are mapped to a kind. The mutable device field
 * is shared by all lookup methods and is written as a side effect along the way.
 */
package tv.lanbefen.blemodule.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import tv.lanbefen.blemodule.bean.BleLyaddress;
import tv.lanbefen.blemodule.bean.BleLyaddressResult;
import tv.lanbefen.blemodule.type.CPDevice;

public class JudgeDeviceType {
    /**
     * Name fragments matched by substring against the raw name and its lower-cased form. The lists
     * are tried in the order jumping, running, riding, shaking, abpower, empower, so "fithiway",
     * which sits in both riding and running, yields RUNING.
     */
    private final String[] jumpingNames = new String[]{"ITONPedometerBLE", "LanbefenSkip_1", "CP_Skipping?"};
    private final String[] ridingNames = new String[]{"Henortek BT Fitness", "HRT QPPS", "FLAMME_BLE", "HNKSPFAF0", "console","userModel","biking","fithiway"};
    private final String[] runningNames = new String[]{"HNKSPFAF1", "HNKSPFAFA1", "FAF1", "lanbefen0001", "fithiway", "running", "SW", "sw"};
    private final String[] shakingNames = new String[]{"HNKSPFAF3"};
    private final String[] abpowerNames = new String[]{"HNKSPFAF4"};
    private final String[] empowerNames = new String[]{"HNKSPFAF5", "MS-TYJ-001"};

    /* 骑行 */
    private final String ridingAddress = "F0";
    /* 跳跃 */
    private final int DEVICE_JUMP = 1;
    /* 跑步 */
    private final int DEVICE_RUNNING = 2;
    /* 骑行 */
    private final int DEVICE_BIKE = 4;
    /* 哑铃 */
    private final int DEVICE_DUMBBELL = 6;
    /* 摇摆 */
    private final String shakingAddress = "F3";
    /* 仰卧起坐 */
    private final String abpowerAddress = "F4";
    /* 椭圆机 */
    private final String empowerAddress = "F5";

    private final int DEVICE_ABPOWER = 7;
    private final int DEVICE_EMPOWER = 8;


    /* 跑步 */
    private final String runningAddress = "F1";
    /**
     * Compared with String.equals in isLocalService, so the case and form must match exactly; the
     * index of the matching entry picks the int code.
     */
    private final String[] SERVICE = {"00001814-0000-1000-8000-00805f9b34fb",
            "0000c100-0000-1000-8000-00805f9b34fb",
            "0000fee9-0000-1000-8000-00805f9b34fb",
            "0000faf0-0000-1000-8000-00805f9b34fb",
            "0000fee7-0000-1000-8000-00805f9b34fb",
            "49535343-fe7d-4ae5-8fa9-9fafd205e455",
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fff0-0000-1000-8000-00805f9b34fb",
            "0000fee7-0000-1000-8000-00805f9b34fb",
            "49535343-fe7d-4ae5-8fa9-9fafd205e455",
            "0000ffe0-0000-1000-8000-00805f9b34fb",
            "0000fee7-0000-1000-8000-00805f9b34fb",
            "0000fee7-0000-1000-8000-00805f9b34fb",
            "0000fee7-0000-1000-8000-00805f9b34fb"};
    private Context context;
    /**
     * Last result; overwritten by judgeDeviceType, by the private name matcher and by both address
     * lookups.
     */
    private CPDevice device;
    private boolean isDevice;
    /**
     * Address entries parsed from the JSON stored under "net_address"; stays null when nothing
     * parses to a non-null list.
     */
    private List<BleLyaddress> lyaddressList;

    public JudgeDeviceType(Context context) {
        this.context = context;
        // Preferences file named after the app's package name.
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String address = sp.getString("net_address", "");
        Gson gson = new Gson();
        // Parse exceptions are swallowed, so bad stored JSON only leaves lyaddressList null.
        try {
            BleLyaddressResult bleLyaddressResult = gson.fromJson(address, BleLyaddressResult.class);
            if (bleLyaddressResult != null) {
                if (bleLyaddressResult.address != null) {
                    lyaddressList = bleLyaddressResult.address;
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Example: name "MyBike" with address "00:F0:11:22:33:44" matches no list, so the result comes
     * from the address characters "F0", giving RIDING. A null name throws. The address needs at
     * least 8 characters while the prefix list is non-empty, and 5 otherwise.
     */
    public CPDevice judgeDeviceType(String name, String address, String service) {
        device = CPDevice.NONE;
        isDevice = false;
        // Replaces whatever the private name matcher stored in device as a side effect.
        device = isCPDeviceByName(name);
        if (CPDevice.NONE != device) {
            return device;
        }
        // Both branches end in isLocalAddress(address), since isNetAddress calls it itself on a
        // prefix hit; the stored list only decides where that call happens.
        if (!isNetAddress(address)) {
            device = isLocalAddress(address);
        }
        return device;
    }

    private boolean isCPDeviceByService(String serviceName, String s) {
        return serviceName.equals(s);
    }

    /**
     * Maps an exact service UUID to an int device code; the first match wins and 0 means none
     * matched.
     */
    private int isLocalService(String serviceName) {
        if (isCPDeviceByService(serviceName, SERVICE[0])) {
            return DEVICE_JUMP;
        }
        if (isCPDeviceByService(serviceName, SERVICE[1])) {
            return DEVICE_BIKE;
        }
        if (isCPDeviceByService(serviceName, SERVICE[2])) {
            return DEVICE_BIKE;
        }
        if (isCPDeviceByService(serviceName, SERVICE[3])) {
            return DEVICE_BIKE;
        }
        if (isCPDeviceByService(serviceName, SERVICE[4])) {
            return DEVICE_BIKE;
        }
        if (isCPDeviceByService(serviceName, SERVICE[5])) {
            return DEVICE_BIKE;
        }
        if (isCPDeviceByService(serviceName, SERVICE[6])) {
            return DEVICE_BIKE;
        }
        if (isCPDeviceByService(serviceName, SERVICE[7])) {
            return DEVICE_BIKE;
        }
        if (isCPDeviceByService(serviceName, SERVICE[8])) {
            return DEVICE_RUNNING;
        }
        if (isCPDeviceByService(serviceName, SERVICE[9])) {
            return DEVICE_RUNNING;
        }
        if (isCPDeviceByService(serviceName, SERVICE[10])) {
            return DEVICE_DUMBBELL;
        }
        if (isCPDeviceByService(serviceName, SERVICE[11])) {
            return DEVICE_ABPOWER;
        }
        if (isCPDeviceByService(serviceName, SERVICE[12])) {
            return DEVICE_EMPOWER;
        }
        return 0;
    }

    /**
     * Returns the kind of the first list with a matching entry, or NONE.
     */
    public CPDevice isCPDeviceByName(String deviceBleName) {
        if (isCPDeviceByName(jumpingNames, deviceBleName)) {
            return CPDevice.JUMPING;
        }
        if (isCPDeviceByName(runningNames, deviceBleName)) {
            return CPDevice.RUNING;
        }
        if (isCPDeviceByName(ridingNames, deviceBleName)) {
            return CPDevice.RIDING;
        }
        if (isCPDeviceByName(shakingNames, deviceBleName)) {
            return CPDevice.SHAKING;
        }
        if (isCPDeviceByName(abpowerNames, deviceBleName)) {
            return CPDevice.ABPOWER;
        }
        if (isCPDeviceByName(empowerNames, deviceBleName)) {
            return CPDevice.EMPOWER;
        }
        return CPDevice.NONE;
    }

    /**
     * On a registered prefix, isNetAddress stores isLocalAddress(address) into device itself;
     * otherwise it is stored here, so the returned field is set on both paths.
     */
    public CPDevice isCPDeviceByAddress(String address) {
        if (!isNetAddress(address)) {
            device = isLocalAddress(address);
        }
        return device;
    }

    /**
     * Because contains covers equals, a match means the name or its lower-cased form contains the
     * entry. Entries are not lower-cased, so "ITONPedometerBLE" matches only with exact case. The
     * matched entry is also passed to isLocalAddress. Entries shorter than five characters, such
     * as "SW", throw in its substring call, and the catch leaves device unchanged.
     */
    private boolean isCPDeviceByName(String[] deviceNames, String deviceBleName) {
        for (String deviceName : deviceNames) {
            if (deviceBleName.equals(deviceName)) {
                try {
                    device = isLocalAddress(deviceName);
                } catch (Exception e) {
                }
                return true;
            }
            if (deviceBleName.contains(deviceName)) {
                try {
                    device = isLocalAddress(deviceName);
                } catch (Exception e) {
                }
                return true;
            }
            if (deviceBleName.toLowerCase().equals(deviceName)) {
                try {
                    device = isLocalAddress(deviceName);
                } catch (Exception e) {
                }
                return true;
            }

            if (deviceBleName.toLowerCase().contains(deviceName)) {
                try {
                    device = isLocalAddress(deviceName);
                } catch (Exception e) {
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Example: "12:f1:34:56:78:9a" upper-cases to "F1" at characters 3–4, giving RUNING. No jump
     * or dumbbell kind is reachable from an address. An address under five characters throws
     * StringIndexOutOfBoundsException.
     */
    public CPDevice isLocalAddress(String address) {
        if (isCPDeviceByAddress(address, runningAddress)) {
            return CPDevice.RUNING;
        } else if (isCPDeviceByAddress(address, ridingAddress)) {
            return CPDevice.RIDING;
        } else if (isCPDeviceByAddress(address, shakingAddress)) {
            return CPDevice.SHAKING;
        } else if (isCPDeviceByAddress(address, abpowerAddress)) {
            return CPDevice.ABPOWER;
        } else if (isCPDeviceByAddress(address, empowerAddress)) {
            return CPDevice.EMPOWER;
        } else {
            return CPDevice.NONE;
        }
    }

    /**
     * Takes the first 8 characters, e.g. "aa:bb:cc", and tests each stored entry's address with
     * contains, as given and upper-cased; returns true on the first hit. Returns false without
     * touching device when the list is null or empty. An address shorter than 8 characters throws.
     */
    public boolean isNetAddress(String address) {
        Log.d("dededemmm", new Gson().toJson(lyaddressList));
        if (lyaddressList != null && lyaddressList.size() > 0) {
            String address2 = address.substring(0, 8);
            for (BleLyaddress rl : lyaddressList) {
                if (rl.address.contains(address2) || rl.address.contains(address2.toUpperCase())) {
                    try {
                        device = isLocalAddress(address);
                    } catch (Exception e) {
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares characters 3–4 of the upper-cased address, i.e. the second octet of a
     * colon-separated MAC.
     */
    private boolean isCPDeviceByAddress(String address, String s) {
        Log.d("dededemmm", ((address.toUpperCase().substring(3, 5)) + "---" + s));
        return address.toUpperCase().substring(3, 5).equals(s);
    }
}
