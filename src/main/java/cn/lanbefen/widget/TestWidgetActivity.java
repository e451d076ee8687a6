/*
 * Demo screen that loads widget_activity and gives sample values to its chart, progress, timer and
 * animated-text widgets in onCreate. One random series feeds both the line chart and the bar
 * chart. The Titanic animation started in onCreate is cancelled in onDestroy.
 */
package cn.lanbefen.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.lanbefen.widget.chart.GridChart;
import cn.lanbefen.widget.chart.LineChart;
import cn.lanbefen.widget.chart.OnSelectChangedListener;
import cn.lanbefen.widget.chart.RectChart;
import cn.lanbefen.widget.progressbar.CircleProgressBar;
import cn.lanbefen.widget.progressbar.TitleProgressBar;
import cn.lanbefen.widget.progressbar.VerticalProgressBar;
import cn.lanbefen.widget.view.CirclesView;
import cn.lanbefen.widget.view.TimeView;
import cn.lanbefen.widget.view.Titanic;
import cn.lanbefen.widget.view.TitanicTextView;

import java.util.ArrayList;
import java.util.Random;

import tv.lanbefen.utils.LogUtil;

public class TestWidgetActivity extends Activity implements Handler.Callback,
		View.OnClickListener {
	private Random random = new Random();
	private GridChart gc;
	private Titanic titanic;
	/**
	 * Because this activity is the handler's callback, the handler hands each message to
	 * handleMessage below.
	 */
	private Handler handler = new Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_activity);
		findViewById(R.id.btn).setOnClickListener(this);

		TitleProgressBar tpb = (TitleProgressBar) findViewById(R.id.tpb);
		tpb.setMax(100);
		tpb.setProgress(50);
		LineChart lc = (LineChart) findViewById(R.id.lc);
		int pointCount = 50;

		ArrayList<Float> datas = new ArrayList<Float>();
		ArrayList<String> strDatas = new ArrayList<String>();
		for (int i = 0; i < pointCount; i++) {
			// The product is computed in int and then widened to float. It is i*5 times a random
			// digit from 0 to 9, plus 10. Point 0 is always 10, and point 3 with digit 4 gives
			// 3*5*4+10 = 70.
			float yValue = i * 5 * random.nextInt(10) + 10;
			datas.add(yValue);
			// Concatenation uses the float's text, so 70.0 becomes "70.0D". These strings label
			// the bar chart's bottom axis.
			strDatas.add(String.valueOf(yValue + "D"));
		}

		lc.setData(datas);
		lc.setOnSelectChangedListener(new OnSelectChangedListener() {

			@Override
			public void onChanged(int index) {
				LogUtil.log("lcindex**" + index);
			}
		});
		lc.setCurrentIndex(1);

		RectChart rc = (RectChart) findViewById(R.id.rc);
		rc.setRectBgColor(Color.parseColor("#000000"));
		rc.setRectTextColor(Color.RED);
		rc.setData(datas);
		rc.setBottomText(strDatas);
		rc.setOnSelectChangedListener(new OnSelectChangedListener() {

			@Override
			public void onChanged(int index) {
				LogUtil.log("rcindex**" + index);
			}
		});
		rc.setCurrentIndex(1);

		CirclesView cv = (CirclesView) findViewById(R.id.cv);
		CircleProgressBar cpb = (CircleProgressBar) findViewById(R.id.cpb);
		// A max of 1000 with a value of 500 puts this bar and the vertical bar at half, like the
		// title bar's 50 of 100.
		cpb.setMaxValue(1000);
		cpb.setProgressValue(500);

		VerticalProgressBar vpb = (VerticalProgressBar) findViewById(R.id.vpb);
		vpb.setMaxValue(1000);
		vpb.setProgressValue(500);

		TimeView tv = (TimeView) findViewById(R.id.tv);
		tv.resetTime();// 时间初始化
		tv.startTime();// 开始计时

		TitanicTextView ttv = (TitanicTextView) findViewById(R.id.ttv);
		// Kept in a field so that onDestroy can cancel the run started here.
		titanic = new Titanic();
		titanic.start(ttv);
		
		gc = (GridChart) findViewById(R.id.gc);
	}

	@Override
	protected void onDestroy() {
		titanic.cancel();
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		// Returning false means the message is not marked as handled, so the Handler goes on to
		// its own handleMessage.
		return false;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

}
