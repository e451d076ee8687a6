/*
 * Common reply fields, an error number and message, shared by the result types.
 */
package tv.lanbefen.blemodule.bean;

public class BleBaseResult {
    public int errno;
    public String errmsg;
}
