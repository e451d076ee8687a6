/*
 * Shows the riding device the app connects to automatically, or an empty state when no device is
 * saved. From here the user can pick a device, open the about page, or remove the saved device.
 * onResume rereads the saved address every time the fragment shows, so a device chosen in the
 * settings screen appears on return. onCreateView inflates the view, binds the fields and wires
 * the listeners, in that order, before onResume uses them.
 */
package cn.lanbefen.riding.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.data.DeviceInfo;

import tv.lanbefen.blemodule.manager.CPAddressManager;
import tv.lanbefen.blemodule.type.CPDevice;

public class BikeFragment extends BaseFragment implements View.OnClickListener {

    private TextView mac_tv;
    private LinearLayout connect_device_rl;
    private LinearLayout about_device_rl;
    private ImageView bike_delete;

    private LinearLayout has_layout;
    private LinearLayout no_layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes of the host activity.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        String  mac = CPAddressManager.getAutoAddress(mainActivity, CPDevice.RIDING);
        // A null address and an empty address both count as no device.
        if(mac == null || mac.length() == 0){
            has_layout.setVisibility(View.GONE);
            no_layout.setVisibility(View.VISIBLE);
        }else{
            has_layout.setVisibility(View.VISIBLE);
            mac_tv.setText(mac);
            no_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected String initChildName() {
        return "BikeFragment";
    }

    @Override
    protected void initView(View view) {

        has_layout = (LinearLayout) view.findViewById(R.id.has_layout);
        no_layout = (LinearLayout) view.findViewById(R.id.no_layout);
        mac_tv = (TextView) view.findViewById(R.id.mac_tv);
        connect_device_rl = (LinearLayout) view.findViewById(R.id.connect_device_rl);
        about_device_rl = (LinearLayout) view.findViewById(R.id.about_device_rl);
        bike_delete = (ImageView) view.findViewById(R.id.bike_delete);
    }

    @Override
    protected void initListener() {
        // Listeners need the views that initView just found, which is why onCreateView calls
        // initView first.
        connect_device_rl.setOnClickListener(this);
        about_device_rl.setOnClickListener(this);
        bike_delete.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bike_fragment, null);

        initView(view);
        initListener();
        initData();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!mainActivity.getDrawer().isDrawerOpen() ) {
            // Only show items in the action bar relevant to this screen
            // if the drawer is not showing. Otherwise, let the drawerLayout show its own
            // action bar items.
            restoreActionBar();
        } else {
            mainActivity.getSupportActionBar().setTitle("菜单");
        }
    }

    private void restoreActionBar() {
        ActionBar actionBar = mainActivity.getSupportActionBar();
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        // The title shows only when the drawer is closed, because the drawer-open path in
        // onCreateOptionsMenu sets a fixed menu title instead.
        actionBar.setTitle(R.string.bike);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onClick(View v) {

        switch (v.getId()){
            case R.id.connect_device_rl:
                Intent intent = new Intent(mainActivity, SettingDeviceActivity.class);
                intent.putExtra("Connect", 2);
                // The activity is started from the host activity, so the result with request code
                // 2 goes to the host's onActivityResult and not to this fragment.
                mainActivity.startActivityForResult(intent, 2);
                break;
            case R.id.about_device_rl:
                // Switches the host's navigation drawer to its entry at position 4.
                mainActivity.onNavigationDrawerItemSelected(4);
                break;
            case R.id.bike_delete:
                // Removal clears the saved address, stores an empty mac and name, disconnects, and
                // marks the device as not connected. The UI switches to the empty state at once,
                // without waiting for the disconnect. The final setAutoAddress call clears the
                // address on any SDK level, while this first one runs only above 17.
                if (Build.VERSION.SDK_INT>17)
                {
                    CPAddressManager.setAutoAddress(mainActivity,CPDevice.RIDING,null);
                }
                DeviceInfo.setDeviceMac(mainActivity, "");
                DeviceInfo.setDeviceName(mainActivity, "");
                has_layout.setVisibility(View.GONE);
                no_layout.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT > 17) {
                }
                mainActivity.getBleService(false).getConnectManager().disconnectDevice();
                DeviceInfo.setDeviceIsConnect(mainActivity,false);
                CPAddressManager.setAutoAddress(mainActivity,CPDevice.RIDING,null);

                break;
        }
    }
}
