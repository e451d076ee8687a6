/*
 * Starts app-wide services when the process starts. It binds BLEService and stores the instance
 * once the connection arrives, opens the greenDAO session on the local database, and installs a
 * push handler that records incoming notifications. It then builds the external storage paths,
 * configures the image loader and reads the channel name from manifest metadata. The static
 * mInstance and daoSession are set in onCreate and read by the static accessors, so the accessors
 * return null before then. Binding is asynchronous, so the BLE service stays null until
 * onServiceConnected fires.
 */
package cn.lanbefen.riding.base;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.IBinder;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.lanbefen.riding.net.bean.DaoMaster;
import cn.lanbefen.riding.net.bean.DaoSession;
import cn.lanbefen.riding.net.bean.Message;
import cn.lanbefen.riding.utils.UserUtils;
import tv.lanbefen.blemodule.service.BLEService;

public class BaseApplication extends tv.lanbefen.blemodule.base.BaseApplication {

	private BLEService bleService;

	private static BaseApplication mInstance = null;
	private static DaoSession daoSession;
	public PushAgent mPushAgent;

	/**
	 * 按键是否正确
	 */
	public boolean m_bKeyRight = true;
	public static String basePath = "";
	public static String imgPath = "";
	public static String filePath = "";
	/**
	 * Replaced in onCreate by the UMENG_CHANNEL metadata value when the package lookup succeeds;
	 * otherwise this default stays.
	 */
	public static String channelName = "官网";

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		// Binding only starts here. bleService is filled in later by serviceConnection, after
		// onCreate has returned.
		bindServices();
		// Opens lanbefen.db for writing, creating it if needed, and keeps one session for the
		// whole process, handed out by getDaoInstant.
		daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "lanbefen.db").getWritableDb()).newSession();
		mPushAgent = PushAgent.getInstance(this);
		// A push that reaches the app is kept for the logged-in character; MessageActivity lists it.
		mPushAgent.setMessageHandler(new UmengMessageHandler() {
			@Override
			public void dealWithNotificationMessage(android.content.Context context, UMessage msg) {
				// Nothing is stored when no user is logged in. In both cases the superclass still
				// handles the notification. The row gets a null id, the user's character id, the
				// title and text, the current time formatted to the minute, and a trailing 0.
				if (UserUtils.getUser(context) != null) {
					daoSession.getMessageDao().insert(new Message(null, UserUtils.getUser(context).character.characterId,
							msg.title, msg.text, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), 0));
				}
				super.dealWithNotificationMessage(context, msg);
			}
		});
		// Rebuilt on every process start. For example, an external root of /sdcard gives
		// /sdcard/lanbefen/images and /sdcard/lanbefen/files.
		basePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "lanbefen";
		imgPath = basePath + File.separator + "images";
		filePath = basePath + File.separator + "files";
		// mkdirs creates basePath and the files directory together; the images directory is not
		// created here.
		new File(filePath).mkdirs();

		// 初始化imageLoader
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheFileCount(60)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// Threads run at priority 3, memory keeps one size per image, and disk cache file names
		// are MD5 hashes, capped at 60 files. The newest queued task runs first. The loader must
		// be initialised before any other ImageLoader call.
		ImageLoader.getInstance().init(config);

		// 获取友盟渠道
		try {
			ApplicationInfo ai = this.getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
			// Reads the channel from the manifest metadata of this package.
			channelName = ai.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void bindServices() {
		bindService(new Intent(this, BLEService.class),
				serviceConnection, BIND_AUTO_CREATE);
	}

	@SuppressLint("NewApi")
	private ServiceConnection serviceConnection = new ServiceConnection() {

		// Nothing is cleared here, so bleService keeps its last value after a disconnect.
		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The cast holds only for a binder returned by BLEService running in this process.
			BLEService.BLEBinder bleBinder = (BLEService.BLEBinder) service;
			bleService = bleBinder.getService();

		}
	};

	/**
	 * 
	 * @return bleService
	 */
	public BLEService getBleService() {
		return bleService;
	}

	
	public static BaseApplication getInstance() {
		return mInstance;
	}

	public static BaseApplication get() {
		return mInstance;
	}

	/**
	 * Static shortcut through mInstance, used by BaseFragment.getBleService.
	 */
	public static BLEService getbleservice() {
		return mInstance.getBleService();
	}

	public static DaoSession getDaoInstant() {
		return daoSession;
	}

}
