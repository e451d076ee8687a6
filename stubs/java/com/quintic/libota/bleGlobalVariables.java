// Stand-in for the Quintic OTA library (com.quintic.libota, not served): result codes of the
// OTA calls.
package com.quintic.libota;

public class bleGlobalVariables {

    public enum otaResult {
        OTA_RESULT_SUCCESS,
        OTA_RESULT_INVALID_ARGUMENT,
        OTA_RESULT_FW_NOT_FOUND,
        OTA_RESULT_NOT_STARTED
    }
}
