/*
 * Drives a PL2303 USB-serial adapter as a singleton. It opens the port, writes 10-byte hex command
 * frames, and runs a polling thread that reads the port and turns reply frames into callbacks for
 * scan, connect and USB-state listeners. Commands go out through sendMsg, which writes on a new
 * thread, or through a main-looper queue in mHandler. Replies come in through GetDateThread, which
 * posts numbered messages to handler, so listener callbacks run on handler's looper. The isRun
 * flag, the polling interval and the pending and linked MAC/number fields are shared between these
 * threads and the handler. Call setup or init first, because sends return quietly while mSerial is
 * null or disconnected.
 */
package tv.lanbefen.blemodule.util;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.lanbefen.blemodule.type.CPDevice;
import tv.lanbefen.blemodule.usbwatcher.OnUsbScanWatcher;
import tv.lanbefen.blemodule.usbwatcher.UsbOnConnectChangeWatcher;
import tv.lanbefen.blemodule.usbwatcher.UsbStateChangeWatcher;

import tw.com.prolific.driver.pl2303.PL2303Driver;

public class UsbUtil {
	
	private String curMsg;
	/**
	 * Previous raw read, kept so the poller can search two consecutive reads joined together for a
	 * frame split across them.
	 */
	private String LaseString;
	private boolean isCon;
	private boolean isOk;
	private boolean isSet;
	/**
	 * Polling interval in milliseconds for GetDateThread: 200 while searching, set to 100 by
	 * message 4 once a link is reported, and back to 200 on a disconnect frame.
	 */
	private int time = 200;
	/**
	 * Device the link was reported for, copied from curMac/curNum in message 1; startScanDevice
	 * sends a frame for it and then clears both.
	 */
	private String macString;
	private String numString;
	private boolean msgState;
	/**
	 * Target of a pending connect request, set by startConnectDevice and cleared on message 1 or
	 * on a disconnect frame.
	 */
	private String curMac;
	private String curNum;
	/**
	 * First frame of a two-frame report, held until message 7 or 12 brings the matching second
	 * frame.
	 */
	private String _23msg;
	private String _25msg;

	/**
	 * Listener lists; the dispatch methods only ever call the element at index 0.
	 */
	private static ArrayList stateList;
	private static ArrayList scanList;
	private static ArrayList connectList;

	/**
	 * Loop flag shared by GetDateThread and SendDateThread; clearing it ends a loop only after its
	 * current sleep and read finish.
	 */
	public boolean isRun;

	private Context mContext;

	public PL2303Driver mSerial;

	private static final String ACTION_USB_PERMISSION = "com.prolific.pl2303hxdsimpletest.USB_PERMISSION";

	private PL2303Driver.BaudRate mBaudrate;

	private CPDevice mCpDevice;

	private GetDateThread getDateThread;

	private static volatile UsbUtil instance;

	private static Map<String, String> macMap;

	/**
	 * Frames written one at a time by mHandler; the head is removed only after a write that
	 * returned non-zero.
	 */
	private static ArrayList<byte[]> msgQuene;
	
	private final String TAG = "UsbUtil";

	private ArrayList<String[]> searchResult = new ArrayList<String[]>();

	/**
	 * Double-checked locking on the volatile field; the static lists and map are created inside
	 * the lock, before the instance is published, so they exist on first use.
	 */
	public static UsbUtil getInstance(){
		if(instance == null){
			synchronized (UsbUtil.class) {
				if(instance==null){
					stateList = new ArrayList();
					scanList = new ArrayList();
					connectList = new ArrayList();
					macMap = new HashMap<String, String>();
					msgQuene = new ArrayList<byte[]>();
					instance = new UsbUtil();
				}
			}
		}
		return instance;
	}

	public void startScanDevice(CPDevice device){
		mCpDevice = device;
		// If a device was linked earlier, a frame with digit 6 plus its number and colon-free MAC
		// is sent for it before the search starts.
		if(macString!=null&&macString.length()>0){
			if(numString!=null&&numString.length()>0){
				String msg = "faefc0"+numString+"6"+parseMacStringToString(macString);
				sendMsg(parseHexStringToBytes(msg));
				macString = null;
				numString = null;
			}
		}
		searchResult.clear();
		new Thread(){
			public void run() {
				super.run();
				if(mSerial!=null){
					// Pulses DTR for 200 ms, then clears isRun so any running poller leaves its
					// loop.
					mSerial.setDTR(true);
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					isRun = false;
					mSerial.setDTR(false);
					GetDateThread oldThread = getDateThread;
					if(oldThread!=null){
						try {
							// Waits for the old poller to exit, so only one GetDateThread reads
							// the port when the new one starts.
							oldThread.join();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					if(isRun == false){
						getDateThread = null;
						getDateThread = new GetDateThread();
						isRun = true;
						getDateThread.start();
					}
					
					sendMsg(parseHexStringToBytes("faefc000000000000000"));
					
				}
			};
		}.start();
	}
	
	public void sendMsgToBar(String msg){
		// Keeps the first four characters' position but swaps them for the frame prefix, then pads
		// to 20 hex characters (10 bytes); a 16-character msg gets 4 zeros. Input longer than 20
		// characters gets no padding, because addZero returns empty for zero or negative counts.
		msg = "faef"+msg.substring(4)+addZero(20-msg.length());
		sendMsg(parseHexStringToBytes(msg));
	}
	
	private String addZero(int num){
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<num;i++){
			sb.append("0");
		}
		return sb.toString();
	}

	/**
	 * Frame layout: prefix, number, digit 4, then the 12 MAC hex digits with colons removed; the
	 * target is remembered so message 1 can move it into macString/numString.
	 */
	public void startConnectDevice(final String mac,final String num){
		new Thread(){
			public void run() {
				super.run();
				curMac = mac;
				curNum = num;
				Log.d("connect", "faefc0"+num+"4"+parseMacStringToString(mac));
				Log.d("连接", "search-------------");
				sendMsg(parseHexStringToBytes("faefc0"+num+"4"+parseMacStringToString(mac)));
			};
		}.start();
	}

	public void startReadAndWrite(){
		new Thread(){
			public void run() {
				super.run();
				
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				sendMsg(parseHexStringToBytes("faefc008000000000000"));
			};
		}.start();
	}
	
	public void stop(){
		new Thread(){
			public void run() {
				super.run();
				
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				sendMsg(parseHexStringToBytes("faefc002000000000000"));;
			};
		}.start();
	}

	/**
	 * Sends the digit-6 frame and drops the poller reference; the thread itself keeps running,
	 * since isRun is left unchanged.
	 */
	public void disconnectDevice(String mac,String number){
		String msg = "faefc0"+number+"6"+parseMacStringToString(mac);
		Log.e("disconnect", msg);
		sendMsg(parseHexStringToBytes(msg));
		if(getDateThread!=null)
			getDateThread = null;
	}


	/**
	 * Polls the port every time ms while isRun holds, matches reply frames by hex substring and
	 * posts numbered messages to handler; flags and buffers are reset at start so no state from an
	 * earlier run is carried over.
	 */
	class GetDateThread extends Thread{
		@Override
		public void run() {
			super.run();

			isCon = false;
			msgState = false;
			curMsg = null;
			while(isRun){
				try {
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				String msg = getMsg();
				isSet = true;
				if(msg!=null&&msg.equals("error")==false){
					Log.d("msg", msg+"-"+isCon);
					// After a link is reported (isCon), matching runs on the previous read joined
					// with the current one; before that, each read is matched alone.
					if(isCon){
						curMsg = LaseString;
						LaseString = msg;
						String finalMsg = curMsg+msg;
						if(finalMsg != null && finalMsg.contains("faef4007"))
						{
							// Disconnect frame: pulses DTR, resets link state and polling speed,
							// ends this loop and posts message 3.
							mSerial.setDTR(true);
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							mSerial.setDTR(false);
							curMsg = "";
							LaseString = "";
							isCon = false;
							isRun = false;
							time = 200;
							curMac = null;
							curNum = null;
							Message m = Message.obtain();
							m.what = 3;
							handler.sendMessage(m);
						}
						// Each marker is extracted with the 14 hex characters after its first
						// occurrence, rebuilding one 20-character frame; for example "…faef23"
						// followed by "0102030405060708" yields "faef2301020304050607".
						if (finalMsg.contains("faef21") && finalMsg.split("faef21").length > 1 && finalMsg.split("faef21")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 8;
							m.obj = "faef21" + finalMsg.split("faef21")[1].substring(0, 14);
							handler.sendMessage(m);
						}
						// Matches "ef22" without the prefix and prepends "faef22" when rebuilding
						// the frame.
						if (finalMsg.contains("ef22") && finalMsg.split("ef22").length > 1 && finalMsg.split("ef22")[1].length() >= 14) {
							// 出现两次时取第二段
							if (finalMsg.split("ef22").length > 2) {
								if (finalMsg.split("ef22")[2].length() >= 14) {
									Message m = Message.obtain();
									m.what = 9;
									m.obj = "faef22" + finalMsg.split("ef22")[2].substring(0, 14);
									handler.sendMessage(m);
								}
							} else {
								Message m = Message.obtain();
								m.what = 9;
								m.obj = "faef22" + finalMsg.split("ef22")[1].substring(0, 14);
								handler.sendMessage(m);
							}

						}
						if (finalMsg.contains("faef23") && finalMsg.split("faef23").length > 1 && finalMsg.split("faef23")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 6;
							m.obj = "faef23" + finalMsg.split("faef23")[1].substring(0, 14);
							handler.sendMessage(m);
						}
						if (finalMsg.contains("faef33") && finalMsg.split("faef33").length > 1 && finalMsg.split("faef33")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 7;
							m.obj = "faef33" + finalMsg.split("faef33")[1].substring(0, 14);
							handler.sendMessage(m);
						}
						if (finalMsg.contains("faef20") && finalMsg.split("faef20").length > 1 && finalMsg.split("faef20")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 5;
							m.obj = "faef20" + finalMsg.split("faef20")[1].substring(0, 14);
							handler.sendMessage(m);
						}
						if (finalMsg.contains("faef24") && finalMsg.split("faef24").length > 1 && finalMsg.split("faef24")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 10;
							m.obj = "faef24" + finalMsg.split("faef24")[1].substring(0, 14);
							handler.sendMessage(m);
						}
						if (finalMsg.contains("faef25") && finalMsg.split("faef25").length > 1 && finalMsg.split("faef25")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 11;
							m.obj = "faef25" + finalMsg.split("faef25")[1].substring(0, 14);
							handler.sendMessage(m);
						}
						if (finalMsg.contains("faef27") && finalMsg.split("faef27").length > 1 && finalMsg.split("faef27")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 14;
							m.obj = "faef27" + finalMsg.split("faef27")[1].substring(0, 14);
							handler.sendMessage(m);
						}
						if (finalMsg.contains("faef35") && finalMsg.split("faef35").length > 1 && finalMsg.split("faef35")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 12;
							m.obj = "faef35" + finalMsg.split("faef35")[1].substring(0, 14);
							handler.sendMessage(m);
						}
						if (finalMsg.contains("faef30") && finalMsg.split("faef30").length > 1 && finalMsg.split("faef30")[1].length() >= 14) {
							Message m = Message.obtain();
							m.what = 13;
							m.obj = "faef30" + finalMsg.split("faef30")[1].substring(0, 14);
							handler.sendMessage(m);
						}
					}else{
						Log.d("cxm-usb-search", ""+msg );
						// Before linking, the earlier else-if branches win, so a read matching one
						// of them never reaches the generic scan-result branch further down.
						if(msg != null && (msg.contains("faef4007") || msg.contains("ef4007"))){
							isOk = false;
							mSerial.setDTR(true);
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							mSerial.setDTR(false);
							isCon = false;
							isRun = false;
							time = 200;
							curMsg = "";
							LaseString = "";
							curMac = null;
							curNum = null;
							Message m = Message.obtain();
							m.what = 3;
							handler.sendMessage(m);
						}else if(msg.contains("faef4009")){
							isOk = false;
							Message m = Message.obtain();
							m.what = 4;
							handler.sendMessage(m);
						}else if(msg.contains("faef4019") || msg.contains("f4019")){
							Message m = Message.obtain();
							m.what = 2;
							handler.sendMessage(m);
						}else if(msg!=null&&msg.contains("faef4005")||msg.contains("f4005")){
							isOk = false;
							Message m2 = Message.obtain();
							m2.what = 1;
							handler.sendMessage(m2);
						}else if((msg!=null&&msg.contains("faef4015")||msg.contains("f4015"))){
							Message m = Message.obtain();
							m.what = 2;
							handler.sendMessage(m);
						}else if(msg.startsWith("faef40")&&msg.substring(7,8).equals("0")&&!msg.endsWith("000000")){
							isOk = false;
							if(!msg.contains("000000000000")){
								macMap.put(msg.substring(8,20),msg.substring(6,7));
								Message m = Message.obtain();
								m.what = 0;
								m.obj = msg.substring(8,20);
								handler.sendMessage(m);
							}
						}else if(msg.startsWith("faef40")&&msg.substring(7,8).equals("1")){
							OnUsbStateEvent(2);
						}
					}

				}//end if(msg!=null)

			}//end while
		}
	}

	/**
	 * Returns "error" when there is no driver, no connection or a negative read length, null when
	 * zero bytes arrived, otherwise hex text.
	 */
	private String getMsg(){

		byte[] rbuf = new byte[10];
		if (mSerial == null) {
			return "error";
		} else {
			if(mSerial.isConnected()==false){
				return "error";
			}else{

				int len = mSerial.read(rbuf);
				if (len < 0) {
					return "error";
				} else {
					if(len>0){
						// The whole 10-byte buffer is converted, so a short read still gives 20
						// characters, with unread bytes as "00".
						return bytesToHexString(rbuf);
					}else{
						return null;
					}
				}
			}
		}
	}

	/**
	 * Connection is checked on the caller's thread; the write itself runs on a new thread per
	 * frame, so two calls in a row have no guaranteed write order.
	 */
	private void sendMsg(final byte[] msg){
		if (mSerial == null) {
			return;
		} else {
			if(mSerial.isConnected()==false){
				return;
			}
		}
		new Thread(){
			public void run() {
				super.run();
				int len = mSerial.write(msg, msg.length);
				if(len!=0)
					Log.e("SendMsgToBar", ""+len);
			};
		}.start();

	}

	/**
	 * Ends any previous driver before building a new one; when the platform lacks the feature,
	 * mSerial stays null and every later send is skipped.
	 */
	public void setup(Context context){
		mContext = context;
		if(mSerial!=null){
			mSerial.end();
		}
		mSerial = new PL2303Driver((UsbManager) mContext
				.getSystemService(Context.USB_SERVICE), mContext,
				ACTION_USB_PERMISSION);
		if (!mSerial.PL2303USBFeatureSupported()){
			mSerial = null;
			return;
		}
		if (!mSerial.isConnected()){// mSerial.isConnected()：如果 枚举设备成功，就会打开设备并且建立读写端点
			mSerial.enumerate();// 枚举设备
		}
	}


	/**
	 * Built with the no-argument Handler constructor, so it uses the looper of the thread that
	 * first called getInstance.
	 */
	public Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Link reported: starts read/write mode and moves the pending target into
			// macString/numString.
			case 1:
				startReadAndWrite();
				Log.d("连接成功--->准备读写", "连接成功--->准备读写");
				macString = curMac;
				numString = curNum;
				curMac = null;
				curNum = null;
				break;

			// Marks the link as up, which switches the poller to joined-read matching at 100 ms.
			case 4:
				OnConnectStateEvent(macString, 0);
				isCon = true;
				time = 100;
				break;

			case 5:
				OnConnectStateEvent((String) msg.obj, 3);
				break;
			case 6:
				_23msg = (String) msg.obj;
				break;
			case 7:
				if (_23msg != null) {
					// Appends characters 6 to 20 of the second frame (its 14 payload characters)
					// to the stored 20-character first frame, giving 34 characters.
					OnConnectStateEvent(_23msg + ((String) msg.obj).substring(6, 20), 3);
				}
				break;
			case 8:
				OnConnectStateEvent((String) msg.obj, 3);
				break;
			case 9:
				OnConnectStateEvent((String) msg.obj, 3);
				break;
			case 10:
				OnConnectStateEvent((String) msg.obj, 3);
				break;
			case 11:
				_25msg = (String) msg.obj;
				break;
			case 12:
				if (_25msg != null) {
					OnConnectStateEvent(_25msg + ((String) msg.obj).substring(6, 20), 3);
				}
				break;
			case 13:
				OnConnectStateEvent((String) msg.obj, 3);
				break;
			case 14:
				OnConnectStateEvent((String) msg.obj, 3);
				break;
			case 2:
				// Restarts the poller on a background thread after a DTR pulse, replacing the
				// reference with a fresh GetDateThread.
				new Thread(){
					public void run() {
						super.run();
						if(mSerial!=null){
							mSerial.setDTR(true);
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							isRun = false;
							mSerial.setDTR(false);
							if(isRun == false){
								getDateThread = null;
								getDateThread = new GetDateThread();
								isRun = true;
								getDateThread.start();
							}
						}

					};
				}.start();
			case 3:
				try{
					// Reports state 2 with a null MAC; exceptions from the listener are swallowed
					// so the poller flag is still cleared.
					OnConnectStateEvent(null, 2);
				}catch(Exception e){

				}
				if(getDateThread!=null)
					getDateThread = null;
				isRun = false;

				break;
			case 0:
				String message = (String) msg.obj;
				// Formats the raw MAC with colons for the listener but looks up the number by the
				// raw key, then arms the write queue.
				OnScanEvent(parseStringToMacString(message), macMap.get(msg.obj));
				startMsgQueue();
				break;
			case 99:
				startReadAndWrite();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * While isRun holds, sends two fixed frames every 200 ms through sendMsg.
	 */
	class SendDateThread extends Thread{
		@Override
		public void run() {
			super.run();

			while(isRun){
				Log.d("发送", "发送");
				sendMsg(parseHexStringToBytes("faefa323000000000000"));
				sendMsg(parseHexStringToBytes("faefa322000000000000"));


				try {
					Thread.sleep(200);
				} catch (Exception e) {
				}
			}

		}
	}


	private void OnUsbStateEvent(int error) {
		// Only the first registered listener is called; with none registered, get(0) throws
		// IndexOutOfBoundsException.
		UsbStateChangeWatcher listener = (UsbStateChangeWatcher)stateList.get(0);
		listener.UsbState(error,mCpDevice);

	}

	private void OnScanEvent(String mac,String number) {
		OnUsbScanWatcher listener = (OnUsbScanWatcher)scanList.get(0);
		listener.UsbOnScan(mac, number);

	}

	private void OnConnectStateEvent(String mac,int state) {
		UsbOnConnectChangeWatcher listener = (UsbOnConnectChangeWatcher)connectList.get(0);
		listener.UsbOnConnect(mac, state);
	}

	public void regOnConnectStatusWatcher(UsbOnConnectChangeWatcher listener){
		// Replaces the list, so the latest registered connect listener is the only one called.
		connectList = new ArrayList();
		connectList.add(listener);
	}

	public void regOnUsbStateWatcher(UsbStateChangeWatcher listener){
		// Appends, so a listener registered after the first is never called by the dispatch
		// methods.
		stateList.add(listener);
	}

	public void regOnLeScanWatcher(OnUsbScanWatcher listener){
		scanList.add(listener);
	}

	/**
	 * Replaces the driver and returns whether the platform supports the feature; it does not
	 * enumerate or open the device.
	 */
	public boolean isBleBar(Context context){
		if(mSerial!=null){
			mSerial.end();
		}
		mSerial = new PL2303Driver((UsbManager) context
				.getSystemService(Context.USB_SERVICE), context,
				ACTION_USB_PERMISSION);
		if (!mSerial.PL2303USBFeatureSupported()){
			mSerial = null;
			return false;
		}else{
			return true;
		}
	}
	public boolean isBleBar2(Context context){
		if(mSerial!=null){
			mSerial.end();
		}
		mSerial = new PL2303Driver((UsbManager) context
				.getSystemService(Context.USB_SERVICE), context,
				ACTION_USB_PERMISSION);
		if (!mSerial.PL2303USBFeatureSupported()){
			mSerial = null;
			return false;
		}else{
			// Also requires an open connection, trying enumerate when none exists yet.
			if(mSerial.isConnected()||mSerial.enumerate()){
				return true;
			}else{
				return false;
			}
		}
	}

	private byte[] parseHexStringToBytes(final String hex) {
		// The regex filter runs first; the byte count is half of what remains, so an odd trailing
		// character is dropped.
		String tmp = hex.replaceAll("[^[0-9][a-f]]", "");
		byte[] bytes = new byte[tmp.length() / 2]; // 每两个字符描述一个字节

		for (int i = 0; i < bytes.length; i++) {
			String sub = tmp.substring(i * 2, i * 2 + 2);
			bytes[i] = (byte)Long.parseLong(sub, 16);
		}
		return bytes;
	}
	private String bytesToHexString(byte[] src){
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			// Masks to 0–255 and pads single digits, so byte 0x0A becomes "0a", not "a".
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}

	/**
	 * Needs at least 12 characters; "aabbccddeeff" becomes "aa:bb:cc:dd:ee:ff".
	 */
	private String parseStringToMacString(String s){

		String mac1 = s.substring(0,2)+":";
		String mac2 = s.substring(2,4)+":";
		String mac3 = s.substring(4,6)+":";
		String mac4 = s.substring(6,8)+":";
		String mac5 = s.substring(8,10)+":";
		String mac6 = s.substring(10,12);
		String mac = mac1+mac2+mac3+mac4+mac5+mac6;
		return mac;
	}

	/**
	 * Needs at least six colon-separated parts, otherwise indexing throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String parseMacStringToString(String s){
		String[] result = s.split(":");
		String ss = result[0]+result[1]+result[2]+result[3]+result[4]+result[5];
		return ss;
	}

	private void openUsbSerial() {
		if(mSerial==null){
			Log.d("mSerial", "mSerial=null");
			OnUsbStateEvent(1);
		}else{
			if (mSerial.isConnected()) {

				// Initializes at 115200 baud and reports 0 only if init succeeds and the port is
				// still connected; every other path reports 1.
				mBaudrate = PL2303Driver.BaudRate.B115200;
				if(mSerial.InitByBaudRate(mBaudrate,700)==false){
					Log.d("eeeeeee", "mSerial.InitByBaudRate--error");
					OnUsbStateEvent(1);
				}else{

					Log.d("ok", "ok");
					if(mSerial.isConnected()==false){
						mSerial.enumerate();
						OnUsbStateEvent(1);
					}else{
						OnUsbStateEvent(0);
					}
				}

			} else {
				OnUsbStateEvent(1);
			}
		}
	}



	/**
	 * Without a driver, it calls setup and still reports 1, so only a later init call can reach
	 * openUsbSerial.
	 */
	public void init(Context context,CPDevice device){
		mContext = context;
		mCpDevice = device;
		if(mSerial!=null){
			if(mSerial.isConnected()==false){
				if (!mSerial.enumerate()) {
					OnUsbStateEvent(1);
				} else {
					openUsbSerial();
				}
			}else{
				openUsbSerial();
			}
		}else{
			setup(context);
			OnUsbStateEvent(1);
		}

	}

	protected void stopMsgQueue() {
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * The first queue write happens 2 seconds after a scan result; later writes are paced by
	 * msgRunnable.
	 */
	public void startMsgQueue() {
		Log.i("lanbefen_test", "startMsgQueue***");
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.i("lanbefen_test", "startMsgQueue1***");
				mHandler.sendEmptyMessage(0);
			}
		}, 2000);
	}

	private Handler mHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Stops when the queue is empty, so the 100 ms cycle ends until startMsgQueue is
			// called again.
			if (msgRunnable == null) {
				return;
			}
			if (msgQuene == null || msgQuene.size() <= 0) {
				return;
			}

			if (mSerial != null && mSerial.isConnected()) {
				int len = mSerial.write(msgQuene.get(0), msgQuene.get(0).length);
				if (len != 0){
					Log.e("SendMsgToBar", "" + len);
					msgQuene.remove(0);
				}
			}

			// Clears pending callbacks before rescheduling, so at most one queue tick is pending
			// at a time.
			mHandler.removeCallbacksAndMessages(null);
			mHandler.postDelayed(msgRunnable, 100);
		}

	};
	private Runnable msgRunnable = new Runnable() {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(0);
		}
	};

}
