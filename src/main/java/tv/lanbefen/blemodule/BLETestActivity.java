/*
 * Test screen that lets a user search for devices, tap one in a list to connect, and start or stop
 * an exercise session through the BLEManager singleton. Events from the manager arrive through a
 * DeviceListener, which posts numbered messages to a Handler. handleMessage then refreshes the
 * list and switches the buttons. The activity and its adapter share one device list, so entries
 * the listener appends show up once message 0 asks the adapter to redraw.
 */
package tv.lanbefen.blemodule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.lanbefen.riding.R;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;

/**
 * 蓝牙测试类
 */
public class BLETestActivity extends Activity implements Handler.Callback, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private Button searchButton;
    private Button sportButton;
    //设备列表信息
    private ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
    private DeviceAdapter adapter = null;
    private boolean searching = false;//是否处在搜索过程中
    private boolean sporting = false;//是否处在运动过程中
    
    /**
     * Created in onCreate before BLEManager.init registers the listener, because every listener
     * callback that posts a message uses it.
     */
    private Handler handler = null;

    /**
     * 处理服务返回的消息
     */
    private DeviceListener listener = new DeviceListener() {

        @Override
        public void onExerciseCount(int exerciseCount) {
            Log.i("soda_test", "exerciseCount" + exerciseCount);
            // Message code 2 carries the count in arg1, and handleMessage shows it on the sport
            // button.
            Message m = Message.obtain();
            m.what = 2;
            m.arg1 = exerciseCount;
            handler.sendMessage(m);
        }

        @Override
        public void onDeviceFound(String code, String name) {
            // Each call appends a new entry with no duplicate check, so a device reported twice
            // appears twice until the next search click clears the list.
            DeviceInfo info = new DeviceInfo();
            info.code = code;
            info.name = name;
            devices.add(info);
            // The append above already changed the shared list; message 0 only makes the adapter
            // redraw it.
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onStateChanged(CPDeviceState stateType) {
            Log.i("soda_test", "stateChanged" + stateType);
            // Only STATE_OK is acted on, as message 1; every other state is only logged.
            if (CPDeviceState.STATE_OK == stateType)
                handler.sendEmptyMessage(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bletest_activity);
        // Passing this routes the listener's messages to handleMessage on this activity.
        handler = new Handler(this);
        searchButton = (Button) this.findViewById(R.id.searchDevice_btn);
        sportButton = (Button) this.findViewById(R.id.startSport_btn);
        ListView listView = (ListView) this.findViewById(R.id.deviceList_lv);

        adapter = new DeviceAdapter(this);
        listView.setAdapter(adapter);
        //事件绑定
        searchButton.setOnClickListener(this);
        sportButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        
        //调用方法
        BLEManager.getInstance().init(this, listener);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.searchDevice_btn) {//搜索按钮
            // Every press, whether it starts or stops a search, first empties the list so results
            // from an earlier search are not shown.
            devices.clear();
            adapter.setDevices(devices);
            if (searching) {
                BLEManager.getInstance().stopSearch();
                searchButton.setText("搜索设备");
            } else {
                BLEManager.getInstance().startSearch(CPDevice.JUMPING);//调用服务方法
                searchButton.setText("停止搜索");
            }
            // Flipped after the call, so the flag says what the next press does: false means
            // start, true means stop.
            searching = !searching;//逻辑取反
        } else if (vid == R.id.startSport_btn) {//开始运动按钮
            // Stopping returns the screen to its state before connection: search is enabled again,
            // and sport stays disabled until message 1 enables it.
            if (sporting) {
                BLEManager.getInstance().stopSport();
                sportButton.setText("设备未连接");
                searchButton.setEnabled(true);
                sportButton.setEnabled(false);
            } else {
                BLEManager.getInstance().startSport();
                sportButton.setText("停止运动");
            }
            sporting = !sporting;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter draws, so the tapped row maps to that entry's
        // code.
        DeviceInfo info = devices.get(position);
        BLEManager.getInstance().connect(info.code);
    }

    /**
     * handleMessage
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0://更新搜索到的设备信息
            adapter.setDevices(devices);
            break;
        case 1://服务连接成功
            // On connection the search is stopped and the results cleared, and the buttons swap:
            // search is disabled, and sport is enabled and labelled to start.
            devices.clear();
            adapter.setDevices(devices);
            BLEManager.getInstance().stopSearch();
            searching = false;
            searchButton.setText("搜索设备");
            searchButton.setEnabled(false);
            sportButton.setEnabled(true);
            sportButton.setText("开始运动");
            break;
        case 2:
            sportButton.setText("停止运动:运动次数:" + msg.arg1);
            break;
        case 3:
            String str = (String) msg.obj;
            sportButton.setText("停止运动:" + str);
            break;
        }
        // Returning false lets the Handler also run its own handleMessage after this one.
        return false;
    }

    /**
     * 设备信息类
     */
    private class DeviceInfo {
        public String name;
        public String code;
    }

    /**
     * 设备信息列表类
     */
    private class DeviceAdapter extends BaseAdapter {

        /**
         * Replaced by the activity's list on the first setDevices call, after which both hold the
         * same object.
         */
        private ArrayList<DeviceInfo> devices = new ArrayList<DeviceInfo>();
        private Context context = null;

        public DeviceAdapter(Context c) {
            context = c;
        }

        public void setDevices(ArrayList<DeviceInfo> list) {
            devices = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of throwing.
            return devices != null ? devices.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a view is inflated and given a ViewHolder only when none is
            // passed in; otherwise the holder stored in its tag is reused, which avoids another
            // findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.deviceitem_listview, null);
                convertView.setTag(holder);
                holder.infoView = (TextView) convertView.findViewById(R.id.deviceInfo_tv);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DeviceInfo info = devices.get(position);
            // Row text joins name and code with two asterisks, so name A and code 01 show as
            // A**01.
            holder.infoView.setText(info.name + "**" + info.code);
            return convertView;
        }

        private final class ViewHolder {
            private TextView infoView;
        }
    }

}
