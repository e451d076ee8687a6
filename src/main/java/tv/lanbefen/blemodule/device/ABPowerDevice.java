/*
 * Drives one BLE exercise device by writing command frames built by ABPowerModule and turning each
 * notification it parses into per-field callbacks plus updates to a shared DeviceDataBean.
 * startSport must run before anything else, because it fetches the DeviceDataBean that sportData,
 * the setters and the timer all write into. When iSelect is 1, the time, step and calorie targets
 * are tracked on the phone. The setters store a target in newDeviceDataBean, setOnOff(true) starts
 * a one-second main-thread loop built from mHandler and mRunnable, and speed frames resume that
 * loop after an idle pause. With any other iSelect, targets are written to the device. Firmware
 * updates run through otaManager, and getUpdateInfo polls their progress.
 */
package tv.lanbefen.blemodule.device;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quintic.libota.BluetoothLeInterface;
import com.quintic.libota.bleGlobalVariables;
import com.quintic.libota.otaManager;

import java.text.DecimalFormat;
import java.util.UUID;

import tv.lanbefen.blemodule.ablilty.ICalorieable;
import tv.lanbefen.blemodule.ablilty.IChallengeTimeable;
import tv.lanbefen.blemodule.ablilty.IDateable;
import tv.lanbefen.blemodule.ablilty.IIsNeedPauseable;
import tv.lanbefen.blemodule.ablilty.IModelable;
import tv.lanbefen.blemodule.ablilty.IOnOffable;
import tv.lanbefen.blemodule.ablilty.ISecurityable;
import tv.lanbefen.blemodule.ablilty.ISelecteable;
import tv.lanbefen.blemodule.ablilty.ISetNameable;
import tv.lanbefen.blemodule.ablilty.IStepable;
import tv.lanbefen.blemodule.ablilty.ITimeable;
import tv.lanbefen.blemodule.ablilty.IUpdateable;
import tv.lanbefen.blemodule.bean.BLEDataBean;
import tv.lanbefen.blemodule.bean.DataParsingBean;
import tv.lanbefen.blemodule.bean.DeviceDataBean;
import tv.lanbefen.blemodule.callback.CPCallBack;
import tv.lanbefen.blemodule.devicemodule.ABPowerModule;
import tv.lanbefen.blemodule.type.CPABPowerType;
import tv.lanbefen.blemodule.util.BLEValueUtil;
import tv.lanbefen.blemodule.util.SportDataUtil;

public class ABPowerDevice extends BaseDevice implements IModelable, ISecurityable, IDateable, IChallengeTimeable, ITimeable, IStepable, IUpdateable, ISetNameable, IOnOffable, ISelecteable, IIsNeedPauseable, ICalorieable {
	private final String TAG = "ABPowerDevice";
	/**
	 * Public and static, so other code can read the service UUID without an instance; it is not
	 * final.
	 */
	public static  String ABPOWER_SERVICE = "0000fee7-0000-1000-8000-00805f9b34fb";
	private final String flag = "faf4";
	/**
	 * Characteristic whose notifications carry device frames; isData compares incoming UUIDs
	 * against it.
	 */
	private String ABPOWER_READ = "0000fec8-0000-1000-8000-00805f9b34fb";
	/**
	 * Characteristic that every pushDataToBLE write from this class targets.
	 */
	private String ABPOWER_WRITE = "0000fec7-0000-1000-8000-00805f9b34fb";
	/**
	 * Per-address record, fetched in startSport and null until then; every handler here mutates it
	 * and hands the same instance to onDataChanged.
	 */
	private DeviceDataBean deviceDataBean;
	/**
	 * The anonymous subclass only delegates; setUpdate binds it to the current GATT before each
	 * OTA start.
	 */
	private BluetoothLeInterface leInterface;
	private otaManager updateManager;
	private ABPowerModule abPowerModule;
	/**
	 * Makes the first type-20 frame start the base message queue exactly once; recycler clears it
	 * so a later frame can start it again.
	 */
	private boolean isStarted;
	/**
	 * When true, the tick loop auto-pauses after more than 20 seconds without a positive speed
	 * frame.
	 */
	private boolean isNeedPause = true;


	/**
	 * Pattern "###" prints remaining calories with no decimals, e.g. 12.6 becomes "13".
	 */
	private DecimalFormat df = new DecimalFormat("###");
	/**
	 * Last step total the device reported in a type-23 frame; used to derive the increments added
	 * to mS, and reset to 0 whenever the session stops.
	 */
	private int cStep = 0;
	/**
	 * 1 (the default) selects phone-side target tracking and timing; any other value sends targets
	 * to the device instead.
	 */
	private int iSelect = 1;
	
	/**
	 * Only builds helpers; deviceDataBean stays null until startSport runs.
	 */
	public ABPowerDevice(Context context, CPCallBack cpCallBack) {
		super(context, cpCallBack);
		
		leInterface = new BluetoothLeInterface(){
			@Override
			public boolean bleInterfaceInit(BluetoothGatt bluetoothGatt) {
				return super.bleInterfaceInit(bluetoothGatt);
			}
		};
		updateManager = new otaManager();

		abPowerModule = new ABPowerModule();
		isStarted = false;
	}

	@Override
	public void startSport() {
		super.startSport(ABPOWER_SERVICE, ABPOWER_READ);
		// The record is looked up by MAC address, so each connected device keeps its own record.
		deviceDataBean = BLEDataBean.getInstance().getBeanFromMac(getAddress());
		deviceDataBean.id = 7;
		deviceDataBean.type = 3;
	}

	@Override
	public boolean isData(UUID uuid) {
		return super.isData(ABPOWER_READ,uuid);
	}

	@Override
	public boolean pushDataToBLE(String sendData) {
		return super.pushDataToBLE(ABPOWER_SERVICE, ABPOWER_WRITE, sendData);
	}

	@Override
	public void sportData(String dataStr) {
		DataParsingBean dataParsingBean = abPowerModule.parsingData(dataStr);
		if(dataParsingBean == null){
			return ;
		}
		switch (dataParsingBean.type) {
		// Types 7, 3 and 1 are handled the same way: four per-field callbacks, then a copy into
		// the shared record and one onDataChanged.
		case 7:
			callback.onABPowerDataChanged(CPABPowerType.MODEL, dataParsingBean.model);
			callback.onABPowerDataChanged(CPABPowerType.TIME, dataParsingBean.time);
			callback.onABPowerDataChanged(CPABPowerType.STEP, dataParsingBean.step);
			callback.onABPowerDataChanged(CPABPowerType.CALORIE, dataParsingBean.calorie);
			deviceDataBean.model = dataParsingBean.model;
			deviceDataBean.time = dataParsingBean.time;
			deviceDataBean.step = dataParsingBean.step;
			deviceDataBean.calorie = dataParsingBean.calorie;
			callback.onDataChanged(deviceDataBean);
			break;
		case 20:
			// Only the first type-20 frame after start or recycler starts the queue; repeats do
			// nothing.
			if (isStarted == false) {
				super.startMsgQueue();
				isStarted = true;
			}
			break;
		case 3:
			callback.onABPowerDataChanged(CPABPowerType.MODEL, dataParsingBean.model);
			callback.onABPowerDataChanged(CPABPowerType.TIME, dataParsingBean.time);
			callback.onABPowerDataChanged(CPABPowerType.STEP, dataParsingBean.step);
			callback.onABPowerDataChanged(CPABPowerType.CALORIE, dataParsingBean.calorie);
			deviceDataBean.model = dataParsingBean.model;
			deviceDataBean.time = dataParsingBean.time;
			deviceDataBean.step = dataParsingBean.step;
			deviceDataBean.calorie = dataParsingBean.calorie;
			callback.onDataChanged(deviceDataBean);
			break;
		case 1:
		    Log.d("cxm--01daoji",dataParsingBean.model+"--"+dataParsingBean.time);
			callback.onABPowerDataChanged(CPABPowerType.MODEL, dataParsingBean.model);
			callback.onABPowerDataChanged(CPABPowerType.TIME, dataParsingBean.time);
			callback.onABPowerDataChanged(CPABPowerType.STEP, dataParsingBean.step);
			callback.onABPowerDataChanged(CPABPowerType.CALORIE, dataParsingBean.calorie);
			deviceDataBean.model = dataParsingBean.model;
			deviceDataBean.time = dataParsingBean.time;
			deviceDataBean.step = dataParsingBean.step;
			deviceDataBean.calorie = dataParsingBean.calorie;
			callback.onDataChanged(deviceDataBean);
			break;
		case 22:
			// Speed arrives as a hex string and is converted to decimal, e.g. "1a" becomes "26".
			callback.onABPowerDataChanged(CPABPowerType.MODEL, dataParsingBean.model);
			callback.onABPowerDataChanged(CPABPowerType.SPEED, Integer.parseInt(dataParsingBean.speed, 16)+"");
			deviceDataBean.model = dataParsingBean.model;
			deviceDataBean.speed = Integer.parseInt(dataParsingBean.speed, 16)+"";
			// averageSpeed only ever rises to the largest speed seen, while maxSpeed is compared
			// as a float.
			if (Integer.parseInt(dataParsingBean.speed, 16) > Integer.valueOf(deviceDataBean.averageSpeed)) {
				deviceDataBean.averageSpeed = Integer.parseInt(dataParsingBean.speed, 16)+"";
			}
			if (Integer.parseInt(dataParsingBean.speed, 16) > Float.valueOf(deviceDataBean.newDeviceDataBean.maxSpeed)) {
				deviceDataBean.newDeviceDataBean.maxSpeed = Integer.parseInt(dataParsingBean.speed, 16)+"";
			}
			deviceDataBean.newDeviceDataBean.speed = Integer.parseInt(dataParsingBean.speed, 16)+"";
			// Any positive speed resets the idle counter; if a started session had auto-paused, it
			// unpauses and the one-second loop is restarted here.
			if (Integer.parseInt(dataParsingBean.speed, 16) > 0) {
				deviceDataBean.newDeviceDataBean.pauseTime = 0;
				if (deviceDataBean.newDeviceDataBean.hasStart && deviceDataBean.newDeviceDataBean.isStart && deviceDataBean.newDeviceDataBean.isPause) {
					deviceDataBean.newDeviceDataBean.isPause = false;
					mHandler.postDelayed(mRunnable, 1000);
				}
			}
			callback.onDataChanged(deviceDataBean);
			break;
		case 23:
			callback.onABPowerDataChanged(CPABPowerType.TIME, dataParsingBean.time);
			callback.onABPowerDataChanged(CPABPowerType.DISTANCE, dataParsingBean.distance);
			callback.onABPowerDataChanged(CPABPowerType.STEP, dataParsingBean.step);
			callback.onABPowerDataChanged(CPABPowerType.CALORIE, dataParsingBean.calorie);
			callback.onABPowerDataChanged(CPABPowerType.PULSE, dataParsingBean.pulse);
			// small step changes from the device are added to the local step count
			if (cStep != Integer.valueOf(dataParsingBean.step) && Math.abs(cStep - Integer.valueOf(dataParsingBean.step)) < 5) {
				deviceDataBean.newDeviceDataBean.mS = deviceDataBean.newDeviceDataBean.mS + Math.abs(cStep - Integer.valueOf(dataParsingBean.step));
			}
			// Updated even after a large jump, so counting resumes from the new device total.
			cStep = Integer.valueOf(dataParsingBean.step);
			deviceDataBean.distance = dataParsingBean.distance;
			deviceDataBean.time = dataParsingBean.time;
			deviceDataBean.step = dataParsingBean.step;
			deviceDataBean.calorie = dataParsingBean.calorie;
			deviceDataBean.pulse = dataParsingBean.pulse;	
			callback.onDataChanged(deviceDataBean);
			break;
		case 24:
			callback.onABPowerDataChanged(CPABPowerType.DATE, dataParsingBean.date);
			deviceDataBean.date = dataParsingBean.date;
			callback.onDataChanged(deviceDataBean);
			break;
		case 25:
			callback.onABPowerDataChanged(CPABPowerType.OFFLINEDATA, dataParsingBean.offlinedata);
			deviceDataBean.offlinedata = dataParsingBean.offlinedata;
			callback.onDataChanged(deviceDataBean);
			break;
		case 26:
			callback.onABPowerDataChanged(CPABPowerType.VERSION, dataParsingBean.version);
			deviceDataBean.version = dataParsingBean.version;
			callback.onDataChanged(deviceDataBean);
			break;
		case 30:
			// A type-30 frame is answered with a security frame built from this device's address.
			setSecurity();
			break;
		case 999:
			// A type-999 frame resets to model "00", which also clears the local session through
			// setModel.
			setModel("00");
			break;
		default:
			break;
		}
	}

	@Override
	public void recycler() {
		// Stops the queue and cancels pending ticks. Nulling mRunnable makes handleMessage skip
		// any later message, so the local loop no longer reschedules on this instance.
		super.stopMsgQueue();
		isStarted = false;
		mHandler.removeCallbacksAndMessages(null);
		mRunnable = null;

	}

	/**
	 * Builds a request frame from the given command code and the a3 code and returns the write
	 * result.
	 */
	private boolean requestDeviceInfo(Command order) {
		return pushDataToBLE(abPowerModule.requestDeviceInfo(order._16value, Command._A3._16value));
	}

	@Override
	public void setDate() {
		pushDataToBLE(abPowerModule.setDate());
	}

	@Override
	public boolean getDate() {
		return requestDeviceInfo(Command._24);
	}

	@Override
	public void getSecurity(String safeData) {
		// The computed value is compared but the result is discarded, so the call has no effect on
		// the device.
		abPowerModule.getSecurity(safeData, address).equals(safeData);
	}

	@Override
	public void setSecurity() {
		this.pushDataToBLE(abPowerModule.setSecurity(address));
	}

	@Override
	public boolean getCalorie() {
		// Sends the same 22 request as getTime; getStep also delegates to getTime, so all three
		// issue one identical request.
		return requestDeviceInfo(Command._22);
	}

	@Override
	public void setCalorie(float calorie) {
		// Only acts in local mode; there is no device path here. It cancels ticks, clears session
		// data and stores the calorie target under model "03". Counting starts only with
		// setOnOff(true).
		if (iSelect == 1) {
			mHandler.removeCallbacksAndMessages(null);
			
			deviceDataBean.newDeviceDataBean.clearData();
			deviceDataBean.newDeviceDataBean.model = "03";
			deviceDataBean.newDeviceDataBean.cIndex = calorie;
			
			callback.onDataChanged(deviceDataBean);
		} 
	}

	@Override
	public boolean getTime() {
		return requestDeviceInfo(Command._22);
	}

	@Override
	public void setTime(int second) {
		// In local mode the target is stored in seconds under model "01" and the running loop is
		// cancelled; otherwise the device receives it.
		if (iSelect == 1) {
			mHandler.removeCallbacksAndMessages(null);
			
			deviceDataBean.newDeviceDataBean.clearData();
			deviceDataBean.newDeviceDataBean.model = "01";
			deviceDataBean.newDeviceDataBean.tIndex = second;
			
			callback.onDataChanged(deviceDataBean);
		} else {
			pushDataToBLE(abPowerModule.setTime(second));
		}
	}

	@Override
	public void setChallengeTime(int second) {
		pushDataToBLE(abPowerModule.setChallengeTime(second));
	}

	@Override
	public void setStep(int step) {
		// Same as setTime but with model "07" and a step target in sIndex.
		if (iSelect == 1) {
			mHandler.removeCallbacksAndMessages(null);
			
			deviceDataBean.newDeviceDataBean.clearData();
			deviceDataBean.newDeviceDataBean.model = "07";
			deviceDataBean.newDeviceDataBean.sIndex = step;
			
			callback.onDataChanged(deviceDataBean);
		} else {
			pushDataToBLE(abPowerModule.setStep(step));
		}
	}

	@Override
	public boolean getStep() {
		return getTime();
	}

	@Override
	public boolean getUpdate() {
		return requestDeviceInfo(Command._26);
	}

	@Override
	public void setUpdate(String name) {
		// The GATT must be bound before otaStart. isUpdate is set only on success, which lets
		// getUpdateInfo start polling.
		leInterface.bleInterfaceInit(bluetoothGatt);
		bleGlobalVariables.otaResult otaResult = updateManager.otaStart(name, leInterface);
		if (otaResult == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
			isUpdate = true;
		}
	}

	@Override
	public boolean setModel(String value) {
		// "00" ends the local session: ticks are cancelled, the step baseline is reset and the
		// data is cleared and published. The model frame is still sent for every value.
		if (value.equals("00")) {
			mHandler.removeCallbacksAndMessages(null);
			
			deviceDataBean.newDeviceDataBean.isStart = false;
			cStep = 0;
			deviceDataBean.newDeviceDataBean.clearData();
			callback.onDataChanged(deviceDataBean);
		} 
		
		pushDataToBLE(abPowerModule.setModel(value));
		return true;
	}

	@Override
	public otaManager getUpdateManager() {
		return updateManager;
	}

	@Override
	public String getUpdateInfo() {
		// Returns "percent;hour;minute" from the first three of eight ints, e.g. "45;0;2". Once it
		// reports 100, isUpdate clears and later calls return null. A failed query stops the OTA
		// and returns null.
		if (!isUpdate) {
			return null;
		}
		int[] info = new int[8];
		bleGlobalVariables.otaResult result = updateManager.otaGetProcess(info);
		if (result == bleGlobalVariables.otaResult.OTA_RESULT_SUCCESS) {
			int per = info[0];
			int hour = info[1];
			int minute = info[2];
			if (per == 100) {
				isUpdate = false;
			}
			return per + ";" + hour + ";" + minute;

		} else {
			isUpdate = false;
			updateManager.otaStop();
			return null;
		}
	}

	@Override
	public boolean setName(String value) {
		pushDataToBLE(abPowerModule.setName(value));
		return true;
	}

	@Override
	public void setOnOff(boolean isOn) {
		if (isOn) {
			Log.d("cxm====iSelect", iSelect+"");
			// Cancels any pending loop, marks the session started, and sends one message whose
			// handler counts a second and schedules mRunnable.
			if (iSelect == 1) {
				mHandler.removeCallbacksAndMessages(null);
				
				deviceDataBean.newDeviceDataBean.hasStart = true;
				deviceDataBean.newDeviceDataBean.isStart = true;
				
				mHandler.sendEmptyMessage(0);
			} 
		} else {
			if (iSelect == 1) {
				// A started session is first published with isStart false and its data intact, so
				// listeners see the final values before they are cleared.
				if (deviceDataBean.newDeviceDataBean.hasStart) {
					deviceDataBean.newDeviceDataBean.isStart = false;
					callback.onDataChanged(deviceDataBean);
					
				}
				mHandler.removeCallbacksAndMessages(null);
				
				deviceDataBean.newDeviceDataBean.hasStart = false;
				deviceDataBean.newDeviceDataBean.isStart = false;
				deviceDataBean.newDeviceDataBean.clearData();
				
				cStep = 0;
			}
		}
		// Publishes in every case, including both on and off with a non-local iSelect.
		callback.onDataChanged(deviceDataBean);
	}

	@Override
	public boolean getOnOff() {
		return false;
	}

	@Override
	public void setSelect(int isSelect) {
		// Affects only the calls that follow; a session already running keeps ticking.
		iSelect = isSelect;
	}

	@Override
	public void setIsNeedPause(boolean isPause) {
		isNeedPause = isPause;
	}

	@Override
	public String getModel() {
		return null;
	}
	
	/**
     * 模式
     */
    public enum Model {
        /**
         * ordinary
         */
        _00("00"),
        /**
         * 倒计时
         */
        _01("01"),
        /**
         * 倒计步运动
         */
        _07("07"),
        /**
         * 倒计卡路里
         */
        _03("03"),
        /**
         * 数据同步
         */
        _13("13"),
        /**
         * challenge
         */
        _10("10"),
        /**
         * RACE
         */
        _11("11"),
        /**
         * 运动数据实时上传
         */
        _17("17");

        public String _16value;
        public int _10value;

        Model(String _16value) {
            this._16value = _16value;
            // Each constant keeps its code both as the given string and as the int from
            // parse16to10, so lookup works from either form.
            this._10value = BLEValueUtil.parse16to10(_16value);
        }

        /**
         * Linear scan over all constants; returns null when no code matches.
         */
        public static Model getModel(int _10value) {
            for (Model model : Model.values()) {
                if (_10value == model._10value) {
                    return model;
                }
            }
            return null;
        }

        /**
         * A null argument throws, because equals is called on it.
         */
        public static Model getModel(String _16value) {
            for (Model model : Model.values()) {
                if (_16value.equals(model._16value)) {
                    return model;
                }
            }
            return null;
        }
    }
    
    /**
     * 命令类型
     */
    private enum Command {
        /**
         * 设置设备id 所有发送的
         */
        _20("20"),
        /**
         * 运动数据
         */
        _21("21"),
        /**
         * 目标卡路里
         */
        _22("22"),

        /**
         * 目标运动时间
         */
        _23("23"),
        /**
         * 日期
         */
        _24("24"),
        /**
         * offlineData
         */
        _25("25"),
        /**
         * dfu upgrade
         */
        _26("26"),
        /**
         * configuration
         */
        _30("30"),

        /**
         * 连接设备询问是否注册 只收
         */
        _A2("a2"),

        /**
         * request information
         */
        _A3("a3"),
        /**
         * response a2 是否存在此账号
         */
        _A4("a4"),
        /**
         * clear cache
         */
        _B0("b0");
        /**
         * 16进制值
         */
        private String _16value;
        /**
         * 10进制值
         */
        private int _10value;

        Command(String _16value) {
            this._16value = _16value;
            this._10value = BLEValueUtil.parse16to10(this._16value);
        }

        /**
         * Linear scan; returns null for an unknown code.
         */
        public static Command getCommand(int _10value) {
            for (Command command : Command.values()) {
                if (_10value == command._10value) {
                    return command;
                }
            }
            return null;
        }

        public static Command getCommand(String _16value) {
            for (Command command : Command.values()) {
                if (command._16value.equals(_16value)) {
                    return command;
                }
            }
            return null;
        }
    }

    /**
     * Runs on the main looper. Each message adds one second to mT and, while the session is
     * running and not paused, schedules mRunnable one second later, forming the one-second loop.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // A null mRunnable, set by recycler, stops both counting and rescheduling.
            if (mRunnable != null) {
            	deviceDataBean.newDeviceDataBean.mT = deviceDataBean.newDeviceDataBean.mT + 1;
                if (deviceDataBean.newDeviceDataBean.isStart && !deviceDataBean.newDeviceDataBean.isPause) {
                	mHandler.postDelayed(mRunnable, 1000L);
                }
            }
            return false;
        }
    });
    
	/**
	 * Each tick first queues the next message, which counts a second and reschedules. It then
	 * raises the idle counter and fills the display fields for the current model.
	 */
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(0);
			deviceDataBean.newDeviceDataBean.pauseTime = deviceDataBean.newDeviceDataBean.pauseTime + 1;
			// For example, on the 21st tick with no positive speed the session pauses, the next
			// message does not reschedule, and only a type-22 frame with speed above 0 restarts
			// the loop.
			if (deviceDataBean.newDeviceDataBean.pauseTime > 20 && !deviceDataBean.newDeviceDataBean.isPause && isNeedPause) {
				deviceDataBean.newDeviceDataBean.isPause = true;
			}
			// A null model means free mode: time and steps count up.
			if (deviceDataBean.newDeviceDataBean.model == null) {
				deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
				deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
				deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.mS;
				deviceDataBean.newDeviceDataBean.step = deviceDataBean.newDeviceDataBean.mS + "";

				// Calories are refreshed only while the last reported speed is positive.
				if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
					deviceDataBean.newDeviceDataBean.calorie = SportDataUtil.getABCalorieValue(deviceDataBean.newDeviceDataBean.mS);
					deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(deviceDataBean.newDeviceDataBean.calorie);
				}
				callback.onDataChanged(deviceDataBean);
			} else if (deviceDataBean.newDeviceDataBean.model.equals("01")) {
				deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
				// Time counts down, e.g. tIndex 60 and mT 45 shows 15 seconds left.
				deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.tIndex - deviceDataBean.newDeviceDataBean.mT);
				deviceDataBean.newDeviceDataBean.step = deviceDataBean.newDeviceDataBean.mS + "";
				deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.mS;

				if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
					deviceDataBean.newDeviceDataBean.calorie = SportDataUtil.getABCalorieValue(deviceDataBean.newDeviceDataBean.mS);
					deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(deviceDataBean.newDeviceDataBean.calorie);
				}
				// Setting isStart false stops rescheduling. hasStart is cleared only after the
				// callback, so listeners see hasStart true with isStart false at the end.
				if (deviceDataBean.newDeviceDataBean.tIndex - deviceDataBean.newDeviceDataBean.mT <= 0) {
					deviceDataBean.newDeviceDataBean.isStart = false;
					callback.onDataChanged(deviceDataBean);
					deviceDataBean.newDeviceDataBean.hasStart = false;
				} else {
					callback.onDataChanged(deviceDataBean);
				}
			} else if (deviceDataBean.newDeviceDataBean.model.equals("03")) {
				deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
                deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
				deviceDataBean.newDeviceDataBean.step = deviceDataBean.newDeviceDataBean.mS + "";
				deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.mS;
				
				if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
					deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(SportDataUtil.getABCalorieValue(deviceDataBean.newDeviceDataBean.mS));
					// Shows the remaining calories, cIndex minus burned, rounded by df.
					deviceDataBean.newDeviceDataBean.calorie = df.format(deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal);
				}
				// Checked on every tick, even at zero speed, using the last realCal; at or below
				// zero the display is pinned to "0" and the session ends.
				if (deviceDataBean.newDeviceDataBean.cIndex - deviceDataBean.newDeviceDataBean.realCal <= 0) {
					deviceDataBean.newDeviceDataBean.calorie = "0";
					deviceDataBean.newDeviceDataBean.isStart = false;
					callback.onDataChanged(deviceDataBean);
					deviceDataBean.newDeviceDataBean.hasStart = false;
				} else {
					callback.onDataChanged(deviceDataBean);
				}
			} else if (deviceDataBean.newDeviceDataBean.model.equals("07")) {
				deviceDataBean.newDeviceDataBean.realTime = deviceDataBean.newDeviceDataBean.mT;
				deviceDataBean.newDeviceDataBean.time = BLEValueUtil.getTimeStr(deviceDataBean.newDeviceDataBean.mT);
				// Shows the steps remaining rather than the steps taken.
				deviceDataBean.newDeviceDataBean.step = (deviceDataBean.newDeviceDataBean.sIndex - deviceDataBean.newDeviceDataBean.mS) + "";
				deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.mS;

				if (Float.valueOf(deviceDataBean.newDeviceDataBean.speed) > 0) {
					deviceDataBean.newDeviceDataBean.calorie = SportDataUtil.getABCalorieValue(deviceDataBean.newDeviceDataBean.mS);
					deviceDataBean.newDeviceDataBean.realCal = Float.valueOf(deviceDataBean.newDeviceDataBean.calorie);
				}
				
				// Past the target the display is clamped, e.g. sIndex 100 and mS 103 gives step
				// "0" and realStep 100, and the session ends.
				if (deviceDataBean.newDeviceDataBean.sIndex - deviceDataBean.newDeviceDataBean.realStep <= 0) {
					deviceDataBean.newDeviceDataBean.step = "0";
					deviceDataBean.newDeviceDataBean.realStep = deviceDataBean.newDeviceDataBean.sIndex;
					deviceDataBean.newDeviceDataBean.isStart = false;
					callback.onDataChanged(deviceDataBean);
					deviceDataBean.newDeviceDataBean.hasStart = false;
				} else {
					callback.onDataChanged(deviceDataBean);
				}
			}
		}
	};

}
