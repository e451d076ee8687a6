/*
 * Searches for nearby Bluetooth devices of the kind given by the "deviceId" argument, lists each
 * one found, and moves on once the device reports a type 2 event. In onResume it clears old
 * results, starts a scan and registers cpCallBack; in onPause it unregisters the callback and
 * clears the results again, so events are handled only while the fragment is resumed. Callback
 * events of type 1, state 0 add a name/MAC pair to the list. Events of type 2, state 0 tag the
 * push agent, report the device to the server, and open the next activity while finishing the host
 * activity.
 */
package cn.lanbefen.riding.fragment.ble;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.LanbefenStoreActivity;
import cn.lanbefen.riding.activity.DeviceMainAcitivty;
import cn.lanbefen.riding.activity.MatchSportActivity;
import cn.lanbefen.riding.adapter.recyclerviewadapter.SearchDevicesAdapter;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.UpdateDeviceRequest;
import cn.lanbefen.riding.net.bean.UpdateDeviceResult;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.DiffuseView;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;

public class BleEnableFragment extends BaseFragment {
    @BindView(R.id.bt_buy_device)
    Button btBuyDevice;
    @BindView(R.id.bt_research)
    Button btResearch;
    Unbinder unbinder;
    @BindView(R.id.iv_search_gif)
    DiffuseView ivSearchGif;
    @BindView(R.id.recyclerview_devices)
    RecyclerView recyclerviewDevices;
    /**
     * Each entry is a two-element array {name, mac}; the adapter is given the same arrays one at a
     * time, and both are cleared together before each scan.
     */
    private List<String[]> devicesList;
    private SearchDevicesAdapter searchDevicesAdapter;
    /**
     * When non-null, the type 2 event opens MatchSportActivity and passes this string along; when
     * null, it opens DeviceMainAcitivty.
     */
    String matchDetailResult;
    private int deviceId;

    @Override
    public View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_ble_ok,null);
        unbinder = ButterKnife.bind(this, rootView);
        devicesList=new ArrayList<>();
        // Bundle.getInt returns 0 if the key is absent, and getString returns null, which selects
        // the DeviceMainAcitivty path later.
        deviceId=getArguments().getInt("deviceId");
        matchDetailResult=getArguments().getString("matchDetailResult");
        recyclerviewDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        searchDevicesAdapter=new SearchDevicesAdapter(getContext(),deviceId);
        recyclerviewDevices.setAdapter(searchDevicesAdapter);
        btResearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the adapter and the list before rescanning, so devices from the previous
                // scan are not shown alongside the new results.
                searchDevicesAdapter.clearDevices();
                devicesList.clear();
                getBleService().scanDevices(CPUtils.changeToCPDevice(deviceId));

            }
        });
        btBuyDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), LanbefenStoreActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a BLE service, no scan starts and no callback is registered, but the search
        // animation still starts below.
        if(getBleService()!=null){
            devicesList.clear();
            searchDevicesAdapter.clearDevices();
            BaseApplication.getbleservice().scanDevices(CPUtils.changeToCPDevice(deviceId));
            // Paired with removeCallBack in onPause, so device events stop reaching this fragment
            // while it is not resumed.
            BaseApplication.getbleservice().addCallBack(cpCallBack);
        }
        ivSearchGif.start();
    }



    @Override
    public void onPause() {
        super.onPause();
        if(getBleService()!=null){
            getBleService().removeCallBack(cpCallBack);
            devicesList.clear();
            searchDevicesAdapter.clearDevices();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the unbinder after use means a repeated onDestroyView skips unbind, which would
        // otherwise throw "Bindings already cleared."
        if(unbinder!=null){
            unbinder.unbind();
            unbinder=null;
        }
    }

    /**
     * Lets the host close any dialog the adapter has open; it does nothing if createView has not
     * yet created the adapter.
     */
    public void destroyDialog(){
        if(searchDevicesAdapter !=null){
            searchDevicesAdapter.destroyDialog();
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * the callback's UI work is posted through it rather than run inline.
     */
    private Handler handler=new Handler();

    private CPCallBack cpCallBack = new CPCallBack() {


        @Override
        public void onDataChanged(final DeviceDataBean bean) {
            super.onDataChanged(bean);

            if(bean!=null){
                if(bean.type==1){
                    if(bean.state==0){
                        // Devices reported without a name are dropped, so they never reach the
                        // list or the adapter.
                        if(bean.name==null){
                            return;
                        }
                        final String[] devices=new String[2];
                        devices[0]=bean.name;
                        devices[1]=bean.mac;
                        devicesList.add(devices);
                        // TimerTask is used only as a Runnable here; no Timer schedules it, and
                        // the handler runs it once.
                        handler.post(new TimerTask() {
                            @Override
                            public void run() {
                                searchDevicesAdapter.setDevices(devices);
                            }
                        });
                    }
                }
                else if(bean.type==2){
                    if(bean.state==0){
                        // Adds the device name as a push tag; the result callback is empty, so
                        // success or failure is not checked.
                        BaseApplication.get().mPushAgent.getTagManager().add(new TagManager.TCallBack() {
                            @Override
                            public void onMessage(boolean b, ITagManager.Result result) {

                            }
                        }, bean.name);
                        UpdateDeviceRequest updateDeviceRequest = new UpdateDeviceRequest();
                        updateDeviceRequest.channel = Constants.Channel;
                        // Assumes a stored user with a character exists; a missing user or
                        // character would fail here before the request is sent.
                        updateDeviceRequest.characterId = UserUtils.getUser(getContext()).character.characterId;
                        updateDeviceRequest.deviceId = deviceId;
                        // Both callbacks are empty, and navigation is posted right after, so the
                        // screen changes without waiting for the server reply.
                        APIModel.updatedevice(updateDeviceRequest, new Callback<UpdateDeviceResult>() {
                            @Override
                            public void onResponse(Response<UpdateDeviceResult> response, Retrofit retrofit) {
                            }

                            @Override
                            public void onFailure(Throwable t) {
                            }
                        });
                        handler.post(new TimerTask() {
                            @Override
                            public void run() {
                                Intent intent=new Intent();
                                // For example, with matchDetailResult "m1" this opens
                                // MatchSportActivity carrying "m1" and the deviceId; with null it
                                // opens DeviceMainAcitivty carrying only the deviceId.
                                if(matchDetailResult!=null){
                                    intent.setClass(getContext(), MatchSportActivity.class);
                                    intent.putExtra("matchDetailResult",matchDetailResult);
                                }else {
                                    intent.setClass(getContext(), DeviceMainAcitivty.class);
                                }
                                intent.putExtra("deviceId",deviceId);
                                // The context must be an Activity, since it is cast so that the
                                // host can be finished after the next screen starts.
                                getContext().startActivity(intent);
                                ((Activity) getContext()).finish();
                            }
                        });
                    }
                }

            }
        }

    };

    @Override
    public String fragmentName() {
        return "BleEnableFragment";
    }
}
