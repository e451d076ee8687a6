/*
 * Lets the user create a single PlanLearning plan from a title and a begin date, then saves it
 * locally and passes it to LanbefenService. Picking a begin date fills the end label with the
 * wheel's getNextWeekTime value and shows a tip image chosen from the user's BMI. The begin label
 * starts with the plan_date_begin string as a placeholder, and the create branch treats that exact
 * text as no date picked yet. The end label is only shown; building the plan does not read it.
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
import android.widget.TextView;

import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseDialogFragment;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.PlanUtils;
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
import cn.lanbefen.riding.net.bean.PlanLearning;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

public class CreatePlanD extends BaseActivity implements View.OnClickListener {

    private Button plan_create_btn;
    private ImageView detail_img;
    private LinearLayout plan_date_begin_ll;
    private TextView plan_date_begin_tv;//开始日期
    private TextView plan_date_end_tv;//结束日期
    private WheelMain wheelMain;
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to today in both initView and initData and never changed after, so the picker always
     * opens on today.
     */
    private String currentDate;
    private DBModel dbModel;
    private Gson gson;
    private LinearLayout plan_des_ll;
    private LinearLayout plan_tip_ll;
    private EditText plan_title_et;
    @Override
    public String getActivitName() {
        return "CreatePlanD";
    }

    /**
     * Besides finding views, puts the placeholder text in the begin label and clears the end
     * label; onClick compares against that same placeholder.
     */
    protected void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.plan_d);
        plan_des_ll = (LinearLayout) findViewById(R.id.plan_des_ll);
        plan_date_begin_ll = (LinearLayout) findViewById(R.id.plan_date_begin_ll);
        plan_tip_ll = (LinearLayout) findViewById(R.id.plan_tip_ll);
        plan_title_et = (EditText) findViewById(R.id.plan_title_et);
        plan_date_begin_tv = (TextView) findViewById(R.id.plan_date_begin_tv);
        plan_date_end_tv = (TextView) findViewById(R.id.plan_date_end_tv);
        detail_img = (ImageView) findViewById(R.id.detail_img);
        plan_create_btn = (Button) findViewById(R.id.plan_create_btn);
        Date curDate = new Date(System.currentTimeMillis());
        currentDate = dateFormat.format(curDate);
        plan_date_begin_tv.setText(getString(R.string.plan_date_begin));
        plan_date_end_tv.setText("");
    }

    protected void initListener() {
        plan_create_btn.setOnClickListener(this);
        plan_date_begin_ll.setOnClickListener(this);
    }

    protected void initData() {
        dbModel = new DBModel(this);
        gson = new Gson();
        Date curDate = new Date(System.currentTimeMillis());
        currentDate = dateFormat.format(curDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_plan_d);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            //保持开始时间
            case R.id.plan_date_begin_ll:
                this.showDateSelectView(plan_date_begin_tv);
                break;
            //创建该计划
            case R.id.plan_create_btn:
                // Only one PlanLearning may exist at a time: an existing learning entry stops
                // creation.
                GetPlansResult data1 = dbModel.getCurrentPlans();
                if (data1.learning != null) {
                    ToastUtil.toastShort(this, "当前有未完成的该计划,赶快去完成吧.");
                    return;
                }
                // A begin date must have been picked. The start stamp is parsed from the begin
                // label.
                if (plan_title_et.getText().toString().length() == 0 || plan_title_et.getText() == null) {
                    ToastUtil.toastShortById(this, R.string.plan_title_null);
                    return;
                }
                // Detects a begin date not yet picked by comparing the label with the placeholder.
                // This check follows the title check, so if both are missing only the title toast
                // appears.
                if (plan_date_begin_tv.getText().toString().equals(getString(R.string.plan_date_begin))) {
                    ToastUtil.toastShortById(this, R.string.plan_date_begin);
                    return;
                }
                PlanLearning keep = new PlanLearning();
                keep.name = plan_title_et.getText().toString();
                keep.createtime = System.currentTimeMillis();
                keep.starttime = TimeUtil.getTimeStamp(plan_date_begin_tv.getText().toString().trim());
                // The BMI is read again at creation time, not taken from the call that chose the
                // tip image.
                keep.bmi = PlanUtils.getBMI(this);
                keep.states = 0;
                GetPlansResult plans = new GetPlansResult();
                plans.learning = keep;
                // The service call, toast and finish run only when the local write returns true;
                // otherwise the screen stays open with no message.
                boolean result = dbModel.putCurrentPlans(plans);
                if (result) {
                    LanbefenService.doCreatePlanLearning(this, keep.starttime, keep.name);
                    ToastUtil.toastShortById(this, R.string.plan_done);
                    finish();
                }
                break;
        }
    }

    /**
     * 创建一个选择日期Dialog
     *
     * @param textView
     */
    private void showDateSelectView(final TextView textView) {
        View timepickerview;
        timepickerview = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
        final BaseDialogFragment dialogFragment = new BaseDialogFragment(timepickerview);
        Button left_btn = (Button) timepickerview.findViewById(R.id.left_btn);
        left_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (TimeUtil.getTimeStamp(wheelMain.getTime()) < TimeUtil.getTimeStamp(TimeUtil.getDate(System.currentTimeMillis()))) {
                    ToastUtil.toastShortById(CreatePlanD.this, R.string.plan_start_date_error);
                    return;
                }
                // After the begin date is written, the end label is filled from getNextWeekTime
                // and the tip is refreshed before the dialog closes.
                textView.setText(dateFormat.format(new Date(TimeUtil.getTimeStamp(wheelMain.getTime()))));
                plan_date_end_tv.setText(wheelMain.getNextWeekTime());
                updateData();
                dialogFragment.dismiss();
            }
        });
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        wheelMain.setSTART_YEAR(CalendarUtil.getYear());
        wheelMain.setEND_YEAR(CalendarUtil.getYear() + 10);
        Calendar calendar = Calendar.getInstance();
        // currentDate always holds today here, so this only positions the wheel; if parsing fails,
        // the Calendar is still at now.
        if (JudgeDate.isDate(currentDate, "yyyy-MM-dd")) {
            try {
                calendar.setTime(dateFormat.parse(currentDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        wheelMain.initDateTimePicker(year, month, day);
        dialogFragment.show(getFragmentManager(), "");
    }

    /**
     * 显示计划提示, 按 BMI 选择详情图片
     */
    private void updateData() {
        plan_des_ll.setVisibility(View.GONE);
        plan_tip_ll.setVisibility(View.VISIBLE);
        float bmi = PlanUtils.getBMI(this);
        if (bmi < 18.5) {
            detail_img.setImageResource(R.drawable.plan_item_detail_2);
        } else if (bmi >= 18.5 && bmi <= 24.99) {
            detail_img.setImageResource(R.drawable.plan_item_detail_2);
        } else if (bmi > 24.99) {
            detail_img.setImageResource(R.drawable.plan_item_detail_3);
        }
    }

    /**
     * The home button closes the screen, and the event is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
