/*
 * Finds the USB device with the fixed vendor and product IDs, asks the user for access, then
 * claims its first interface and its interrupt endpoints before starting the read loop. Each
 * report read by getmsg goes to parseDataFromH, which cuts it into commands by their length bytes
 * and hands each one to the device object. createBaseDevice builds that object from the first
 * command that carries a running or riding header, then announces it through findDevice and the
 * listener. Outgoing commands go through sendmsg, which pads them to 32 bytes. All of this shares
 * one instance's fields, and init must run before anything else.
 */
package tv.lanbefen.blemodule.util;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import tv.lanbefen.blemodule.Contans;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.device.RidingDevice_V3;
import tv.lanbefen.blemodule.device.RunningDevice;
import tv.lanbefen.blemodule.manager.CPAddressManager;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;

/**
 * Drives one USB HID device matched by vendor and product ID. It polls the device every 200 ms on
 * a looper of its own, splits each report into up to three commands, and builds a RunningDevice or
 * RidingDevice_V3 from the first command that carries an address.
 */
public class HIDUtil {
    private static HIDUtil instance;
    private final String TAG = "HIDUtil";
    private final int VendorID = 1241;
    private final int ProductID = 26248;
    /**
     * Creates the one shared instance on the first call and returns that same instance afterwards.
     */
    public static HIDUtil getInstance() {
        if (instance == null) {
            instance = new HIDUtil();
        }
        return instance;
    }

    private UsbManager myUsbManager;
    private UsbDevice myUsbDevice;
    private UsbInterface myInterface;
    private UsbEndpoint epOut;
    private UsbEndpoint epIn;
    private UsbDeviceConnection myDeviceConnection;
    private Context context;
    private CPCallBack callBack;
    public Handler handler = null;
    /**
     * Set to 2 for a running device or 4 for a riding device when createBaseDevice builds one; it
     * stays 0 before that and is copied into each bean's id.
     */
    private int deviceId = 0;

    /**
     * Must run before enumerateDevice, since it supplies the context, callback, UsbManager and
     * handler used there. The handler has a looper of its own, so the polls, which wait up to
     * 200 ms for the device, run off the main thread, as BLE callbacks do.
     */
    public void init(Context context, CPCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        myUsbManager = (UsbManager) context.getSystemService(context.USB_SERVICE);
        HandlerThread thread = new HandlerThread("HIDUtil");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * The same action string is used for the PendingIntent and for the receiver's filter, so the
     * permission answer only reaches mUsbReceiver while both match.
     */
    private static final String ACTION_USB_PERMISSION ="com.android.example.USB_PERMISSION";

    private void starthid() {
        Log.i("sodatest","starthid***");
        Contans.isBle = 3;
        findInterface();
        openDevice();
        assignEndpoint();
        // Removing queued callbacks before posting keeps repeated starts, from enumerateDevice and
        // then from the permission receiver, from running two read loops at once.
        handler.removeCallbacksAndMessages(null);
        handler.post(read);
        // The two commands differ only in their second byte, f0 and f1, the same bytes that set
        // riding and running apart in createBaseDevice. If no connection opened, pushData drops
        // both and returns false.
        sendmsg("faf0a33000d3");
        sendmsg("faf1a33000d3");


    }

    /**
     * Reschedules itself even when getmsg returns null, so polling continues until the handler's
     * callbacks are removed. The next pass is queued first, so a removal from the main thread
     * while a pass waits for the device still stops the loop.
     */
    private Runnable read = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 200);
            parseDataFromH(getmsg());
        }
    };

    /**
     * Needs baseDevice to be set, since the state and the bean both come from it. It reuses the
     * bean already stored under the device's address when there is one.
     */
    public void connect() {
        Log.i("sodatest","connect***");

        CPDeviceState state = CPDeviceState.STATE_OK;
        state.setDevice(baseDevice.getDeviceType());
        callBack.onStateChanged(state);

        DeviceDataBean bean = BLEDataBean.getInstance().getBeanFromMac(baseDevice.getAddress());
        if (bean == null) {
            bean = new DeviceDataBean();
        }
        bean.type = 2;
        bean.state = 0;
        bean.id = deviceId;
        bean.name = "USBDevice";
        bean.mac = baseDevice.getAddress();
        BLEDataBean.getInstance().put(bean);
        callBack.onDataChanged(bean);
    }

    /**
     * Reports the device in two steps with one bean: first as type 1 with rssi 100 to the device
     * list, then as type 2, state 0, stored in BLEDataBean. baseDevice must already be set.
     */
    private void findDevice() {
        Log.i("sodatest","findDevice***");
        DeviceDataBean bean = BLEDataBean.getInstance().getBeanFromMac(baseDevice.getAddress());
        if (bean == null) {
            bean = new DeviceDataBean();
        }
        bean.type = 1;
        bean.mac = baseDevice.getAddress();
        bean.name = "USBDevice";
        bean.rssi = 100;
        callBack.onDevicesChanged(bean.mac, bean.name);
        callBack.onDataChanged(bean);

        // The same bean object is changed after the first onDataChanged, so a listener that kept
        // the reference sees the later values.
        bean.type = 2;
        bean.state = 0;
        bean.id = deviceId;
        bean.name = "USBDevice";
        bean.mac = baseDevice.getAddress();
        BLEDataBean.getInstance().put(bean);
        callBack.onDataChanged(bean);
    }

    //枚举设备
    public void enumerateDevice() {
        Log.d(TAG,"enumerateDevice***"+myUsbManager);
        if (baseDevice != null ) {
            findDevice();
            return;
        }
        // A null manager means init has not run yet, so nothing can be enumerated.
        if(myUsbManager == null)
            return;

        HashMap<String,UsbDevice> deviceList = myUsbManager.getDeviceList();
        Log.d(TAG, "DeviceInfo: "+deviceList.isEmpty());
        if(!deviceList.isEmpty())
        {
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            while (deviceIterator.hasNext()) {
                UsbDevice device = deviceIterator.next();
                Log.d(TAG, "DeviceInfo: " + device.getVendorId() + " , "+ device.getProductId());
                //在这里可以对连接上的设备进行查找需要的设备
                if (device.getVendorId() == VendorID && device.getProductId() == ProductID) {

                    myUsbDevice = device;//获取USBDevice

                    PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
                    IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                    // The flag keeps the receiver from being registered twice when more than one
                    // device matches or when this runs again before an answer comes back.
                    if (!receiverRegistered) {
                        context.registerReceiver(mUsbReceiver, filter);
                        receiverRegistered = true;
                    }
                    myUsbManager.requestPermission(myUsbDevice, mPermissionIntent); //该代码执行后，系统弹出一个对话框
                }
            }
        }

        // This starts at once, without waiting for the dialog. Without permission, openDevice
        // leaves the connection null, so each poll reads nothing until the receiver calls starthid
        // again.
        if(myUsbDevice != null) {
            starthid();
        }
    }

    private boolean receiverRegistered = false;

    /**
     * Unregisters itself on the first permission answer so that a later enumerateDevice can
     * register it again. The device in the intent is only checked for null; starthid works on
     * myUsbDevice.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                if (receiverRegistered) {
                    HIDUtil.this.context.unregisterReceiver(this);
                    receiverRegistered = false;
                }
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED,false)) {
                        //user choose YES for your previously popup window asking for grant permission for this usb device
                        Log.d(TAG,"permission success"+usbDevice);
                        if(usbDevice != null){
                            starthid();
                        }
                    }
                    else {
                        Log.d(TAG,"permission denied for device "+usbDevice);
                    }
                }
            }
        }
    };

    //查找接口
    public void findInterface() {
        Log.d(TAG,"findInterface***"+myUsbDevice);

        if (myUsbDevice != null) {
            Log.d(TAG, "interfaceCounts : " + myUsbDevice.getInterfaceCount());
            //通常只需要其中的一个接口
            if (myUsbDevice.getInterfaceCount() > 0) {
                myInterface = myUsbDevice.getInterface(0);
                Log.d(TAG, "找到我的设备接口");
            }
        }
    }

    //打开设备
    public void openDevice() {
        Log.d(TAG,"openDevice***"+myInterface);

        if (myInterface != null) {
            UsbDeviceConnection connection = null;
            //在open前判断是否有连接权限
            Log.d(TAG,"hasPermission***"+myUsbManager.hasPermission(myUsbDevice));

            if (myUsbManager.hasPermission(myUsbDevice)) {
                if (myDeviceConnection != null) {
                    myDeviceConnection.releaseInterface(myInterface);
                    myDeviceConnection.close();
                    myDeviceConnection = null;
                }
                connection = myUsbManager.openDevice(myUsbDevice);
            }
            if (connection == null) {
                return;
            }
            if (connection.claimInterface(myInterface, true)) {
                myDeviceConnection = connection;
                Log.d(TAG, "打开设备成功");
            } else {
                connection.close();
            }
        }
    }

    //分配端点，IN | OUT
    public void assignEndpoint() {
        Log.d(TAG,"assignEndpoint***"+myInterface);

        if (myInterface != null) {
            for (int i = 0; i < myInterface.getEndpointCount(); i++) {
                UsbEndpoint ep = myInterface.getEndpoint(i);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                    Log.d(TAG,i+"UsbEndpoint***"+ep.getDirection());
                    if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                        epOut = ep;
                        Log.d(TAG,i+"UsbEndpoint***"+epOut);
                    } else {
                        epIn = ep;
                        Log.d(TAG,i+"UsbEndpoint***"+epIn);
                    }
                }
            }
        }
    }

    //发送数据
    public boolean pushData(String code) {
        if (myDeviceConnection == null) {
            return false;
        }
        int out = myDeviceConnection.bulkTransfer(epOut, BaseDevice.parseHexStringToBytes(code), BaseDevice.parseHexStringToBytes(code).length, 200);
        Log.d(TAG,out+"***sendmsg*code**"+code);
        return out >= 0;
    }

    //发送指令
    public boolean sendmsg(String code) {
        return pushData(parseDataFromA(code));
    }

    /**
     * Reused for every read and never cleared. The whole 32 bytes are turned into hex whatever the
     * count read, so after a short read the tail still holds bytes from earlier reads.
     */
    byte[] byte2 = new byte[32];
    //获取数据
    private String getmsg() {
        if (myDeviceConnection == null) {
            return null;
        }
        // Reads at most one packet from the IN endpoint, capped at 32 bytes, and waits up to 200
        // ms. A timeout or error gives a negative count and a null result.
        int out = myDeviceConnection.bulkTransfer(epIn, byte2, Math.min(byte2.length, epIn.getMaxPacketSize()), 200);
        String tmp = BaseDevice.bytesToHexString(byte2);
        Log.d(TAG,out+"gettmp"+tmp);
        if (out >= 0) {
            Log.d(TAG,out+"***getmsg***"+tmp);
            return tmp;
        }
        return null;
    }

    //分析数据
    private void parseDataFromH(String data) {
        if (data == null) {
            return;
        }
        char[] array = data.toCharArray();
        int count = array.length / 2;
        if (count < 2) {
            return;
        }
        String length_one = String.valueOf(array[0]) + String.valueOf(array[1]);
        //数据总长度
        int total = BLEValueUtil.parse16to10(length_one);
        String length_one_one = String.valueOf(array[2]) + String.valueOf(array[3]);
        //第一条指令的长度
        int length_cmd1 = BLEValueUtil.parse16to10(length_one_one);
        Log.d(TAG,"length_cmd1***"+length_cmd1);
        int pos1 = 2;
        String cmd1 = "";
        // Example: a report 08 07 faf0a33000d3 gives total 8 and length_cmd1 7, so bytes 2 to 7
        // form cmd1, faf0a33000d3. Every loop is capped at count, so an oversized length byte
        // shortens the command instead of reading past the array.
        for (int i = pos1; i < Math.min(length_cmd1 + 1, count); i++) {
            cmd1 += (String.valueOf(array[i * 2]) + String.valueOf(array[i * 2 + 1]));
        }
        Log.d(TAG,"cmd1***"+cmd1);
        createBaseDevice(cmd1);
        if(baseDevice != null){
            baseDevice.sportData(cmd1);
        }

        // In the example, 8 minus 7 leaves 1, so no second command is read.
        if (total - length_cmd1 <= 2) {
            return;
        }

        String cmd2 = "";
        String cmd3 = "";

        // The second length byte sits just after the first command. The command's bytes run from
        // the next index up to length_cmd1 plus length_cmd2.
        int pos2 =length_cmd1+1;
        if (pos2 >= count) {
            return;
        }
        String length_one_two = String.valueOf(array[pos2 * 2]) + String.valueOf(array[pos2 * 2 + 1]);
        //第二条指令的长度
        int length_cmd2 = BLEValueUtil.parse16to10(length_one_two);
        Log.d(TAG,"length_cmd2***"+length_cmd2);
        int pos21 = pos2 + 1;
        for (int i = pos21; i < Math.min(length_cmd2 + length_cmd1 + 1, count); i++) {
            cmd2 += (String.valueOf(array[i * 2]) + String.valueOf(array[i * 2 + 1]));
        }
        Log.d(TAG,"cmd2***"+cmd2);
        createBaseDevice(cmd2);
        if(baseDevice != null){
            baseDevice.sportData(cmd2);
        }
        if (total-length_cmd1 - length_cmd2<= 2) {
            return;
        }

        // The third command follows the same pattern, placed after the first two commands'
        // lengths.
        int pos3 = length_cmd2 + length_cmd1 + 1;
        if (pos3 >= count) {
            return;
        }
        String length_one_three = String.valueOf(array[pos3 * 2]) + String.valueOf(array[pos3 * 2 + 1]);
        //第三条指令的长度
        int length_cmd3 = BLEValueUtil.parse16to10(length_one_three);
        Log.d(TAG,"length_cmd3***"+length_cmd3);
        for (int i = pos3 + 1; i < Math.min(length_cmd3 + length_cmd2 + length_cmd1 + 1, count); i++) {
            cmd3 += (String.valueOf(array[i * 2]) + String.valueOf(array[i * 2 + 1]));
        }
        Log.d(TAG,"cmd3***"+cmd3);
        createBaseDevice(cmd3);
        if(baseDevice != null){
            baseDevice.sportData(cmd3);
        }
    }

    /**
     * Called each time createBaseDevice builds a device object. That happens only while baseDevice
     * is null, so normally once.
     */
    public interface HIDChangedListener {
        void onChanged();
    }
    private HIDChangedListener listener;

    public void setHIDChangedListener(HIDChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Acts only while no device exists and the command starts with faf130 (running) or faf030
     * (riding) and has at least 20 hex chars. That length is what getSecurity needs for its slice
     * ending at char 20. The six decoded bytes are joined as colon-separated pairs to form the
     * address.
     */
    private void createBaseDevice(String cmd) {
        if (baseDevice == null) {
            if ((cmd.startsWith("faf130") || cmd.startsWith("faf030")) && cmd.length() >= 20) {
                char[] array3 = getSecurity(cmd).toCharArray();
                StringBuilder buffer = new StringBuilder();
                for (int i = 0; i < array3.length / 2; i++) {
                    buffer.append(String.valueOf(array3, i * 2, 2));
                    if (i < array3.length / 2 - 1) {
                        buffer.append(":");
                    }
                }
                Log.d(TAG, "createBaseDevice***"+buffer.toString());

                String mac = buffer.toString();
                // This is the running default; the riding branch swaps it for the variant whose
                // second byte is f0, matching its header.
                String cmd_date = "faf1200000000a507a";
                if (cmd.startsWith("faf130")) {
                    baseDevice = new RunningDevice(context, callBack);
                    baseDevice.setDeviceType(CPDevice.RUNING);
                    deviceId = 2;
                    CPAddressManager.setAutoAddress(context, CPDevice.RUNING, mac);
                } else if (cmd.startsWith("faf030")) {
                    baseDevice = new RidingDevice_V3(context, callBack);
                    baseDevice.setDeviceType(CPDevice.RIDING_V3);
                    deviceId = 4;
                    cmd_date = "faf0200000000a507a";
                    CPAddressManager.setAutoAddress(context, CPDevice.RIDING, mac);
                }

                // The address must be set before findDevice, which reads it back for the bean's
                // mac.
                baseDevice.setAddress(mac);
                findDevice();
                baseDevice.startSport();
                baseDevice.sportData(cmd_date);
                if (listener != null) {
                    listener.onChanged();
                }
            }
        }

    }

    //组合数据
    private String parseDataFromA(String ta) {
        if (ta == null) {
            return null;
        }
        String tmp = "";
        int length = ta.length() / 2;
        String lengthHigh = BLEValueUtil.parse10to16L2(length + 2);
        String lengthLow = BLEValueUtil.parse10to16L2(length + 1);
        tmp += lengthHigh;
        tmp += lengthLow;
        tmp += ta;
        for (int i = length + 2; i < 32; i++) {
            tmp += "00";
        }
        Log.d(TAG,"cmd***"+tmp);
        return tmp;
    }

    /**
     * Null until a report carries a running or riding header. Nothing here clears it, so once it
     * is set, enumerateDevice only reports it again.
     */
    public BaseDevice baseDevice;

    public BaseDevice getDevice() {
        return baseDevice;
    }



    /**
     * Decodes the six bytes at hex chars 8 to 20. Each byte is XORed with one character of the
     * fixed key string, starting at the offset given by the byte at chars 6 to 8 and moving one
     * character per byte. So an offset byte of 03 uses key characters 3 to 8. The wrap subtracts
     * the key length only once. Each result is written back as two hex digits.
     */
    private String getSecurity(String data) {
        Log.i("sodatest", "getSecurity***" + data);
        String sub1 = data.substring(6, 8);
        int security_num = BLEValueUtil.parse16to10(sub1);
        char[] security = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        String sub2 = data.substring(8, 20);
        char[] origin = sub2.toCharArray();
        int[] number = new int[origin.length / 2];
        for (int i = 0; i < number.length; i++) {
            number[i] = BLEValueUtil.parse16to10(String.valueOf(origin, i * 2, 2));
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < number.length; i++) {
            int index = i + security_num;
            if (index >= security.length) {
                index -= security.length;
            }
            char a = security[index];
            int tmp = number[i] ^ a;
            buffer.append(BLEValueUtil.parse10to16L2(tmp));
        }
        return buffer.toString();
    }
}
