// Stand-in for the Quintic OTA library (com.quintic.libota, not served): a firmware update.
// otaStart checks the file and the link and records the update; there is no device to stream to,
// so otaGetProcess reports the whole file as sent (100 %, 0 h 0 min left). It logs what is asked.
package com.quintic.libota;

import android.util.Log;

import java.io.File;

public class otaManager {

    private String filePath;

    public bleGlobalVariables.otaResult otaStart(String filePath, BluetoothLeInterface leInterface) {
        Log.i("otaManager", "otaStart " + filePath);
        if (leInterface == null || leInterface.gatt == null) {
            return bleGlobalVariables.otaResult.OTA_RESULT_INVALID_ARGUMENT;
        }
        if (filePath == null || !new File(filePath).isFile()) {
            return bleGlobalVariables.otaResult.OTA_RESULT_FW_NOT_FOUND;
        }
        this.filePath = filePath;
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    public bleGlobalVariables.otaResult otaGetProcess(int[] info) {
        if (filePath == null) {
            return bleGlobalVariables.otaResult.OTA_RESULT_NOT_STARTED;
        }
        info[0] = 100;
        info[1] = 0;
        info[2] = 0;
        return bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS;
    }

    public void otaStop() {
        Log.i("otaManager", "otaStop " + filePath);
        filePath = null;
    }
}
