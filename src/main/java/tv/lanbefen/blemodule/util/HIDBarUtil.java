/*
 * Talks to a USB HID bridge identified by a fixed vendor and product id. enumerateDevice finds the
 * bridge and asks for permission; starthid then claims interface 0, picks its interrupt endpoints,
 * clears the scan tables and starts a 200 ms read loop on the handler thread. parseDataFromA
 * frames each outgoing hex command to 32 bytes, and parseDataFromH splits each read into up to
 * three sub-commands for createBaseDevice. Scan replies fill dataMac and dataNum, which connect
 * and disconnectDevice need. connect also sets cumMac and cpDevice for the later "09" reply.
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
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tv.lanbefen.blemodule.Contans;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.BleLyaddress;
import tv.lanbefen.blemodule.bean.BleLyaddressResult;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.device.BaseDevice;
import tv.lanbefen.blemodule.device.DeviceFactory;
import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.type.CPDeviceState;

public class HIDBarUtil {
    /**
     * Notified only from enumerateDevice, after a matching device has been found and starthid has
     * run.
     */
    public interface HIDBarChangedListener {
        void onChanged();
    }

    /**
     * Single shared instance created by getInstance; all the state below lives on it.
     */
    private static HIDBarUtil instance;

    private HIDBarChangedListener listener;
    private Context context;
    private final String TAG="HIDUtil";
    /**
     * The action of the broadcast that requestPermission fires and that mUsbReceiver filters on,
     * so both sides must use this same string.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * enumerateDevice keeps only a device whose ids equal this pair. If several devices match, the
     * last one iterated is kept.
     */
    private final int VendorID = 0x4D9, ProductID = 0x6688;
    private UsbManager myUsbManager;
    private UsbDevice myUsbDevice;
    private UsbInterface myInterface;
    /**
     * Set only when claimInterface succeeds. While it is null, pushData and getmsg return early,
     * so the read loop runs without reading anything until permission is granted.
     */
    private UsbDeviceConnection myDeviceConnection;
    private UsbEndpoint epIn;
    private UsbEndpoint epOut;

    /**
     * Created by the first "09" connect reply and reused across later connects; only the "07"
     * reply clears it. disconnectDevice and sport-data routing both check it for null.
     */
    public BaseDevice baseDevice;
    private CPCallBack callBack;
    private   Map<String,String> macMap;
    /**
     * Removing this handler's callbacks is how both starthid and the "07" reply stop the read
     * loop.
     */
    public Handler handler = null;

    private int deviceId = 0;
    /**
     * The type guessed from the MAC in connect. The "09" reply reads it, so connect must run
     * before that reply arrives.
     */
    private CPDevice cpDevice;
    private boolean receiverRegistered = false;
    /**
     * Parallel lists: entry k of dataMac is a 12-hex-digit MAC from a scan reply, and entry k of
     * dataNum is the one-character slot the bridge gave it. connect and disconnectDevice look up
     * slots by this shared index.
     */
    private List<String> dataMac=new ArrayList<>();
    private List<String> dataNum=new ArrayList<>();

    /**
     * Codes that isLocalAddress compares with the second octet of a colon-separated MAC.
     */
    private final String ridingAddress="f0";
    private final String shakingAddress="f3";

    private final String runningAddress="f1";

    private final String abpowerAddress="f4";

    private final String empowerAddress="f5";

    /**
     * Creates the instance on the first call; init must still be called on it before any other
     * method.
     */
    public static HIDBarUtil getInstance() {
        if (instance == null) {
            instance = new HIDBarUtil();
        }
        return instance;
    }

    /**
     * Must run before any other method, because the manager, handler and macMap start out null.
     * The handler has a looper of its own, so polling, which waits up to 200 ms for the device,
     * and its callbacks run off the main thread, as BLE callbacks do.
     */
    public void init(Context context, CPCallBack callBack) {
        this.context = context;
        this.callBack = callBack;

        myUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HandlerThread thread = new HandlerThread("HIDBarUtil");
        thread.start();
        handler = new Handler(thread.getLooper());
        macMap=new HashMap<>();
    }

    /**
     * Order matters here. The interface must be found before it is claimed and its endpoints read,
     * and the final sendmsg needs the connection and epOut that these steps set.
     */
    private void starthid(){
        Log.i("sodatest","starthid***");
        Contans.isBle = 3;
        findInterface();
        //openDevice调用claimInterface 用于挂钩接口
        openDevice();
        assignEndpoint();

        // Clearing pending callbacks first keeps only one read loop running when starthid is
        // called a second time, for example from enumerateDevice and then from mUsbReceiver.
        handler.removeCallbacksAndMessages(null);
        handler.post(read);
        // The tables are emptied so that slots are learned afresh from the replies to the query
        // sent next.
        macMap.clear();
        dataMac.clear();
        dataNum.clear();
        //查询下设备
        sendmsg( "faeec000000000000000");
    }

    /**
     * Expects a colon-separated MAC that was already seen in a scan reply. The colons are
     * stripped, and the result must equal a dataMac entry exactly, letter case included; otherwise
     * indexOf gives -1 and dataNum.get throws. The command is "faeec0", the slot, "4" and the MAC;
     * with slot 2 that is 20 hex characters, which parseDataFromA then frames. The reply arrives
     * later through the read loop.
     */
    public void connect(String mac) {
        cumMac = parseMacStringToString(mac);
        cpDevice= isLocalAddress(mac);
        Log.d("cxxzczc-0-",dataNum.get(dataMac.indexOf(cumMac))+"---"+mac+"---"+cpDevice);
        sendmsg("faeec0"+dataNum.get(dataMac.indexOf(cumMac))+"4"+cumMac);
    }

    /**
     * The MAC without colons from the last connect call, used by disconnectDevice and by the "09"
     * reply.
     */
    private String cumMac;
    /**
     * Does nothing until a "09" reply has created baseDevice. Otherwise it sends the same frame as
     * connect, with "6" in place of "4", for the same slot. Cleanup happens only when the "07"
     * reply comes back.
     */
    public void disconnectDevice() {
        if (baseDevice == null) {
            return;
        }
        sendmsg("faeec0"+dataNum.get(dataMac.indexOf(cumMac))+"6"+cumMac);
    }

    /**
     * Requests permission for each matching device but registers mUsbReceiver only once. starthid
     * then runs at once, and runs again from mUsbReceiver when permission arrives. Without
     * permission the first run cannot open the device, so its query fails and the loop reads
     * nothing.
     */
    public void enumerateDevice() {
        Log.d(TAG,"enumerateDevice***"+myUsbManager);
        if(myUsbManager==null) {
            return;
        }
        HashMap<String, UsbDevice> deviceList = myUsbManager.getDeviceList();
        if (!deviceList.isEmpty()) {
            Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
            UsbDevice usbDevice;
            while (deviceIterator.hasNext()) {
                usbDevice = deviceIterator.next();
                Log.d(TAG, "DeviceInfo: " + usbDevice.getVendorId() + " , " + usbDevice.getProductId());
                if (usbDevice.getVendorId() == VendorID && usbDevice.getProductId() == ProductID) {
                    myUsbDevice = usbDevice;
                    // The broadcast carries the device and the grant flag, both of which
                    // mUsbReceiver reads.
                    PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
                    IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
                    if (!receiverRegistered) {
                        context.registerReceiver(mUsbReceiver, filter);
                        receiverRegistered = true;
                    }

                    // 请求USB管理权限
                    myUsbManager.requestPermission(myUsbDevice, mPermissionIntent);

                }
            }
        }
        // Also true when an earlier call found the device and it no longer appears in the list,
        // because myUsbDevice is never cleared.
        if (myUsbDevice != null) {

            starthid();
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    /**
     * Always takes interface 0. With no device or no interfaces, myInterface keeps its previous
     * value.
     */
    public void findInterface() {
        Log.d(TAG,"findInterface***"+myUsbDevice);
        if (myUsbDevice != null) {
            int interfaceCounts = myUsbDevice.getInterfaceCount();
            Log.d(TAG,"interfaceCounts : " + interfaceCounts);
            if (interfaceCounts > 0) {
                myInterface = myUsbDevice.getInterface(0);
                Log.d(TAG,"找到我的设备接口");
            }
        }
    }

    /**
     * Opens the device only when permission is already held. Otherwise it returns, and any earlier
     * connection stays in place.
     */
    public void openDevice() {
        Log.d(TAG,"openDevice***"+myInterface);
        if (myInterface != null) {
            UsbDeviceConnection conn = null;
            Log.d(TAG,"hasPermission***"+myUsbManager.hasPermission(myUsbDevice));
            if (myUsbManager.hasPermission(myUsbDevice))
                conn = myUsbManager.openDevice(myUsbDevice);
            if (conn == null) {
                return;
            }
            // Closes the earlier connection before replacing it, so repeated starthid calls do not
            // leave two connections open.
            if (myDeviceConnection != null) {
                myDeviceConnection.close();
                myDeviceConnection = null;
            }

            // force=true detaches any kernel driver so the app can read the reports. If the claim
            // fails, the connection is closed and myDeviceConnection stays null.
            if (conn.claimInterface(myInterface, true)) {
                myDeviceConnection = conn;
                Log.d(TAG,"打开设备成功");
            } else {
                conn.close();
            }
        }
    }

    /**
     * Only interrupt endpoints count. Among several in one direction the last one wins, and if
     * none is found the fields keep their earlier values.
     */
    public void assignEndpoint() {
        Log.d(TAG,"assignEndpoint***"+myInterface);
        if (myInterface != null) {
            UsbEndpoint tOut = null;
            UsbEndpoint tIn = null;
            int totalEndpoint = myInterface.getEndpointCount();
            for (int i = 0; i < totalEndpoint; i++) {
                UsbEndpoint ep = myInterface.getEndpoint(i);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                    Log.d(TAG,i+"UsbEndpoint***"+ep.getDirection());
                    if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                        tOut = ep;
                        epOut = tOut;
                        Log.d(TAG,i+"UsbEndpoint***"+epOut);
                    } else {
                        tIn = ep;
                        epIn = tIn;
                        Log.d(TAG,i+"UsbEndpoint***"+epIn);
                    }
                }
            }
        }
    }

    /**
     * Writes the whole frame to epOut with a 200 ms timeout. bulkTransfer returns a negative value
     * on failure, which becomes false. Returns false without sending when no interface has been
     * claimed.
     */
    public boolean pushData(String msg) {
        if (myDeviceConnection == null)
            return false;
        int code = myDeviceConnection.bulkTransfer(epOut, BaseDevice.parseHexStringToBytes(msg), BaseDevice.parseHexStringToBytes(msg).length, 200);
        Log.d(TAG,code+"***sendmsg*code**"+msg);
        if (code < 0) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Callers pass a bare hex command without the two length bytes; parseDataFromA adds them and
     * the padding before the write.
     */
    public boolean sendmsg(String code) {

        return pushData(parseDataFromA(code));
    }

    /**
     * Reused on every read. getmsg converts all 32 bytes, so after a short read the tail still
     * holds bytes from an earlier packet.
     */
    private byte[] receiveBuffer = new byte[32];

    /**
     * Reads at most one packet, up to the endpoint's maximum size, waiting up to 200 ms. A null
     * result means there is no connection or the read failed or timed out, and parseDataFromH
     * ignores it.
     */
    private String getmsg() {
        if (myDeviceConnection == null)
            return null;
        int length = myDeviceConnection.bulkTransfer(epIn, receiveBuffer, epIn.getMaxPacketSize(), 200);
        String tmp = BaseDevice.bytesToHexString(receiveBuffer);
        Log.d(TAG,length+"gettmp"+tmp);
        if (length < 0) {
            return null;
        } else {
            Log.d(TAG,length+"***getmsg***"+tmp);
            return tmp;
        }
    }


    // 每200ms轮询读取一次设备数据
    private Runnable read = new Runnable() {
        // The loop stops only when handler callbacks are removed. The next pass is queued first,
        // so a removal from the main thread while a pass waits up to 200 ms in getmsg still stops it.
        public void run() {
            handler.postDelayed(this, 200);
            parseDataFromH(getmsg());
        }
    };


    /**
     * Registered without a handler, so it runs on the main thread. That means starthid and its
     * first send happen there rather than on the handler thread.
     */
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        //如果已经允许访问USB设备了
                        Log.d(TAG,"permission success" + usbDevice);
                        if (usbDevice != null) {
                            starthid();
                        }
                    } else {
                        Log.d(TAG,"permission denied for device " + usbDevice);
                    }
                }
            }
        }
    };


    /**
     * Byte 0 is the total length, and each sub-command starts with its own length byte, which
     * counts itself. For example, with byte 0 = 0x16 and byte 1 = 0x0b, cmd1 is bytes 2 to 11, the
     * remaining length drops to 11, and the next length byte is read at byte 12. Reading stops
     * once the remaining length is 2 or less, and at most three sub-commands are taken.
     */
    private void parseDataFromH(String code) {
        if (code == null)
            return;

        char[] src = code.toCharArray();

        int length = BLEValueUtil.parse16to10(String.valueOf(src[0]) + String.valueOf(src[1]));
        int length_cmd1 = BLEValueUtil.parse16to10(String.valueOf(src[2]) + String.valueOf(src[3]));
        Log.d(TAG,"length_cmd1***"+length_cmd1);
        String cmd1 = "";
        for (int i = 2; i < 1 + length_cmd1; i++) {
            cmd1 += String.valueOf(src[i * 2]);
            cmd1 += String.valueOf(src[i * 2 + 1]);
        }
        Log.d(TAG,"cmd1***"+cmd1);
        createBaseDevice(cmd1);

        length -= length_cmd1;
        if (length <= 2) {
            return;
        }
        int length_cmd2 = BLEValueUtil.parse16to10(String.valueOf(src[(length_cmd1 + 1) * 2]) + String.valueOf(src[(length_cmd1 + 1) * 2 + 1]));
        Log.d(TAG,"length_cmd2***"+length_cmd2);
        String cmd2 = "";
        for (int i = 2 + length_cmd1; i < 1 + length_cmd1 + length_cmd2; i++) {
            cmd2 += String.valueOf(src[i * 2]);
            cmd2 += String.valueOf(src[i * 2 + 1]);
        }
        Log.d(TAG,"cmd2***"+cmd2);
        createBaseDevice(cmd2);

        length -= length_cmd2;
        if (length <= 2) {
            return;
        }
        int length_cmd3 = BLEValueUtil.parse16to10(String.valueOf(src[(length_cmd1 + length_cmd2 + 1) * 2]) + String.valueOf(src[(length_cmd1 + length_cmd2 + 1) * 2 + 1]));
        Log.d(TAG,"length_cmd3***"+length_cmd3);
        String cmd3 = "";
        for (int i = 2 + length_cmd1 + length_cmd2; i < 1 + length_cmd1 + length_cmd2 + length_cmd3; i++) {
            cmd3 += String.valueOf(src[i * 2]);
            cmd3 += String.valueOf(src[i * 2 + 1]);
        }
        Log.d(TAG,"cmd3***"+cmd3);
        createBaseDevice(cmd3);
    }

    /**
     * Only text that begins with "faee40" is a bridge reply; anything else is sport data. In a
     * reply, character 6 is the slot and character 7 selects the kind. A "0" there marks a scan
     * entry with the MAC in characters 8 to 19. That check runs before the two-character codes in
     * characters 6 and 7, so any code ending in 0 is read as a scan entry.
     */
    private void createBaseDevice(String cmd) {
        Log.d("cxm-0-0-", cmd);
        if(cmd.startsWith("faee40")) {

            if(cmd.substring(7,8).equals("0")){
                // A MAC seen again only gets its slot refreshed and is not reported a second time.
                if(dataMac.contains(cmd.substring(8,20))){
                    dataNum.set(dataMac.indexOf(cmd.substring(8,20)),cmd.substring(6,7));
                }
                if(!dataMac.contains(cmd.substring(8,20))) {
                    dataMac.add(cmd.substring(8, 20));
                    dataNum.add(cmd.substring(6,7));
                    String macaddress = parseStringToMacString(cmd.substring(8, 20));
                    CPDevice name = isLocalAddress(macaddress);
                    // Reported only when the second octet names a known type, or when the first
                    // three octets appear in the stored net_address list.
                    if (name != CPDevice.NONE||isNetAddress(macaddress)) {
                        // Reuses the stored bean when one exists. This branch does not put a new
                        // bean into BLEDataBean.
                        DeviceDataBean bean2 = BLEDataBean.getInstance().getBeanFromMac(macaddress);
                        if (bean2 == null) {
                            bean2 = new DeviceDataBean();
                        }
                        bean2.type = 1;
                        bean2.state = 0;
                        bean2.mac = macaddress;

                        String[] address = checkAddress(macaddress);
                        // Falls back to the fixed name when checkAddress finds no match or the net
                        // module class cannot be loaded.
                        bean2.name = "USBBarDevice";
                        if (address != null) {
                            bean2.name = address[0];
                        }
                        bean2.rssi = 100;
                        callBack.onDevicesChanged(bean2.mac , bean2.name );
                        callBack.onDataChanged(bean2);
                    }

                }

            }else  if (cmd.substring(6, 8).equals("05")) {
                Log.d("cxm-0-0-","05命令");
                // Answers the "05" reply with a fixed command.
                sendmsg("faeec008000000000000");
            }else  if (cmd.substring(6,8).equals("15")){
                // The "15" and "19" replies only show this message and change no state.
                Toast.makeText(context,"连接失败",Toast.LENGTH_SHORT).show();
            }else  if (cmd.substring(6, 8).equals("09")) {
                Log.d("cxm-0-0-","成功");
                // Connected. This branch relies on connect having set cpDevice and cumMac.
                // switchType turns the type into the id stored in bean.id.
                int num = switchType(cpDevice);
                //创建client并回调
                if (baseDevice == null) {
                    if (cpDevice.equals(CPDevice.RIDING)) {
                        // A RIDING type is built as RIDING_V3, but setDeviceType below then stores
                        // RIDING on it.
                        baseDevice = DeviceFactory.createDevice(CPDevice.RIDING_V3, context, callBack);
                    }else{
                        baseDevice = DeviceFactory.createDevice(cpDevice, context, callBack);
                    }
                }
                baseDevice.setDeviceType(cpDevice);
                baseDevice.setAddress(cumMac);

                // STATE_OK is an enum constant, so setDevice changes the one shared value that
                // every listener sees.
                CPDeviceState deviceState = CPDeviceState.STATE_OK;
                deviceState.setDevice(baseDevice.getDeviceType());
                DeviceDataBean beanFromDB = BLEDataBean.getInstance().getBeanFromMac(cumMac);
                if (beanFromDB == null) {
                    beanFromDB = new DeviceDataBean();
                }
                beanFromDB.type = 2;
                beanFromDB.state = 0;
                Log.d("cxm-0-0-","deviceId--"+num);
                beanFromDB.id = num;
                beanFromDB.mac = cumMac;
                // Stores the bean keyed by the colon-free MAC, whereas scan replies build beans
                // with the colon form.
                BLEDataBean.getInstance().put(beanFromDB);
                callBack.onDataChanged(beanFromDB);

                baseDevice.startSport();
                callBack.onStateChanged(deviceState);
            }else  if (cmd.substring(6,8).equals("19")){
                Toast.makeText(context,"连接失败",Toast.LENGTH_SHORT).show();
            }else  if (cmd.substring(6, 8).equals("07")) {
                //断开
                if (baseDevice == null) {
                    // Ignored when no device was connected.
                    return;
                }
                // Disconnected. The lookup uses the address the "09" reply set, which is cumMac.
                // This branch marks the stored bean state 1, reports STATE_DISCONNECTED and
                // recycles the device.
                DeviceDataBean beanFromDB = BLEDataBean.getInstance().getBeanFromMac(baseDevice.getAddress());
                if (beanFromDB == null) {
                    return;
                }
                beanFromDB.type = 2;
                beanFromDB.state = 1;
                callBack.onDataChanged(beanFromDB);

                CPDeviceState deviceState = CPDeviceState.STATE_DISCONNECTED;
                try {
                    deviceState.setDevice(baseDevice.getDeviceType());
                    callBack.onStateChanged(deviceState);
                } catch (Exception ignored) {

                }
                //回收
                try {
                    baseDevice.recycler();
                    baseDevice = null;
                } catch (Exception ignored) {
                }
                // This also cancels the pending read, so no further replies or sport data are read
                // until starthid runs again.
                handler.removeCallbacksAndMessages(null);
                baseDevice = null;


            }
        }else {
            //回调解析数据
            if(baseDevice!=null)baseDevice.sportData(cmd);
        }
    }

    /**
     * Takes a colon-separated MAC and checks characters 3 and 4, which form its second octet. The
     * first matching code wins, and anything else gives NONE.
     */
    public CPDevice isLocalAddress(String code) {
        if (isCPDeviceByAddress(code, runningAddress)) {
            // 跑步
            return CPDevice.RUNING;
        }
        if (isCPDeviceByAddress(code, ridingAddress)) {
            // 单车
            return CPDevice.RIDING;
        }
        if (isCPDeviceByAddress(code, shakingAddress)) {
            // 摇摇机
            return CPDevice.SHAKING;
        }

        if (isCPDeviceByAddress(code, abpowerAddress)) {
            // 腹肌板
            return CPDevice.ABPOWER;
        }
        if (isCPDeviceByAddress(code, empowerAddress)) {
            // 扭扭机
            return CPDevice.EMPOWER;
        }
        return CPDevice.NONE;
    }
    private boolean isCPDeviceByAddress(String code, String address) {
        // Compared as given and then lower-cased, so an upper-case octet still matches the
        // lower-case codes. The input needs at least five characters.
        if (code.substring(3, 5).equals(address)) {
            return true;
        }
        if (code.toLowerCase().substring(3, 5).equals(address)) {
            return true;
        }
        return false;

    }

    /**
     * Prefixes two length values and pads with "00" pairs to 32 bytes. For the 20-character query
     * there are 10 command bytes, so length is 12, the header values are 12 and 11, and 20 zero
     * pairs follow, for 32 bytes in all. A command longer than 30 bytes gets no padding.
     */
    private String parseDataFromA(String cmd) {
        if (cmd == null)
            return null;

        int length = cmd.length() / 2;

        length += 2;
        String result = BLEValueUtil.parse10to16L2(length) + BLEValueUtil.parse10to16L2(length - 1);
        result += cmd;

        int l = length;
        for (int i = 0; i < 32 - l; i++) {
            result += "00";
        }
        Log.d(TAG,"cmd***"+result);
        return result;
    }

    public BaseDevice getDevice() {
        return baseDevice;
    }

    /**
     * XORs each of the six bytes in hex characters 8 to 19 with one character of the fixed key. It
     * starts at the key position given by the byte in characters 6 and 7 and moves one position
     * per byte. A position past the end is wrapped back once by the key length. With step 3, byte
     * 0 uses key position 3 and byte 5 uses position 8.
     */
    private String getSecurity(String cmd) {
        Log.i("sodatest","getSecurity***"+cmd);
        int step = BLEValueUtil.parse16to10(cmd.substring(6, 8));
        String originCMD = cmd.substring(8, 20);
        StringBuffer result = new StringBuffer();
        char[] src = "qazxsw12345edcvfrtgbpooppjm56ujmkiopklmbvgyy67980o8uuj7IJNGFVVFRE490KMMBGF45678900kjjhtrfh44dwTGgjgfiifeqwiqobbcbcksdlo0963535dgwyhehdgey8298766hbncbhhjT5541GGHHHJfg2bhnjdjiiddhhdjdkdjkdkdi8766RGGVVDE345Gy787uJKO99UHJJK9uhhhgt6ttghjkkkko99jjhHGTGHr55434fgg".toCharArray();
        char[] dst = originCMD.toCharArray();

        for (int i = 0; i < dst.length / 2; i++) {
            int tmp = BLEValueUtil.parse16to10(String.valueOf(dst, i * 2, 2));
            int p = step + i;
            if (p >= src.length)
                p = p - src.length;
            tmp = tmp ^ src[p];
            result.append(BLEValueUtil.parse10to16L2(tmp));
        }
        return result.toString();
    }




    public void setHIDBarChangedListener(HIDBarChangedListener l) {
        listener = l;
    }

    /**
     * Turns 12 hex characters into colon form; shorter input throws
     * StringIndexOutOfBoundsException.
     */
    private String parseStringToMacString(String address) {
        return address.substring(0, 2) + ":" +
                address.substring(2, 4) + ":" +
                address.substring(4, 6) + ":" +
                address.substring(6, 8) + ":" +
                address.substring(8, 10) + ":" +
                address.substring(10, 12);
    }
    /**
     * Reads the JSON list stored under "net_address". If the net module's result class cannot be
     * loaded, or parsing fails, the exception is swallowed and null is returned. Otherwise it
     * matches the first eight characters of the colon MAC, its first three octets, against each
     * entry's address text and returns vendor plus device name, then the logo.
     */
    public String[] checkAddress(String address) {

        String mJson = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("net_address", "");
        Gson gson = new Gson();
        String[] result = new String[2];//[0]：设备名称  [1]：厂商logo

        try {
            Class.forName("tv.lanbefen.netmodule.bean.LyaddressResult");
            BleLyaddressResult lyaddressResult = gson.fromJson(mJson, BleLyaddressResult.class);
            if (lyaddressResult != null) {
                if (lyaddressResult.address != null) {
                    List<BleLyaddress> list = lyaddressResult.address;
                    String mac = address.substring(0, 8);
                    for (BleLyaddress mBleLyaddress : list) {
                        if (mBleLyaddress.address.contains(mac)) {
                            result[0] = mBleLyaddress.vendors + mBleLyaddress.devicename;
                            result[1] = mBleLyaddress.vendorlogo;
                            return result;
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return null;

    }
    /**
     * Does the same lookup as checkAddress but without the class check, so it can match when
     * checkAddress returns null. In that case the scan branch reports the device under the
     * fallback name.
     */
    private boolean isNetAddress(String address) {

        String mJson = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("net_address", "");
        Gson gson = new Gson();

        try {

            BleLyaddressResult lyaddressResult = gson.fromJson(mJson, BleLyaddressResult.class);
            if (lyaddressResult != null) {
                if (lyaddressResult.address != null) {
                    List<BleLyaddress> list = lyaddressResult.address;
                    String mac = address.substring(0, 8);
                    for (BleLyaddress mBleLyaddress : list) {
                        if (mBleLyaddress.address.contains(mac)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
        return false;

    }


    /**
     * Expects six colon-separated groups; fewer throw ArrayIndexOutOfBoundsException.
     */
    private String parseMacStringToString(String mac) {
        String[] s = mac.split(":");
        return s[0] + s[1] + s[2] + s[3] + s[4] + s[5];
    }

    /**
     * Maps the type to the numeric id stored in the bean. NONE and any unlisted type give 0, and a
     * null type throws NullPointerException.
     */
    private int switchType(CPDevice deviceType) {

        switch (deviceType) {

            case JUMPING:
                return 1;

            case RIDING:
                return 4;

            case RUNING:
                return 2;
            case SHAKING:
                return 6;

            case ABPOWER:
                return 7;

            case EMPOWER:
                return 8;

            case NONE:
            default:
                return 0;
        }
    }

}
