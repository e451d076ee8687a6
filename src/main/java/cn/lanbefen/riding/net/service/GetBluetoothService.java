package cn.lanbefen.riding.net.service;

import cn.lanbefen.riding.net.bean.BluetoothRequest;
import cn.lanbefen.riding.net.bean.BluetoothResult;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Retrofit endpoint for Bluetooth selection; it sends a BluetoothRequest and parses the reply into
 * BluetoothResult.
 */
public interface GetBluetoothService {
    @POST("/bluetooth/bluetoothselect")
    Call<BluetoothResult> getResult(@Body BluetoothRequest request);
}
