/*
 * Lets the signed-in user edit their profile: nickname, gender, height, weight, birthday,
 * declaration and avatar picture. onCreate binds the views, fills them from the stored UserInfo
 * values and registers a receiver for the two update-result broadcasts. Save validates the form
 * and passes the text to LanbefenService. Each validation failure posts a string id to a Handler
 * that shows it as a toast. When the success broadcast arrives, the current form values are
 * written back to UserInfo and the user goes to HomeActivity. The avatar comes from the camera or
 * the gallery, and is scaled, rotated, shown and written to external storage.
 */
package cn.lanbefen.riding.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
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
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

/**
 * 编辑个人信息
 */
public class ProfileInfoActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * View references are bound in initView, which must run after setContentView and before any
	 * other method reads them.
	 */
	private EditText name_tv,height_tv,weight_tv,declaration_tv;
	private TextView birthday_tv,photo_text;
	private LinearLayout birthday_ll,save_btn,height_ll,weight_ll;
	private ImageView avatar_iv;
	/**
	 * A new WheelMain is made each time the date dialog opens, and the dialog's button listener
	 * reads this field, so it always uses the wheel of the dialog that is currently open.
	 */
	private WheelMain wheelMain;
	private RadioButton female_rb,male_rb;
	/**
	 * Parses the birthday text before the picker opens and formats the picked date. The pattern
	 * matches the one JudgeDate checks in showDateSelectView.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request codes for startActivityForResult. onActivityResult switches on them, so the two
     * values must stay distinct.
     */
    private static final int RESULT_CAMARA_IMAGE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;
	@Override
	public String getActivitName() {
		return "ProfileInfoActivity";
	}

	protected void initView() {
	    getSupportActionBar().setDisplayShowTitleEnabled(true);
	    getSupportActionBar().setHomeButtonEnabled(true);
	    getSupportActionBar().setTitle(R.string.profile_info);
		avatar_iv=(ImageView)findViewById(R.id.avatar_iv);
		name_tv=(EditText)findViewById(R.id.name_tv);
		declaration_tv=(EditText)findViewById(R.id.declaration_tv);
		birthday_tv=(TextView)findViewById(R.id.birthday_tv);
		photo_text=(TextView)findViewById(R.id.photo_text);
		height_tv=(EditText)findViewById(R.id.height_tv);
		weight_tv=(EditText)findViewById(R.id.weight_tv);
		birthday_ll=(LinearLayout)findViewById(R.id.birthday_ll);
		height_ll=(LinearLayout)findViewById(R.id.height_ll);
		weight_ll=(LinearLayout)findViewById(R.id.weight_ll);
		save_btn=(LinearLayout)findViewById(R.id.save_btn);
		female_rb=(RadioButton)findViewById(R.id.female_rb);
		male_rb=(RadioButton)findViewById(R.id.male_rb);
	}

	/**
	 * Only these six views report clicks here. The height and weight rows are never registered, so
	 * onClick has no cases for them.
	 */
	protected void initListener() {
		avatar_iv.setOnClickListener(this);
		birthday_ll.setOnClickListener(this);
		photo_text.setOnClickListener(this);
		save_btn.setOnClickListener(this);
		male_rb.setOnClickListener(this);
		female_rb.setOnClickListener(this);
	}

	protected void initData() {
	       Calendar c = Calendar.getInstance();
	       // Calendar.MONTH is zero-based, hence the +1. No zero-padding is added, so March 5
	       // shows as year-3-5 until a stored birthday or a picked date replaces it.
	       birthday_tv.setText(""+c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" +
                  c.get(Calendar.DAY_OF_MONTH));
	       name_tv.setText(UserInfo.getUserNick(ProfileInfoActivity.this));
	       // The stored declaration and birthday replace the defaults only when they are
	       // non-empty.
	       if(UserInfo.getUserDeclaration(ProfileInfoActivity.this).length()>0){
	    	   declaration_tv.setText(UserInfo.getUserDeclaration(ProfileInfoActivity.this));
	       }
	       if(UserInfo.getUserBirthday(ProfileInfoActivity.this).length()>0){
	    	   birthday_tv.setText(UserInfo.getUserBirthday(ProfileInfoActivity.this));
	       }
	       height_tv.setText(""+UserInfo.getUserHeight(ProfileInfoActivity.this));
	       weight_tv.setText(""+UserInfo.getUserWeight(ProfileInfoActivity.this));
	       // Setting both buttons from the same boolean keeps exactly one checked. True means
	       // male.
	       male_rb.setChecked(UserInfo.getUserGender(ProfileInfoActivity.this));
	       female_rb.setChecked(!UserInfo.getUserGender(ProfileInfoActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_info_activity);
		// finish only schedules the close, so the setup below still runs. The receiver is
		// therefore always registered, and onDestroy can always unregister it.
		if(UserInfo.getUserNick(context).length()<=0){
		    Intent intent = new Intent(context,HomeActivity.class);
			startActivity(intent);
			finish();
		}
		initView();
		initListener();
		initData();
		registerReceiver();
	}
	private void registerReceiver(){
		IntentFilter filter = new IntentFilter();
		// These action strings must match the ones the update broadcasts carry, and loginReceiver
		// compares against the same literals.
		filter.addAction("update_user_info_succeed");
		filter.addAction("update_user_info_fail");
		this.registerReceiver(loginReceiver, filter);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pairs with the single registration made in onCreate.
		unregisterReceiver(loginReceiver);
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
			male_rb.setChecked(true);
			// The button was just set to checked, so this test always takes the first branch,
			// leaving male on and female off.
			if(male_rb.isChecked()){
				male_rb.setChecked(true);
				female_rb.setChecked(false);
			}else{
				male_rb.setChecked(false);
				female_rb.setChecked(true);
			}
			break;
		case R.id.female_rb:
			// By the time the click arrives, the radio button has already toggled itself. This
			// mirrors its state onto the male button so exactly one stays checked.
			if(female_rb.isChecked()){
				female_rb.setChecked(true);
				male_rb.setChecked(false);
			}else{
				female_rb.setChecked(false);
				male_rb.setChecked(true);
			}
			break;
		case R.id.birthday_ll:
			showDateSelectView();
			break;
		case R.id.save_btn:
			 // A single Message carries the string resource id of whichever check fails first. The
			 // handler turns that id into a toast.
			 Message msg1 = new Message();
			// The checks run in this order and stop at the first failure, each sending its string
			// id to the handler. Name is 1 to 20 characters, height is a number under 270,
			// weight is a number of at most 270, and the declaration is not empty.
			if(name_tv.getText().toString().length()>0){
				if(name_tv.getText().toString().length()<=20){
					// The pattern takes an optional minus, then digits with an optional dot and
					// fraction, or a dot followed by digits. "170", "170." and ".5" pass, while
					// "", "1e3" and "abc" fail, so Float.valueOf on the next line gets parseable
					// text.
					if(height_tv.getText().toString().matches("-?(\\d+\\.?\\d*|\\.\\d+)")){
						if(Float.valueOf(height_tv.getText().toString())<270){
							if(weight_tv.getText().toString().matches("-?(\\d+\\.?\\d*|\\.\\d+)")){
								if(Float.valueOf(weight_tv.getText().toString())<=270){
									if(declaration_tv.getText().toString().length()>0){
										saveInfo();
									}else{
										msg1.what = R.string.empty_declaration;
									    this.handler.sendMessage(msg1);
									}
								}else{
									msg1.what = R.string.empty_weight1;
									this.handler.sendMessage(msg1);
								}
							}else{
								msg1.what = R.string.empty_weight;
								this.handler.sendMessage(msg1);
							}
						}else{
							msg1.what = R.string.empty_height1;
							this.handler.sendMessage(msg1);
						}
					}else{
						msg1.what = R.string.empty_height;
						this.handler.sendMessage(msg1);
					}	
				}else{
					msg1.what = R.string.empty_namen1;
					this.handler.sendMessage(msg1);
				}
			}else{
				msg1.what = R.string.empty_namen;
				this.handler.sendMessage(msg1);
			}
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
        // Respond to the action bar's Up/Home button
        case android.R.id.home:
        	finish();
            break;
		default:
			break;
		}
		// Home finishes the activity, and the item is still handed to the superclass.
		return super.onOptionsItemSelected(item);
	}
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent == null) 
			{
				return;
			}
			if("update_user_info_succeed".equals(intent.getAction())){
				 // The values are read from the fields when the broadcast arrives, not taken from
				 // what saveInfo sent. Height and weight are parsed as decimals and stored with
				 // the fraction dropped.
				 UserInfo.setUserNick(ProfileInfoActivity.this,name_tv.getText().toString().trim());
		         UserInfo.setUserGender(ProfileInfoActivity.this, male_rb.isChecked());
				 // For example, a weight of "65.9" is stored as 65.
				 UserInfo.setUserWeight(ProfileInfoActivity.this,Float.valueOf(weight_tv.getText().toString().trim()).intValue());
				 UserInfo.setUserHeight(ProfileInfoActivity.this,Float.valueOf(height_tv.getText().toString().trim()).intValue());
				 UserInfo.setUserBirthday(ProfileInfoActivity.this,birthday_tv.getText().toString().trim());
				 UserInfo.setUserDeclaration(ProfileInfoActivity.this,declaration_tv.getText().toString().trim());
				 ToastUtil.toastShortById(ProfileInfoActivity.this,R.string.profile_info_update_succeed);
				 // The broadcast context starts HomeActivity, then this activity finishes, so Back
				 // does not return to the saved form.
				 Intent intent1 = new Intent();
				 intent1.setClass(context, HomeActivity.class);
				 context.startActivity(intent1);
				 finish();
			} else if("update_user_info_fail".equals(intent.getAction())){
				// On failure the form stays open with the entered values, so the user can retry.
				ToastUtil.toastShortById(ProfileInfoActivity.this,R.string.profile_info_update_fail);
			}
		}
	};
	    
	/**
	 * Height and weight go to the service as trimmed text, not as numbers. The result comes back
	 * later as one of the two broadcasts.
	 */
	private void saveInfo(){	
	     LanbefenService.doUpdateUserInfo(this, name_tv.getText().toString().trim(),male_rb.isChecked(), 
	     height_tv.getText().toString().trim(), weight_tv.getText().toString().trim(), birthday_tv.getText().toString().trim(),
	     declaration_tv.getText().toString().trim());
	}
	
	private void showAvatarView(){
		// The item order fixes the which index in the click listener: 0 is the camera and 1 is the
		// gallery.
		String[] dates= new String[] {getString(R.string.profile_info_camara),
		getString(R.string.profile_info_photo)};
		Dialog alertDialog=new AlertDialog.Builder(this).setTitle(getString
		(R.string.profile_info_avatar)).setItems(dates, new DialogInterface
		.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(which==0){
				//照相
                Intent intent = new Intent();  
                 //指定动作，叫系统照相程序  
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); 
                 //指定存放拍摄的照片的位置  
                Uri imageUri = Uri.fromFile(
                new File(Environment.getExternalStorageDirectory(), 
                "_lanbefen_avatar.jpg")); 
                // The camera writes the photo to this fixed file. The camera branch of
                // onActivityResult reads it back from the same path and ignores the returned
                // intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); 
                startActivityForResult(intent, RESULT_CAMARA_IMAGE);  
			}else if(which==1){
				//从相册
				Intent photo = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
				photo.setType("image/*");
				startActivityForResult(photo, RESULT_LOAD_IMAGE);
			}
			
		}
		}).create();
		alertDialog.show();
	}
	
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   // Cancelled or failed results are ignored, and the avatar stays unchanged.
	   if(resultCode == RESULT_OK){
	     switch(requestCode){
	        case RESULT_CAMARA_IMAGE:{
	            //拍摄获取的图片 
	        	try{
	        		// Must name the same file that was passed as EXTRA_OUTPUT in showAvatarView.
	        		String fileSrc = android.os.Environment.getExternalStorageDirectory() + "/_lanbefen_avatar.jpg";
	        		//decode图片文件 
		          File file = new File(fileSrc);
		          InputStream is = new FileInputStream(file);
		          BitmapFactory.Options options = new BitmapFactory.Options();  
		          options.inJustDecodeBounds = false;
		          // The decoder rounds the sample size down to a power of two, so 10 acts as 8. A
		          // 4000x3000 photo decodes at 500x375.
		          options.inSampleSize = 10;
		          Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
		          try {
		              is.close();
		          } catch (IOException e) {
		              e.printStackTrace();
		          }
		          
		          // Integer division by 4 turns 500x375 into 125x93. The decoded bitmap is
		          // recycled only after this scaled copy has been made.
		          Bitmap new1 = Utils.zoomBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
		          bitmap.recycle();
		          
		          //读取图片文件旋转角度
		          int degree = Utils.readPictureDegree(fileSrc);
		          avatar_iv.setImageBitmap(Utils.rotaingImageView(degree, new1));
	        	  
		          // The saved file is named by the user id in the storage root. It holds the
		          // unrotated scaled bitmap, while the rotated one is only displayed.
		          Utils.savePhotoToSDCard(Environment.getExternalStorageDirectory().getAbsolutePath(), UserInfo.getUserId(context) + "_lanbefen_avatar.jpg", new1);
	        	}catch(FileNotFoundException e){
	        		e.printStackTrace();
	        	}
	     	}
	        break;  
	        case RESULT_LOAD_IMAGE:{
	            //读取所选图片的Uri 
	            //获取图片路径 
	            Uri originalUri = data.getData();
	            String[] proj = { MediaStore.Images.Media.DATA };
	            Cursor cursor = managedQuery(originalUri, proj, null, null, null);
	            // 获得图片路径所在列的索引值 
	            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	            // 将光标移至开头 ，这个很重要，不小心很容易引起越界 
	            cursor.moveToFirst();
	            // 最后根据索引值获取图片路径 
	            String path = cursor.getString(column_index);
	            
	            //读取指定路径的图片 
	            Bitmap bmp = BitmapUtil.getBitmap(path, 600, 600); // 加载图片
	            if (bmp != null) {
					int degree = Utils.readPictureDegree(path);
					// Halved with integer division, so a 600x450 bitmap becomes 300x225.
					Bitmap new1 = Utils.zoomBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2);
					bmp.recycle();
	
					avatar_iv.setImageBitmap(Utils.rotaingImageView(degree, new1));
					Utils.savePhotoToSDCard(Environment.getExternalStorageDirectory().getAbsolutePath(), UserInfo.getUserId(context) + "_lanbefen_avatar.jpg", new1);
				}
	          }
	        break;  
	        default:
	               break;  
	     }  
	   }  
	 }  
	/**
	 * Opens a wheel date picker that starts on the date in the birthday text when it parses as
	 * yyyy-MM-dd, and otherwise on today.
	 */
	private void showDateSelectView(){
		LayoutInflater inflater = LayoutInflater.from(this);
		final View timepickerview = inflater.inflate(R.layout.timepicker, null);
		final BaseDialogFragment dialogFragment = new BaseDialogFragment(timepickerview);
		Button left_btn=(Button)timepickerview.findViewById(R.id.left_btn);
		left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel's time string becomes a timestamp and is then re-formatted, so a
				// picked date is always zero-padded, unlike the default from initData.
				birthday_tv.setText(dateFormat.format(new Date(TimeUtil.getTimeStamp(wheelMain.getTime()))));
				dialogFragment.dismiss();
			}
		});
		ScreenInfo screenInfo = new ScreenInfo(ProfileInfoActivity.this);
		wheelMain = new WheelMain(timepickerview);
		// The screen height is set before initDateTimePicker, which builds the wheels.
		wheelMain.screenheight = screenInfo.getHeight();
		String time = birthday_tv.getText().toString();
		Calendar calendar = Calendar.getInstance();
		if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, and the value is passed to initDateTimePicker unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		wheelMain.initDateTimePicker(year, month, day);
		dialogFragment.show(getFragmentManager(), "");
	}
    /**
     * The Handler is built during field initialisation, so it uses the thread that constructs the
     * activity. Returning false lets the Handler's own handleMessage also run.
     */
    private Handler handler = new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
        	ToastUtil.toastShortById(ProfileInfoActivity.this,msg.what);
        	return false;
        }
    });


	
}
