/*
 * Loads the stored profile from UserInfo into the form and lets the user edit it. The user can
 * pick a birthday in a wheel dialog and set an avatar from the camera or the gallery, and the form
 * is validated before saving. Validation failures go through handler, which toasts the string
 * resource id carried in msg.what. Avatar results are scaled down, shown rotated by the picture's
 * rotation degree, and saved to a per-user file in external storage. That degree is kept in
 * UserInfo, so initData can rotate the saved copy the same way later. The receiver is registered
 * in onCreate and unregistered in onDestroy.
 */
package cn.lanbefen.riding.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.HomeActivity;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseDialogFragment;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.BitmapUtil;
import cn.lanbefen.riding.util.Utils;
import cn.lanbefen.riding.widget.wheelview.JudgeDate;
import cn.lanbefen.riding.widget.wheelview.ScreenInfo;
import cn.lanbefen.riding.widget.wheelview.WheelMain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

/**
 * Edits the user's profile. Saving is sent to LanbefenService, and the outcome comes back through
 * updateUserInfoReceiver, which stores the fields locally only on success.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {
	private ImageView avatar_iv;
	private EditText name_tv;
	private EditText declaration_tv;
	private TextView birthday_tv;
	private EditText height_tv;
	private EditText weight_tv;
	private LinearLayout birthday_ll, height_ll, weight_ll;
	/**
	 * Request codes for startActivityForResult. onActivityResult switches on the literals 1 and 0,
	 * so these values must stay equal to those cases.
	 */
	private static final int RESULT_LOAD_IMAGE = 1;
	private static final int RESULT_CAMARA_IMAGE = 0;
	private RadioButton female_rb, male_rb;
	/**
	 * Replaced by a new instance each time the date dialog opens; the dialog's confirm button
	 * reads whichever instance is current.
	 */
	private WheelMain wheelMain;
	private TextView photo_text;
	/**
	 * The one format for the birthday text: it parses the field before opening the wheel and
	 * formats the picked date back into it.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	// 用于接收更新用户信息结果的receiver
	private BroadcastReceiver updateUserInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null)
				return;
			// Height and weight are read from the fields when the broadcast arrives, not when save
			// was tapped. Both are parsed before the action is checked, so this also runs on the
			// fail broadcast.
			float mheight = Float.valueOf(height_tv.getText().toString().trim());
			float mweight = Float.valueOf(weight_tv.getText().toString().trim());

			if ("update_user_info_succeed".equals(intent.getAction())) {
				LogUtil.log("====================更新成功！！");
				UserInfo.setUserNick(ProfileActivity.this, name_tv.getText()
						.toString().trim());
				UserInfo.setUserGender(ProfileActivity.this,
						male_rb.isChecked());
				// The cast drops the fraction, so a typed 175.8 is stored as 175.
				UserInfo.setUserWeight(ProfileActivity.this, (int) mweight);
				UserInfo.setUserHeight(ProfileActivity.this, (int) mheight);
				UserInfo.setUserBirthday(ProfileActivity.this, birthday_tv
						.getText().toString().trim());
				UserInfo.setUserDeclaration(ProfileActivity.this,
						declaration_tv.getText().toString().trim());
				ToastUtil.toastShortById(ProfileActivity.this,
						R.string.profile_info_update_succeed);
				Intent intent2 = new Intent();
				intent2.setClass(context, HomeActivity.class);
				// Tells other listeners of "update_user_info_drawer" that the stored profile
				// changed, before this screen closes.
				Intent drawerIntent = new Intent("update_user_info_drawer");
				context.sendBroadcast(drawerIntent);
				finish();
			} else if ("update_user_info_fail".equals(intent.getAction())) {
				ToastUtil.toastShortById(ProfileActivity.this,
						R.string.profile_info_update_fail);
			}
		}
	};

	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// msg.what is a string resource id, not a code; returning false lets the Handler's own
			// handleMessage run as well.
			ToastUtil.toastShortById(ProfileActivity.this, msg.what);
			return false;
		}
	});

	@Override
	public String getActivitName() {
		return "ProfileActivity";
	}

	protected void initView() {
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setTitle(R.string.profile_info);
		avatar_iv = (ImageView) findViewById(R.id.avatar_iv);
		name_tv = (EditText) findViewById(R.id.name_tv);
		declaration_tv = (EditText) findViewById(R.id.declaration_tv);
		birthday_tv = (TextView) findViewById(R.id.birthday_tv);
		photo_text = (TextView) findViewById(R.id.photo_text);
		height_tv = (EditText) findViewById(R.id.height_tv);
		weight_tv = (EditText) findViewById(R.id.weight_tv);
		birthday_ll = (LinearLayout) findViewById(R.id.birthday_ll);
		height_ll = (LinearLayout) findViewById(R.id.height_ll);
		weight_ll = (LinearLayout) findViewById(R.id.weight_ll);
		female_rb = (RadioButton) findViewById(R.id.female_rb);
		male_rb = (RadioButton) findViewById(R.id.male_rb);
	}

	/*
	 * A safe way to get an instance of the Camera object.
	 */
	public static Camera getCameraInstance() {
		// Any exception from Camera.open is logged and turned into a null result; a caller that
		// gets a camera must release it.
		Camera c = null;
		try {
			c = Camera.open();
		} catch (Exception e) {
			// Camera is not available (in use or does not exist)
			Log.d("TAG", "Error is " + e.getMessage());
		}
		return c; // returns null if camera is unavailable
	}

	protected void initListener() {
		// Only these four views are routed to onClick.
		birthday_ll.setOnClickListener(this);
		male_rb.setOnClickListener(this);
		female_rb.setOnClickListener(this);
		photo_text.setOnClickListener(this);

	}

	protected void initData() {
		Calendar calendar = Calendar.getInstance();
		// Default text is today's date. The month gets +1 because Calendar.MONTH counts from 0,
		// and the parts are not zero-padded. A stored non-empty birthday replaces it below.
		birthday_tv.setText(calendar.get(Calendar.YEAR) + "-"
				+ (calendar.get(Calendar.MONTH) + 1) + "-"
				+ calendar.get(Calendar.DAY_OF_MONTH));

		Bitmap avatar = Utils.getPhoto(this);
		LogUtil.log("---------个人资料-----------degree:"
				+ UserInfo.getUserAvatarDegree(context,
						UserInfo.getUserId(context)));
		if (avatar != null) {
			// The stored degree is looked up per user id, so a picture saved for one account is
			// rotated by that account's degree.
			avatar_iv.setImageBitmap(Utils.rotaingImageView(
					UserInfo.getUserAvatarDegree(context,
							UserInfo.getUserId(context)), avatar));
		}
		name_tv.setText(UserInfo.getUserNick(this));
		if (UserInfo.getUserDeclaration(this).length() > 0) {
			declaration_tv.setText(UserInfo.getUserDeclaration(this));
		}

		if (UserInfo.getUserBirthday(this).length() > 0) {
			birthday_tv.setText(UserInfo.getUserBirthday(this));
		}
		male_rb.setChecked(UserInfo.getUserGender(this));
		// Gender is stored as one boolean, true meaning male, so the female button is always its
		// inverse.
		female_rb.setChecked(UserInfo.getUserGender(this) ? false : true);
		height_tv.setText(UserInfo.getUserHeight(this) + "");
		weight_tv.setText(UserInfo.getUserWeight(this) + "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_info_fragment);
		initView();
		initListener();
		initData();
		// Registered after initView, so onReceive can read the form fields it needs.
		registerReceiver();
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("update_user_info_succeed");
		filter.addAction("update_user_info_fail");
		registerReceiver(updateUserInfoReceiver, filter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.profile_menu, menu);
		menu.findItem(R.id.save).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.save:
			// Checks run in this order, and the first failure shows its toast and stops the save.
			// The name must be 1 to 20 characters, height and weight must be numbers of at most
			// 270, and the declaration must be non-empty.
			Message msg = new Message();
			if (name_tv.getText().toString().length() <= 0) {
				msg.what = R.string.empty_namen;
				handler.sendMessage(msg);
				return super.onOptionsItemSelected(item);
			}
			if (name_tv.getText().toString().length() > 20) {
				msg.what = R.string.empty_namen1;
				handler.sendMessage(msg);
				return super.onOptionsItemSelected(item);
			}
			// The pattern allows an optional minus, digits with an optional point, or a leading
			// point. So "170", "170." and ".5" pass, while "" and "1e3" fail. "-3" passes both
			// this check and the 270 limit.
			if (!height_tv.getText().toString().matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
				msg.what = R.string.empty_height;
				handler.sendMessage(msg);
				return super.onOptionsItemSelected(item);
			}
			// Float.valueOf cannot fail here because the pattern already matched. "270" passes,
			// while "270.5" is rejected.
			if (Float.valueOf(height_tv.getText().toString()) > 270) {
				msg.what = R.string.empty_height1;
				handler.sendMessage(msg);
				return super.onOptionsItemSelected(item);
			}
			if (!weight_tv.getText().toString().matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
				msg.what = R.string.empty_weight;
				handler.sendMessage(msg);
				return super.onOptionsItemSelected(item);
			}
			if (Float.valueOf(weight_tv.getText().toString()) > 270) {
				msg.what = R.string.empty_weight1;
				handler.sendMessage(msg);
				return super.onOptionsItemSelected(item);
			}
			// Length is taken before trimming, so a declaration made only of spaces passes here
			// and is sent as "" by saveInfo.
			if (declaration_tv.getText().toString().length() <= 0) {
				msg.what = R.string.empty_declaration;
				handler.sendMessage(msg);
				return super.onOptionsItemSelected(item);
			}
			// saveInfo only starts the request; nothing is stored until updateUserInfoReceiver
			// gets the success broadcast.
			saveInfo();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(updateUserInfoReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avatar_iv:
			showAvatarView();
			break;
		case R.id.photo_text:
			showAvatarView();
			break;
		case R.id.male_rb:
			// Both branches keep the two buttons opposite by hand, so exactly one gender is
			// checked after either is clicked.
			if (male_rb.isChecked()) {
				male_rb.setChecked(true);
				female_rb.setChecked(false);
			} else {
				male_rb.setChecked(false);
				female_rb.setChecked(true);
			}
			break;
		case R.id.female_rb:
			if (female_rb.isChecked()) {
				female_rb.setChecked(true);
				male_rb.setChecked(false);
			} else {
				female_rb.setChecked(false);
				male_rb.setChecked(true);
			}
			break;
		case R.id.birthday_ll:
			showDateSelectView();
			break;
		default:
			break;
		}
	}

	private void saveInfo() {
		// Every text value is trimmed; height and weight go as strings and gender as male_rb's
		// checked state.
		LanbefenService.doUpdateUserInfo(this, name_tv.getText().toString()
				.trim(), male_rb.isChecked(), height_tv.getText().toString()
				.trim(), weight_tv.getText().toString().trim(), birthday_tv
				.getText().toString().trim(), declaration_tv.getText()
				.toString().trim());
	}

	private void showAvatarView() {
		String[] array = { getString(R.string.profile_info_camara),
				getString(R.string.profile_info_photo) };
		Dialog alertDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.profile_info_avatar))
				.setItems(array, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which follows the order of array: 0 is the camera entry and 1 is the
						// gallery entry.
						if (which == 0) {
							Intent intent = new Intent();
							// The camera writes the full image to <userId>_lanbefen_avatar.jpg in
							// external storage. Case 0 below reads that same path and then saves
							// the scaled avatar under the same name.
							intent.setAction("android.media.action.IMAGE_CAPTURE");
							Uri imageUri = Uri
									.fromFile(new File(Environment
											.getExternalStorageDirectory()
											.getAbsolutePath(), UserInfo
											.getUserId(context)
											+ "_lanbefen_avatar.jpg"));
							intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
							startActivityForResult(intent,
									RESULT_CAMARA_IMAGE);
						} else if (which == 1) {
							// The picked item comes back as a content Uri in data, which case 1 of
							// onActivityResult resolves to a file path.
							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
							i.setType("image/*");
							startActivityForResult(i, RESULT_LOAD_IMAGE);
						}
					}
				}).create();
		alertDialog.show();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The camera is released at once, so the next change can open it again; when it is in use
		// elsewhere, getCameraInstance gives null and nothing is set.
		Camera camera = getCameraInstance();
		if (camera == null) {
			return;
		}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			camera.setDisplayOrientation(0);
		} else {
			camera.setDisplayOrientation(90);
		}
		camera.release();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick or capture leaves the current avatar untouched.
		if (resultCode == RESULT_OK) {
			Bitmap bitmap;
			switch (requestCode) {
			case 0:// 相机
				InputStream is;
				try {
					// Built from the same directory and name as the camera's EXTRA_OUTPUT file.
					String path = Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ "/"
							+ UserInfo.getUserId(context)
							+ "_lanbefen_avatar.jpg";
					File file = new File(path);
					is = new FileInputStream(file);
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					// Android decodes with the nearest lower power of two, so 10 acts as 8. The
					// zoom then takes a quarter of that: a 4000x3000 photo decodes at 500x375 and
					// becomes 125x93.
					opts.inSampleSize = 10;
					bitmap = BitmapFactory.decodeStream(is, null, opts);

					Bitmap newBitmap = Utils.zoomBitmap(bitmap,
							bitmap.getWidth() / 4, bitmap.getHeight() / 4);
					// Only newBitmap is used after this; the decoded copy is freed.
					bitmap.recycle();
					int degree = Utils.readPictureDegree(path);

					// The degree is stored per user so initData can rotate the saved, unrotated
					// file when the screen opens again.
					UserInfo.setUserAvatarDegree(context,
							UserInfo.getUserId(context), degree);

					avatar_iv.setImageBitmap(Utils.rotaingImageView(degree,
							newBitmap));
					// Overwrites the full-size capture with the small bitmap under the same name.
					Utils.savePhotoToSDCard(Environment
							.getExternalStorageDirectory().getAbsolutePath(),
							UserInfo.getUserId(context)
									+ "_lanbefen_avatar.jpg", newBitmap);

				} catch (FileNotFoundException e) {
					// A missing capture file is only printed, leaving the avatar and stored degree
					// unchanged.
					e.printStackTrace();
				}
				break;
			case 1:// 相簿
				Uri originalUri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// Asks for the DATA column to turn the picked Uri into a file path for decoding
				// and for reading the rotation.
				Cursor cursor = managedQuery(originalUri, proj, null, null,
						null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				String path = cursor.getString(column_index);
				Bitmap photo = BitmapUtil.getBitmap(path, 600, 600);
				// A null result skips every step below, so nothing is shown or saved.
				if (photo != null) {
					int degree = Utils.readPictureDegree(path);

					// Halves each side; for example, a 600x400 decode becomes 300x200.
					Bitmap smallBitmap = Utils.zoomBitmap(photo,
							photo.getWidth() / 2, photo.getHeight() / 2);
					photo.recycle();
					avatar_iv.setImageBitmap(Utils.rotaingImageView(degree,
							smallBitmap));
					UserInfo.setUserAvatarDegree(context,
							UserInfo.getUserId(context), degree);
					// Saved under the same per-user name as the camera branch, so both sources end
					// in one avatar file.
					Utils.savePhotoToSDCard(Environment
							.getExternalStorageDirectory().getAbsolutePath(),
							UserInfo.getUserId(context)
									+ "_lanbefen_avatar.jpg", smallBitmap);

				}
				break;

			default:
				break;
			}
		}
	}

	private void showDateSelectView() {
		View timepickerview = LayoutInflater.from(this).inflate(
				R.layout.timepicker, null);
		final BaseDialogFragment dialogFragment = new BaseDialogFragment(
				timepickerview);
		Button left_btn = (Button) timepickerview.findViewById(R.id.left_btn);
		// Confirming turns the wheel's time string into a timestamp via TimeUtil and writes it
		// back as yyyy-MM-dd.
		left_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				birthday_tv.setText(dateFormat.format(new Date(TimeUtil
						.getTimeStamp(wheelMain.getTime()))));
				dialogFragment.dismiss();
			}
		});

		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain = new WheelMain(timepickerview);
		// The wheel is given the screen height before initDateTimePicker is called.
		wheelMain.screenheight = screenInfo.getHeight();
		String time = birthday_tv.getText().toString();
		Calendar calendar = Calendar.getInstance();

		// Text that is not a yyyy-MM-dd date leaves calendar at today, so the wheel opens on
		// today's date.
		if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				// A parse failure is only printed; calendar then still holds today.
				e.printStackTrace();
			}
		}

		int year = calendar.get(Calendar.YEAR);
		// Passed as Calendar's zero-based month, the same form calendar.get returns.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		wheelMain.initDateTimePicker(year, month, day);
		dialogFragment.show(getFragmentManager(), "");
	}
}
