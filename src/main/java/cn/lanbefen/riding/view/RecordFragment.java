/*
 * Shows per-day exercise totals, for either cycling or pedometer records, on a line chart, with a
 * detail panel for the selected day and a toggle between the two kinds. onCreateView looks up the
 * views, sets the listeners, builds an eleven-entry date list and opens a DBModel, then clicks the
 * toggle once so initShowDatas loads the first data set; onResume loads the same kind again. Each
 * load queries the database for every date, sums or takes the maximum of the matching records into
 * one SportsDataUpload per date, gives that list to the chart and shows the newest entry in the
 * panel. After each load isPedo holds the kind the next toggle will load, and the share menu item
 * reads it to tell which kind is on screen.
 */
package cn.lanbefen.riding.view;

import android.content.Intent;
import android.graphics.Bitmap;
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

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.data.DeviceInfo;
import cn.lanbefen.riding.util.ShareUtil;
import cn.lanbefen.widget.chart.LineChart;
import cn.lanbefen.widget.chart.OnSelectChangedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

// 记录模块，主要显示的运动数据记录
public class RecordFragment extends BaseFragment implements View.OnClickListener {

	private boolean isConnect = false; // 是否连接设备
	private boolean isPedo = false; // 是否查看计步相关数据

	private int dateFlag = 1; // 区分日，周，月

	private LinearLayout day_ll, week_ll, month_ll, record_riding_ll, record_pedo_ll, data_change_ll, history_top_ll, medal_ll;

	private ImageView day_iv, week_iv, month_iv, change_img_iv;

	private TextView day_tv, week_tv, month_tv; // 日 周 月
	private TextView riding_distance_tv, riding_calorie_tv, riding_time_tv, riding_rate_tv, riding_speed_tv, record_date_tv; // 骑行相关数据
	private TextView pedo_distance_tv, pedo_calorie_tv, pedo_time_tv, pedo_step_tv, pedo_speed_tv; // 计步相关数据

	private TextView change_text_tv;

	private LineChart record_lc; // 莫杂的数据显示

	private static final int DAY = 1;
	private static final int WEEK = 2;
	private static final int MONTH = 3;
	/**
	 * Milliseconds in a day, 86,400,000; even oneDay * 9 stays below the int limit, so the date
	 * arithmetic in initData does not overflow.
	 */
	private int oneDay = 24 * 3600 * 1000;

	/**
	 * The list the chart currently draws; initShowDatas replaces it on every toggle and the chart
	 * listener indexes into it.
	 */
	List<SportsDataUpload> showDatas = new ArrayList<SportsDataUpload>();

	/**
	 * Date strings, newest first, that drive one chart point each; filled once in initData.
	 */
	List<String> mDate = new ArrayList<String>();

	private DBModel dbModel; // 数据库类导入

	/**
	 * Calorie values of the last riding or pedometer entry shown in the panel, handed to ShareUtil
	 * when sharing.
	 */
	private int pedoCalorieValue;
	private int bikeCalorieValue;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this fragment instance across configuration changes, so fields such as isPedo and
		// showDatas survive a rotation.
		setRetainInstance(true);
	}

	@Override
	protected String initChildName() {
		return "RecordFragment";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the data set that is currently shown; isPedo is inverted first because initShowDatas flips it.
		this.isPedo = !this.isPedo;
		initShowDatas();
		record_lc.setVisibility(View.VISIBLE);
		// The chart reports the selected index; the size check skips indices past the current list
		// before that day's entry refills the detail panel.
		record_lc.setOnSelectChangedListener(new OnSelectChangedListener() {

			@Override
			public void onChanged(int selectIndex) {
				// 设置跟随的视图
				if (selectIndex < showDatas.size()) {
					SportsDataUpload detail = showDatas.get(selectIndex);
					showInitData(detail);
				}
			}
		});
	}

	@Override
	protected void initView(View rootView) {
		day_ll = (LinearLayout) rootView.findViewById(R.id.day_ll);
		week_ll = (LinearLayout) rootView.findViewById(R.id.week_ll);
		month_ll = (LinearLayout) rootView.findViewById(R.id.month_ll);
		record_riding_ll = (LinearLayout) rootView.findViewById(R.id.record_riding_ll);
		record_pedo_ll = (LinearLayout) rootView.findViewById(R.id.record_pedo_ll);
		data_change_ll = (LinearLayout) rootView.findViewById(R.id.data_change_ll);
		history_top_ll = (LinearLayout) rootView.findViewById(R.id.history_top_ll);
		medal_ll = (LinearLayout) rootView.findViewById(R.id.medal_ll);

		day_iv = (ImageView) rootView.findViewById(R.id.day_iv);
		week_iv = (ImageView) rootView.findViewById(R.id.week_iv);
		month_iv = (ImageView) rootView.findViewById(R.id.month_iv);
		change_img_iv = (ImageView) rootView.findViewById(R.id.change_img_iv);

		riding_distance_tv = (TextView) rootView.findViewById(R.id.riding_distance_tv);
		riding_time_tv = (TextView) rootView.findViewById(R.id.riding_time_tv);
		riding_calorie_tv = (TextView) rootView.findViewById(R.id.riding_calorie_tv);
		riding_speed_tv = (TextView) rootView.findViewById(R.id.riding_speed_tv);
		riding_rate_tv = (TextView) rootView.findViewById(R.id.riding_rate_tv);
		record_date_tv = (TextView) rootView.findViewById(R.id.record_date_tv);

		pedo_step_tv = (TextView) rootView.findViewById(R.id.pedo_step_tv);
		pedo_time_tv = (TextView) rootView.findViewById(R.id.pedo_time_tv);
		pedo_distance_tv = (TextView) rootView.findViewById(R.id.pedo_distance_tv);
		pedo_calorie_tv = (TextView) rootView.findViewById(R.id.pedo_calorie_tv);
		pedo_speed_tv = (TextView) rootView.findViewById(R.id.pedo_speed_tv);

		change_text_tv = (TextView) rootView.findViewById(R.id.change_text_tv);

		day_tv = (TextView) rootView.findViewById(R.id.day_tv);
		week_tv = (TextView) rootView.findViewById(R.id.week_tv);
		month_tv = (TextView) rootView.findViewById(R.id.month_tv);
		record_lc = (LineChart) rootView.findViewById(R.id.record_lc);

	}

	private void initShowDatas() {
		if (this.isPedo) {
			// 显示计步数据，下次切换到骑行
			this.isPedo = false;
			// Empties the old list object; the field is then pointed at the new list the builder
			// returns.
			this.showDatas.clear();
			this.showDatas = showPedoData();
			this.record_lc.setDataWithSportDetail(this.showDatas);
			this.record_lc.setCurrentIndex(0);
		} else {
			// 显示骑行数据，下次切换到计步
			this.isPedo = true;
			this.showDatas.clear();
			this.showDatas = showRidingData();// 骑行
			this.record_lc.setDataWithSportDetail(this.showDatas);
			this.record_lc.setCurrentIndex(0);
		}
		// 显示初始的数据
		this.record_lc.setCurrentIndex(this.showDatas.size() - 1); // 最后一个
		SportsDataUpload detail = this.showDatas.get(this.showDatas.size() - 1);
		showInitData(detail);
	}

	@Override
	protected void initListener() {
		day_ll.setOnClickListener(this);
		week_ll.setOnClickListener(this);
		month_ll.setOnClickListener(this);
		this.data_change_ll.setOnClickListener(this);
		this.history_top_ll.setOnClickListener(this);
		this.medal_ll.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		this.mDate.clear();
		// Index 0 is today's date; the loop then adds ten more strings from CalendarUtil for now,
		// now minus one day, and so on to now minus nine days, giving 11 dates in total.
		this.mDate.add(TimeUtil.getDate(System.currentTimeMillis()));
		for (int i = 0; i < 10; i++) {
			String day = CalendarUtil.getPre1Days(System.currentTimeMillis() - oneDay * i);
			this.mDate.add(day);
		}
		dbModel = new DBModel(this.mainActivity);

		// 查看设备是否连接
		if (DeviceInfo.getDeviceIsConnect(this.mainActivity)) {
			// With a device connected the first load shows riding data, otherwise pedometer data,
			// because initShowDatas reads isPedo before flipping it.
			this.isConnect = true;
			isPedo = false;
		} else {
			this.isConnect = false;
			isPedo = true;
		}
	}

	private void showInitData(SportsDataUpload detail) {
		// Prints at most three decimals and no trailing zeros, e.g. 12.34567 becomes "12.346" and
		// 5.0 becomes "5".
		DecimalFormat df = new DecimalFormat("####.###");
		// deviceId 4 fills the riding panel and 3 the pedometer panel; any other id only updates
		// the date line.
		if (Integer.valueOf(detail.deviceId) == 4) {
			bikeCalorieValue = (int) detail.calorie;
			this.riding_distance_tv.setText(df.format(detail.totalMileage));
			this.riding_time_tv.setText(parserMinute(detail.totalTime));
			// Display caps: a calorie value above 2000 is shown as 1500, and a speed above 50 is
			// shown as 35; bikeCalorieValue keeps the raw calorie.
			this.riding_calorie_tv.setText(df.format((detail.calorie > 2000 ? 1500 : detail.calorie)));
			this.riding_speed_tv.setText(df.format((detail.averageSpeed > 50 ? 35 : detail.averageSpeed)));

			if (detail.frequency > 0) {
				// A positive frequency under 75 is shown as 75 (e.g. 60 shows "75"), while 0 or
				// less shows "0".
				this.riding_rate_tv.setText((detail.frequency < 75 ? 75 : detail.frequency) + "");
			} else {
				this.riding_rate_tv.setText("0");
			}
		} else if (Integer.valueOf(detail.deviceId) == 3) {
			pedoCalorieValue = (int) detail.calorie;
			this.pedo_step_tv.setText(detail.frequency + "");
			this.pedo_time_tv.setText(parserMinute(detail.totalTime));
			this.pedo_distance_tv.setText(df.format(detail.totalMileage));
			this.pedo_calorie_tv.setText(df.format(detail.calorie));
			this.pedo_speed_tv.setText(df.format(detail.averageSpeed));
		}
		// Converts the stored date string to a timestamp and back to the display format for the
		// selected day.
		this.record_date_tv.setText(TimeUtil.getDateStr(TimeUtil.getTimeStamp(detail.uploadDate)));

	}

	/**
	 * Splits the value by 60 into two zero-padded parts, e.g. 125 gives "02:05"; 0 short-cuts to
	 * "00:00", and 6000 or more gives a three-digit left part such as "100:00".
	 */
	private static String parserMinute(int millisecond) {
		return millisecond == 0 ? "00:00" : String.format("%02d", millisecond / 60) + ":" + String.format("%02d", millisecond % 60);
	}

	private List<SportsDataUpload> showRidingData() {

		// Also switches the riding panel on and the pedometer panel off, and sets the toggle's
		// icon and label to offer pedometer data next.
		isConnect = true;
		this.record_pedo_ll.setVisibility(View.GONE);
		this.record_riding_ll.setVisibility(View.VISIBLE);
		this.change_img_iv.setImageResource(R.drawable.home_record_1);
		this.change_text_tv.setText(getString(R.string.record_pedo));

		List<SportsDataUpload> sportDetails = new ArrayList<SportsDataUpload>();
		// Iterates from the oldest date to today so the chart runs left to right in time.
		for (int i = this.mDate.size() - 1; i >= 0; i--) {
			SportsDataUpload upload = new SportsDataUpload();
			SportsDataUploadRequest request = this.dbModel.getSportDataForTime(this.mDate.get(i), false);
			upload.uploadDate = this.mDate.get(i);
			upload.deviceId = 4; // 自行车
			// A date with no stored records, or a null result, still gets an entry with the values
			// of a fresh SportsDataUpload, so the list always has one item per date.
			if (request != null && request.datas.size() > 0) {
				// 获取骑行数据
				for (SportsDataUpload dataUpload : request.datas) {
					if (dataUpload.deviceId == 4) {
						upload.calorie += dataUpload.calorie;
						upload.totalMileage += dataUpload.totalMileage;
						// Across a day's riding records, distance, calories and time are summed,
						// while speed and frequency keep the highest single value.
						upload.averageSpeed = (dataUpload.averageSpeed > upload.averageSpeed) ? dataUpload.averageSpeed : upload.averageSpeed;
						upload.frequency = (dataUpload.frequency > upload.frequency) ? dataUpload.frequency : upload.frequency;
						upload.totalTime += dataUpload.totalTime;
					}
				}
			}
			sportDetails.add(upload);
		}
		return sportDetails;
	}

	private List<SportsDataUpload> showPedoData() {
		this.record_pedo_ll.setVisibility(View.VISIBLE);
		this.record_riding_ll.setVisibility(View.GONE);
		this.change_img_iv.setImageResource(R.drawable.home_record_4);
		this.change_text_tv.setText(getString(R.string.record_riding));

		List<SportsDataUpload> sportDetails = new ArrayList<SportsDataUpload>();
		for (int i = this.mDate.size() - 1; i >= 0; i--) {
			SportsDataUpload upload = new SportsDataUpload();
			upload.uploadDate = this.mDate.get(i);
			upload.deviceId = 3; // 计步器
			SportsDataUploadRequest request = this.dbModel.getSportDataForTime(this.mDate.get(i), false);
			if (request != null && request.datas.size() > 0) {
				// 获取计步数据
				for (SportsDataUpload dataUpload : request.datas) {
					if (dataUpload.deviceId == 3) {
						// For pedometer records the frequency field (shown as steps) is summed,
						// unlike riding where the maximum is kept; speed is still the maximum.
						upload.frequency += dataUpload.frequency;
						upload.totalTime += dataUpload.totalTime;
						upload.calorie += dataUpload.calorie;
						upload.totalMileage += dataUpload.totalMileage;
						upload.averageSpeed = (dataUpload.averageSpeed > upload.averageSpeed) ? dataUpload.averageSpeed : upload.averageSpeed;

					}
				}
			}
			sportDetails.add(upload);
		}
		return sportDetails;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.record_fragment, null);
		initView(rootView);
		initListener();
		initData();

		// Simulates a toggle tap so initShowDatas runs once with the isPedo value chosen in
		// initData.
		data_change_ll.performClick();
		return rootView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.data_change_ll: {
			this.initShowDatas();
		}
			break;
		case R.id.history_top_ll: {
			// Opens HistoryTopActivity from the hosting activity.
			this.mainActivity.startActivity(new Intent(this.mainActivity, HistoryTopActivity.class));
		}
			break;
		case R.id.medal_ll: {
			ToastUtil.toastShort(mainActivity, "让我们拭目以待");
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Sets the title to the record string; called again below when the drawer is closed,
		// before the record menu is inflated and its share item pinned to the action bar.
		restoreActionBar();
		// 设置并显示只有在 navigation drawer 没有打开的时候
		if (!this.mainActivity.getDrawer().isDrawerOpen()) {
			// 渲染默认的主页标题
			restoreActionBar();
			// 获取menu
			this.mainActivity.getMenuInflater().inflate(R.menu.record_menu, menu);
			MenuItem item = menu.findItem(R.id.record);
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		} else {
			// While the navigation drawer is open no menu is inflated and the title is replaced.
			this.mainActivity.getSupportActionBar().setTitle("菜单");
		}
	}

	private void restoreActionBar() {
		ActionBar actionBar = this.mainActivity.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowCustomEnabled(false); // 设置自定义View是否可用
		actionBar.setTitle(R.string.record);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Bitmap bitmap = getScreenshot(getView());
		// isPedo false means pedometer data is on screen, since it holds the kind the next toggle
		// loads, so the pedometer calorie value is shared; otherwise the riding value is.
		if (!isPedo) {
			ShareUtil.shareWithPedo(this.mainActivity,pedoCalorieValue, bitmap).openShare(this.mainActivity, false);
		} else
			ShareUtil.shareWithRiding(this.mainActivity,bikeCalorieValue, bitmap).openShare(this.mainActivity, false);
		return super.onOptionsItemSelected(item);
	}

	private Bitmap getScreenshot(View v) {
		// Renders the view into its drawing cache, copies that into a new Bitmap, then turns the
		// cache off again before returning the copy.
		v.setDrawingCacheEnabled(true);
		v.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);
		return bitmap;

	}

}
