/*
 * Reply that adds a list of address records to the error fields.
 */
package tv.lanbefen.blemodule.bean;

import java.util.List;

public class BleLyaddressResult extends BleBaseResult {
    public List<BleLyaddress> address;

}
