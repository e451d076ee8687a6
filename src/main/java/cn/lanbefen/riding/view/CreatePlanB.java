/*
 * A screen that builds one challenge plan from a challenge type, a difficulty level and a start
 * date, then saves it. Each choice is made in its own dialog, where taps only change a pending
 * value and the dialog's OK button commits it into the fields that updateData and the save step
 * read. Once a start date is set, updateData turns the committed type and difficulty into a
 * summary tip. The create button checks the date, any existing challenge and the title, then
 * stores the plan, calls LanbefenService and closes the screen.
 */
package cn.lanbefen.riding.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseDialogFragment;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.widget.wheelview.JudgeDate;
import cn.lanbefen.riding.widget.wheelview.ScreenInfo;
import cn.lanbefen.riding.widget.wheelview.WheelMain;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cn.lanbefen.riding.net.bean.GetPlansResult;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

public class CreatePlanB extends BaseActivity implements View.OnClickListener {

	private LinearLayout plan_ll,plan_des_ll,plan_date_begin_ll,plan_date_end_ll;
	private TextView calorie_tv,hard_tv;
	private TextView plan_tip_tv;
	private RelativeLayout select_1_rl,select_2_rl,select_3_rl;
	private ImageView select_1_iv,select_2_iv,select_3_iv;
	private Button ok_btn,plan_create_btn;
	private Button hard_ok_btn;
	private RelativeLayout hard_1_rl,hard_2_rl,hard_3_rl;
	private ImageView hard_1_iv,hard_2_iv,hard_3_iv;
	private EditText plan_title_et;
	private BaseDialogFragment selectChallenge,selectHard;
	/**
	 * Committed challenge type index (0 to 2). It picks which int resource getIntArray reads and
	 * which tip format updateData uses, and it is saved one-based.
	 */
	private int challengeFlag=0;
	/**
	 * Selection inside the open challenge dialog; it only reaches challengeFlag when ok_btn is
	 * pressed, so closing the dialog another way leaves the committed type unchanged.
	 */
	private int pendingChallengeFlag;
	/**
	 * Committed difficulty index, used for both the hards_str labels and the int array from
	 * getIntArray.
	 */
	private int position;
	/**
	 * Selection inside the open difficulty dialog; it is copied into position only by hard_ok_btn.
	 */
	private int pendingPosition;
	 private TextView plan_date_begin_tv;
	private boolean isChallenge;
	private String chanllengeStr;
	private String[] chanllengeInfos;
	private Gson gson;
	private DBModel dbModel;
	private String currentDate;
	private WheelMain wheelMain;
	/**
	 * Numeric target read from getIntArray()[position]: set in initData, on difficulty OK and in
	 * updateData, and saved with the plan.
	 */
	private int difficulty=0;
	 /**
	  * One yyyy-MM-dd format is used both for today's date in currentDate and for the chosen start
	  * date shown in plan_date_begin_tv.
	  */
	 DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public String getActivitName() {
		return   "CreatePlanB";
	}

	/**
	 * Hides the end-date row and the divider because this plan takes only a start date. It also
	 * records today's date, which later seeds the date picker.
	 */
	protected void initView() {
		getSupportActionBar().setDisplayShowTitleEnabled(true);   
        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle(R.string.plan_b);
        calorie_tv=(TextView) findViewById(R.id.calorie_tv);
        hard_tv=(TextView) findViewById(R.id.hard_tv);
        plan_tip_tv=(TextView) findViewById(R.id.plan_tip_tv);
        plan_title_et=(EditText) findViewById(R.id.plan_title_et);
        plan_ll=(LinearLayout) findViewById(R.id.plan_ll);
        plan_des_ll=(LinearLayout) findViewById(R.id.plan_des_ll);
        plan_date_begin_ll=(LinearLayout) findViewById(R.id.plan_date_begin_ll);
        plan_date_end_ll=(LinearLayout) findViewById(R.id.plan_date_end_ll);
        plan_date_end_ll.setVisibility(View.GONE);
        plan_date_begin_tv=(TextView) findViewById(R.id.plan_date_begin_tv);
        findViewById(R.id.line_iv).setVisibility(View.GONE);
        plan_create_btn=(Button) findViewById(R.id.plan_create_btn);
        Date curDate =  new  Date(System.currentTimeMillis()) ;//获取当前时间       
        // currentDate is set only here, so the picker opens on the day this screen was created.
        currentDate=dateFormat.format(curDate);
	}
	
	protected void initListener() {
		calorie_tv.setOnClickListener(this);
		hard_tv.setOnClickListener(this);
		plan_create_btn.setOnClickListener(this);
		plan_date_begin_ll.setOnClickListener(this);
	}
	
	/**
	 * Must run after initView because it writes to calorie_tv and hard_tv. With challengeFlag
	 * still 0, it shows the first challenge string and the first difficulty, reading difficulty
	 * from the calorie array.
	 */
	protected void initData() {
		dbModel=new DBModel(this);
		gson=new Gson();
		chanllengeInfos=getResources().getStringArray(R.array.plan_challenges);
		calorie_tv.setText(chanllengeInfos[challengeFlag]);
		hard_tv.setText(getArray()[0]);
		difficulty=getIntArray()[0];
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_plan_b);
		// The order matters: initView needs the layout set above, and initData needs the views
		// that initView binds.
		initView();
		initListener();
		initData();
	}
	
	/**
	 * Inflates a fresh dialog view on each call and rebinds the select_* fields to it. The pending
	 * flag and chanllengeStr start from the committed values, so pressing OK without a tap keeps
	 * the current choice.
	 */
	private BaseDialogFragment showChallengeView(){
		View dialog = View.inflate(this,R.layout.change_layout, null);
		select_1_rl=(RelativeLayout) dialog.findViewById(R.id.select_1_rl);
		select_2_rl=(RelativeLayout) dialog.findViewById(R.id.select_2_rl);
		select_3_rl=(RelativeLayout) dialog.findViewById(R.id.select_3_rl);
		select_1_iv=(ImageView) dialog.findViewById(R.id.select_1_iv);
		select_2_iv=(ImageView) dialog.findViewById(R.id.select_2_iv);
		select_3_iv=(ImageView) dialog.findViewById(R.id.select_3_iv);
		
		pendingChallengeFlag=challengeFlag;
		chanllengeStr=calorie_tv.getText().toString();
		resetChallengeSelect(challengeFlag);
		ok_btn=(Button) dialog.findViewById(R.id.ok_btn);
		ok_btn.setOnClickListener(this);
		select_1_rl.setOnClickListener(this);
		select_2_rl.setOnClickListener(this);
		select_3_rl.setOnClickListener(this);
		selectChallenge=new BaseDialogFragment(dialog);
		selectChallenge.show(getFragmentManager(), "");
		return selectChallenge;
	}
	
	/**
	 * Resets all three marks, then marks the one at the given index; any index other than 0, 1 or
	 * 2 leaves none marked. The parameter hides the position field.
	 */
	private void resetChallengeSelect(int position){
		select_1_iv.setImageResource(R.drawable.select_normal);
		select_2_iv.setImageResource(R.drawable.select_normal);
		select_3_iv.setImageResource(R.drawable.select_normal);
		if (position==0) {
			select_1_iv.setImageResource(R.drawable.select_selected);
		}else if (position==1) {
			select_2_iv.setImageResource(R.drawable.select_selected);
		}else if (position==2) {
			select_3_iv.setImageResource(R.drawable.select_selected);
		}
		
	}
	
	/**
	 * Same marking scheme as resetChallengeSelect, applied to the difficulty dialog's images.
	 */
	private void resetHardSelect(int position){
		hard_1_iv.setImageResource(R.drawable.select_normal);
		hard_2_iv.setImageResource(R.drawable.select_normal);
		hard_3_iv.setImageResource(R.drawable.select_normal);
		if (position==0) {
			hard_1_iv.setImageResource(R.drawable.select_selected);
		}else if (position==1) {
			hard_2_iv.setImageResource(R.drawable.select_selected);
		}else if (position==2) {
			hard_3_iv.setImageResource(R.drawable.select_selected);
		}
	}
	
	/**
	 * Like showChallengeView, it inflates a new view on each call and starts the pending index
	 * from the committed position before marking it.
	 */
	private BaseDialogFragment showHardView(){
		View dialog = View.inflate(this,R.layout.hard_layout, null);
		hard_1_rl=(RelativeLayout) dialog.findViewById(R.id.hard_1_rl);
		hard_2_rl=(RelativeLayout) dialog.findViewById(R.id.hard_2_rl);
		hard_3_rl=(RelativeLayout) dialog.findViewById(R.id.hard_3_rl);
		hard_1_iv=(ImageView) dialog.findViewById(R.id.hard_1_iv);
		hard_2_iv=(ImageView) dialog.findViewById(R.id.hard_2_iv);
		hard_3_iv=(ImageView) dialog.findViewById(R.id.hard_3_iv);
		hard_ok_btn=(Button) dialog.findViewById(R.id.hard_ok_btn);
		hard_ok_btn.setOnClickListener(this);
		hard_1_rl.setOnClickListener(this);
		hard_2_rl.setOnClickListener(this);
		hard_3_rl.setOnClickListener(this);
		pendingPosition=position;
		resetHardSelect(position);
		selectHard=new BaseDialogFragment(dialog);
		selectHard.show(getFragmentManager(), "");
		return selectHard;
	}

	@Override
	public void onClick(View v) {
		// One handler serves both the activity's views and the views inside the dialogs, because
		// each of them registers this activity; the view id tells them apart.
		switch (v.getId()) {
		case R.id.select_1_rl:
			pendingChallengeFlag=0;
			chanllengeStr=getString(R.string.plan_challenge_1);
			resetChallengeSelect(pendingChallengeFlag);
			break;
		case R.id.select_2_rl:
			pendingChallengeFlag=1;
			chanllengeStr=getString(R.string.plan_challenge_2);
			resetChallengeSelect(pendingChallengeFlag);
			break;
		case R.id.select_3_rl:
			pendingChallengeFlag=2;
			chanllengeStr=getString(R.string.plan_challenge_3);
			resetChallengeSelect(pendingChallengeFlag);
			break;
		case R.id.ok_btn:
				// Commits the pending type. updateData then recomputes difficulty from the new
				// type's array at the same position.
				challengeFlag=pendingChallengeFlag;
				calorie_tv.setText(chanllengeStr);
				selectChallenge.dismiss();
				updateData();
			break;
		case R.id.plan_create_btn:
			//1.需要检查是否有进行中的挑战
			//2.需要填写一个名字的输入框
			GetPlansResult currentPlans=dbModel.getCurrentPlans();
			// Checks run in order: a start date is needed first, then no challenge may already be
			// stored, then a title is needed.
			if (plan_date_begin_tv.getText().toString().length()==0) {
				ToastUtil.toastShortById(this, R.string.plan_date_challenge);
			}else if (currentPlans.challenge!=null) {
				ToastUtil.toastShort(this, "当前有未完成的该计划,赶快去完成吧.");
			}else if (plan_title_et.getText().toString().length()==0||plan_title_et.getText()==null) {
				ToastUtil.toastShortById(this, R.string.plan_title_null);
			}else {
				
				 PlanChallenge challenge=new PlanChallenge();
				 challenge.name=plan_title_et.getText().toString();
				 challenge.createtime=System.currentTimeMillis();
				 // Stored one-based, so challenge index 0 is saved as 1.
				 challenge.challenges=(challengeFlag+1);
				 challenge.difficulty=difficulty;
				 // Turns the yyyy-MM-dd text written by the date picker into a timestamp.
				 challenge.challengetime=TimeUtil.getTimeStamp(plan_date_begin_tv.getText().toString().trim());
				 challenge.states=0;
				 GetPlansResult plansResult=new GetPlansResult();
				 plansResult.challenge=challenge;
				 boolean result=dbModel.putCurrentPlans(plansResult);
				 // The service call, the success toast and finish happen only when putCurrentPlans
				 // returns true; otherwise the screen stays open with no message.
				 if (result) {
					 LanbefenService.doCreatePlanChallenge(this, challenge.challenges, challenge.difficulty, challenge.challengetime, challenge.name);
					ToastUtil.toastShortById(this, R.string.plan_done);
				    this.finish();
				}
				
			}
			
			break;
		case R.id.calorie_tv://选择挑战类型
			isChallenge=true;
			showChallengeView();
			break;
		case R.id.hard_tv://选择难度
			isChallenge=false;
			showHardView();
			break;
		case R.id.hard_1_rl:
			pendingPosition=0;
			resetHardSelect(pendingPosition);
			break;
		case R.id.hard_2_rl:
			pendingPosition=1;
			resetHardSelect(pendingPosition);
			break;
		case R.id.hard_3_rl:
			pendingPosition=2;
			resetHardSelect(pendingPosition);
			break;
		case R.id.hard_ok_btn:
			// Commits the index first so that the label and the numeric difficulty both come from
			// the same slot. For example, index 2 gives getArray()[2] and getIntArray()[2].
			position=pendingPosition;
			hard_tv.setText(getArray()[position]);
			difficulty=getIntArray()[position];
			updateData();
			selectHard.dismiss();
			break;
			
		case R.id.plan_date_begin_ll://选择开始日期
			showDateSelectView(plan_date_begin_tv);
			break;
		default:
			break;
		}
	}
	
	//更新数据
	private void updateData(){
		// Without a start date it only shows a toast. The tip and the difficulty are left as they
		// were until a date is picked.
		if (plan_date_begin_tv.getText().toString().length()==0) {
			ToastUtil.toastShortById(this, R.string.plan_date_challenge);
		}else {
			plan_ll.setVisibility(View.VISIBLE);
			plan_des_ll.setVisibility(View.GONE);
			difficulty=getIntArray()[position];
			if (challengeFlag==0) {
				// The third argument uses integer division: a difficulty of 300 gives 300/15 = 20,
				// and 29 gives 1.
				plan_tip_tv.setText(String.format(getString(R.string.plan_b_1), getArray()[position],difficulty,difficulty/15));
			}else if (challengeFlag==1) {
				plan_tip_tv.setText(String.format(getString(R.string.plan_b_2), getArray()[position],difficulty));
			}else if (challengeFlag==2) {
				plan_tip_tv.setText(String.format(getString(R.string.plan_b_3), getArray()[position],difficulty));
			}
		}
	}

	private String[] getArray(){
		String[] array=getResources().getStringArray(R.array.hards_str);
		return array;
	}
	
	private int[] getIntArray(){
		// Stays empty when challengeFlag is outside 0 to 2, so callers that index into the result
		// would then throw ArrayIndexOutOfBoundsException.
		int[] array=new int[]{};
		if (challengeFlag==0) {
			array=getResources().getIntArray(R.array.kcal_hards);
		}else if (challengeFlag==1) {
			array=getResources().getIntArray(R.array.distance_hards);
		}else if (challengeFlag==2) {
			array=getResources().getIntArray(R.array.speed_hards);
		}
		return array;
	}
	
	/**
	 * The confirm button rejects a date whose timestamp is earlier than today's. Otherwise it
	 * writes the date, refreshes the tip and closes the dialog.
	 */
	private void showDateSelectView(final TextView textView){
		View timepickerview = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
		final BaseDialogFragment dialogFragment=new BaseDialogFragment(timepickerview);
		Button left_btn=(Button) timepickerview.findViewById(R.id.left_btn);
		left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the wheelMain field when clicked, not when the listener is set. The field
				// is reassigned below on each call, so it refers to this dialog's picker.
				if(TimeUtil.getTimeStamp(wheelMain.getTime())<TimeUtil.getTimeStamp(TimeUtil.getDate(System.currentTimeMillis()))){
					ToastUtil.toastShortById(CreatePlanB.this, R.string.plan_start_date_error);
				}else {
					textView.setText(dateFormat.format(new Date(TimeUtil.getTimeStamp(wheelMain.getTime()))));
					updateData();
					dialogFragment.dismiss();
				}
			}
		});
		ScreenInfo screenInfo = new ScreenInfo(CreatePlanB.this);
		wheelMain = new WheelMain(timepickerview);
		wheelMain.screenheight = screenInfo.getHeight();
		wheelMain.setSTART_YEAR(CalendarUtil.getYear());
		// The picker offers years from the current year up to ten years ahead.
		wheelMain.setEND_YEAR(CalendarUtil.getYear()+10);
		Calendar calendar=Calendar.getInstance();
		// If currentDate is not a valid yyyy-MM-dd string or fails to parse, the calendar keeps
		// the current time as its start point.
		if(JudgeDate.isDate(currentDate, "yyyy-MM-dd")){
			try {
				calendar.setTime(dateFormat.parse(currentDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year=calendar.get(Calendar.YEAR);
		int month=calendar.get(Calendar.MONTH);
		int day=calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, and it is passed on in that form.
		wheelMain.initDateTimePicker(year,month,day);
		dialogFragment.show(getFragmentManager(), "");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) 
        {
            case android.R.id.home:
                    this.finish();
                    break;
		    default:
		    	break;
		}
		return super.onOptionsItemSelected(item);
	}
}
