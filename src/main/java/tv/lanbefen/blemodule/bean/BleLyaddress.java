/*
 * One address record with its model, names and vendor details, as returned in a list.
 */
package tv.lanbefen.blemodule.bean;

public class BleLyaddress {
    public int id;
    public String address;
    public String model;
    public String name;
    public String devicename;
    public String terminalname;
    public String vendors;
    public String vendorlogo;
}
