/*
 * Callback contract that hands a listener a single device address string.
 */
package tv.lanbefen.blemodule.cybercloudwatcher;

public interface OnLeScanWatcher {
    void CyberOnLeScan(String address);

}
