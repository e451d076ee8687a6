/*
 * Collects feedback content, email and phone from three text fields and hands one combined string
 * to LanbefenService.doFeedback once all three are non-blank. onCreate inflates the layout, wires
 * the views and registers a receiver for the "feedback_succeed" and "feedback_fail" broadcasts.
 * That receiver shows the matching toast and closes the screen, and onDestroy unregisters it.
 */
package cn.lanbefen.riding.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.service.LanbefenService;

import tv.lanbefen.utils.common.StringUtils;
import tv.lanbefen.utils.toast.ToastUtil;

/**
 * 意见反馈
 */
public class FeedbackFragment extends BaseActivity implements OnClickListener {
	private EditText email_et, content_et, phone_et;

	@Override
	public String getActivitName() {
		return "FeedbackFragment";
	}

	/**
	 * Must run after setContentView in onCreate, since every findViewById here reads from the
	 * setting_feedback layout; the commit view sends its taps to onClick.
	 */
	protected void initView() {
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(R.string.string_layout_yijian);
		TextView commit_tv = (TextView) findViewById(R.id.commit_tv);
		commit_tv.setOnClickListener(this);
		email_et = (EditText) findViewById(R.id.email_et);
		content_et = (EditText) findViewById(R.id.content_et);
		phone_et = (EditText) findViewById(R.id.phone_et);
	}

	protected void initListener() {

	}

	protected void initData() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_feedback);
		initView();
		initListener();
		initData();
		registerReceiver();
	}

	/**
	 * Registered once in onCreate and paired with the unregister in onDestroy; broadcasts with any
	 * other action are not delivered to this receiver.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("feedback_fail");
		filter.addAction("feedback_succeed");
		registerReceiver(feedbackReceiver, filter);
	}

	private BroadcastReceiver feedbackReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if ("feedback_succeed".equals(intent.getAction())) {
					ToastUtil
							.toastShortById(FeedbackFragment.this,R.string.feed_succeed);

				} else if ("feedback_fail".equals(intent.getAction())) {
					ToastUtil
							.toastShortById(FeedbackFragment.this,R.string.feed_fail);
				}
			}
			finish();
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_tv:
			// Fields are trimmed and joined behind labels with no separators, e.g. content "hi",
			// email "a@b", phone "123" gives "content:hiemail:a@bphone:123".
			String content = "content:" + content_et.getText().toString().trim()
					+ "email:" + email_et.getText().toString().trim()
					+ "phone:" + phone_et.getText().toString().trim();

			// If any of the three trimmed fields is empty, only a toast is shown and nothing is
			// sent.
			if (StringUtils.isEmpty(email_et.getText().toString().trim())
					|| StringUtils.isEmpty(content_et.getText().toString()
							.trim())
					|| StringUtils.isEmpty(phone_et.getText().toString().trim())) {
				ToastUtil.toastShortById(context,
						R.string.emptystr);

			} else {
				LanbefenService.doFeedback(this, content);
			}
			break;

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(feedbackReceiver);
	}
}
