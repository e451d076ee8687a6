/*
 * Shows the best walking and riding records read from shared preferences, as text plus three
 * circular rings for riding and three vertical bars for walking, and can share a screenshot of the
 * screen. onCreate sets the layout, then initView finds and configures every view and fills each
 * date label with today's date. initData then parses the stored JSON and overwrites those values,
 * so it depends on the views initView has assigned. The share menu item saves the window to a PNG
 * file and passes the reloaded bitmap to ShareUtil.
 */
package cn.lanbefen.riding.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.util.ShareUtil;
import cn.lanbefen.widget.progressbar.CircleProgressBar;
import cn.lanbefen.widget.progressbar.VerticalProgressBar;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;

import cn.lanbefen.riding.net.bean.GetDataMaxResult;
import tv.lanbefen.utils.images.ImageUtils;
import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;
import tv.lanbefen.utils.time.TimeUtil;

public class HistoryTopActivity extends BaseActivity {
	@Override
	public String getActivitName() {
		return "HistoryTopActivity";
	}
	/**
	 * Parsed from the keys "pedo_top_data" and "riding_top_data"; when Gson yields null for one,
	 * its views keep the defaults set in initView.
	 */
	private GetDataMaxResult pedo, riding;
	private CircleProgressBar top_distance_cp, top_speed_cp, top_calorie_cp;
	VerticalProgressBar rc1, rc2, rc3;
	private TextView top_riding_distance_date_tv, top_riding_distance_tv,
			top_riding_calorie_date_tv, top_riding_calorie_tv,
			top_riding_speed_date_tv, top_riding_speed_tv,
			top_pedo_distance_date_tv, top_pedo_distance_tv,
			top_pedo_calorie_date_tv, top_pedo_calorie_tv,
			top_pedo_speed_date_tv, top_pedo_speed_tv;

	protected void initView() {
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(R.string.record_top);
		// Distance and speed rings are scaled to 100 and the calorie ring to 1000; the progress
		// values set later are plain int casts of the record fields.
		top_distance_cp = (CircleProgressBar) findViewById(R.id.top_distance_cp);
		top_distance_cp.setProgressBarColor(getResources()
				.getColor(R.color.home_blue), false);

		top_distance_cp.setProgressValue(0);
		top_distance_cp.setMaxValue(100);
		top_speed_cp = (CircleProgressBar) findViewById(R.id.top_speed_cp);
		top_speed_cp.setProgressBarColor(getResources().getColor(
				R.color.home_green), false);
		top_speed_cp.setProgressValue(0);
		top_speed_cp.setMaxValue(100);
		top_calorie_cp = (CircleProgressBar) findViewById(R.id.top_calorie_cp);
		top_calorie_cp.setProgressBarColor(getResources().getColor(
				R.color.home_red), false);
		top_calorie_cp.setProgressValue(0);
		top_calorie_cp.setMaxValue(1000);

		// The vertical bars show the walking record: rc1 distance, rc2 speed, rc3 calorie, as
		// filled in initData.
		rc1 = (VerticalProgressBar) findViewById(R.id.pedo_rc1);
		rc1.setProgressBarColor(getResources().getColor(R.color.home_blue));
		rc1.setMaxValue(100);
		rc2 = (VerticalProgressBar) findViewById(R.id.pedo_rc2);
		rc2.setProgressValue(0);
		rc2.setMaxValue(100);
		rc2.setProgressBarColor(getResources().getColor(R.color.home_green));
		rc3 = (VerticalProgressBar) findViewById(R.id.pedo_rc3);
		rc3.setProgressValue(0);
		rc3.setMaxValue(1000);
		rc3.setProgressBarColor(getResources().getColor(R.color.home_red));
		
		top_riding_distance_date_tv = (TextView) findViewById(R.id.top_riding_distance_date_tv);
		top_riding_distance_tv = (TextView) findViewById(R.id.top_riding_distance_tv);

		top_riding_calorie_date_tv = (TextView) findViewById(R.id.top_riding_calorie_date_tv);
		top_riding_calorie_tv = (TextView) findViewById(R.id.top_riding_calorie_tv);

		top_riding_speed_date_tv = (TextView) findViewById(R.id.top_riding_speed_date_tv);
		top_riding_speed_tv = (TextView) findViewById(R.id.top_riding_speed_tv);

		top_pedo_distance_date_tv = (TextView) findViewById(R.id.top_pedo_distance_date_tv);
		top_pedo_distance_tv = (TextView) findViewById(R.id.top_pedo_distance_tv);

		top_pedo_calorie_date_tv = (TextView) findViewById(R.id.top_pedo_calorie_date_tv);
		top_pedo_calorie_tv = (TextView) findViewById(R.id.top_pedo_calorie_tv);

		top_pedo_speed_date_tv = (TextView) findViewById(R.id.top_pedo_speed_date_tv);
		top_pedo_speed_tv = (TextView) findViewById(R.id.top_pedo_speed_tv);

		// Each date label starts at today's date and is replaced in initData only when the record
		// carries a usable time string.
		top_riding_distance_date_tv
				.setText(TimeUtil.getDate1(System.currentTimeMillis()));
		top_riding_calorie_date_tv
				.setText(TimeUtil.getDate1(System.currentTimeMillis()));
		top_riding_speed_date_tv
				.setText(TimeUtil.getDate1(System.currentTimeMillis()));
		top_pedo_distance_date_tv
				.setText(TimeUtil.getDate1(System.currentTimeMillis()));
		top_pedo_calorie_date_tv
				.setText(TimeUtil.getDate1(System.currentTimeMillis()));
		top_pedo_speed_date_tv
				.setText(TimeUtil.getDate1(System.currentTimeMillis()));
	}

	protected void initListener() {

	}

	protected void initData() {
		pedo = new Gson().fromJson(AppSharedPreferenceUtils.getString(this,
				"pedo_top_data"), GetDataMaxResult.class);
		riding = new Gson().fromJson(AppSharedPreferenceUtils.getString(this,
				"riding_top_data"), GetDataMaxResult.class);
		// At most one decimal and no trailing zero, e.g. 12.34 shows "12.3" and 5.0 shows "5".
		DecimalFormat df = new DecimalFormat("####.#");
		if (pedo != null) {
			// A time replaces today's date only if it is non-null and not the literal text "null".
			if(pedo.total_mileage_time!=null&&!pedo.total_mileage_time.equals("null"))
				top_pedo_distance_date_tv.setText(pedo.total_mileage_time + "");
			top_pedo_distance_tv
					.setText(df.format(pedo.total_mileage));
			if(pedo.calorie_time!=null&&!pedo.calorie_time.equals("null"))
				top_pedo_calorie_date_tv.setText(pedo.calorie_time + "");
			top_pedo_calorie_tv
					.setText(df.format(pedo.calorie));
			if(pedo.average_speed_time!=null&&!pedo.average_speed_time.equals("null"))
				top_pedo_speed_date_tv.setText(pedo.average_speed_time + "");
			top_pedo_speed_tv
					.setText(df.format(pedo.average_speed));
			// Casting truncates, e.g. a distance of 12.9 becomes progress 12.
			rc1.setProgressValue((int) pedo.total_mileage);
			rc2.setProgressValue((int) pedo.average_speed);
			rc3.setProgressValue((int) pedo.calorie);
		}
		if (riding != null) {
			if(riding.total_mileage_time!=null&&!riding.total_mileage_time.equals("null"))
				top_riding_distance_date_tv.setText(riding.total_mileage_time
						+ "");
			top_riding_distance_tv
					.setText(df.format(riding.total_mileage));
			if(riding.calorie_time!=null&&!riding.calorie_time.equals("null"))
				top_riding_calorie_date_tv.setText(riding.calorie_time + "");
			top_riding_calorie_tv
					.setText(df.format(riding.calorie));
			if(riding.average_speed_time!=null&&!riding.average_speed_time.equals("null"))
				top_riding_speed_date_tv.setText(riding.average_speed_time
						+ "");
			// Speeds above 50 are displayed as 35; e.g. 62.4 shows "35" while the ring below still
			// receives 62.
			top_riding_speed_tv
					.setText(df.format(riding.average_speed > 50 ? 35
							: riding.average_speed));
			top_distance_cp.setProgressValue((int) (riding.total_mileage));
			top_speed_cp.setProgressValue((int) riding.average_speed);		
			// Calories above 2000 become 1500 after the label has already shown the original
			// value; e.g. 2400 is labelled "2400" but the ring, whose maximum is 1000, receives
			// 1500.
			riding.calorie = riding.calorie > 2000 ? 1500 : riding.calorie;
			top_calorie_cp.setProgressValue((int) riding.calorie);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.history_top_layout);
		initView();
		initListener();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Forces the share item into the action bar instead of the overflow menu.
		getMenuInflater().inflate(R.menu.home_menu, menu);
		menu.findItem(R.id.home_share).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.home_share:
			// savePic runs synchronously on the tap and returns null if capturing or writing
			// throws.
			ShareUtil.shareWithTop(this, savePic()).openShare(this, false);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Captures the window's decor view through its drawing cache, writes it as a PNG to
	 * lanbefen/share.png under external storage, then reloads that file with
	 * ImageUtils.getSDCardImg.
	 */
	private Bitmap savePic() {
		Bitmap bitmap = null;
		File f = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + "lanbefen");
		if (!f.exists()) {
			f.mkdir();
		}
		String imagePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator + "lanbefen" + File.separator + "share.png";
		File file = new File(imagePath);
		// Any earlier share.png is deleted so the new capture replaces it.
		if (file.exists()) {
			file.delete();
		}
		try {
			View view = getWindow().getDecorView();
			view.setDrawingCacheEnabled(true);
			Bitmap bm = view.getDrawingCache();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument 10 does not change the output; the stream
			// is flushed and closed only when compress reports success.
			if (bm.compress(Bitmap.CompressFormat.PNG, 10, out)) {
				out.flush();
				out.close();
			}
		} catch (Exception e) {
			return bitmap;
		}
		bitmap = ImageUtils.getSDCardImg(imagePath);
		return bitmap;
	}
}
