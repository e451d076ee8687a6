/*
 * Callback contract that hands a listener a device address together with an integer connection
 * state.
 */
package tv.lanbefen.blemodule.cybercloudwatcher;

public interface OnConnectChangeWatcher {
    void CyberOnConnect(String address, int connectionState);
}
