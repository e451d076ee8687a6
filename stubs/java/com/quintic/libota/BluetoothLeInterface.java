// Stand-in for the Quintic OTA library (com.quintic.libota, not served): the GATT link an OTA
// update runs over. It only keeps the BluetoothGatt it is given.
package com.quintic.libota;

import android.bluetooth.BluetoothGatt;

public class BluetoothLeInterface {

    BluetoothGatt gatt;

    public boolean bleInterfaceInit(BluetoothGatt gatt) {
        this.gatt = gatt;
        return gatt != null;
    }
}
