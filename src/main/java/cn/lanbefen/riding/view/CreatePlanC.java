/*
 * Lets the user build a single plan of type 4 from a title, a begin date, an end date and one of
 * four options picked in a dialog, then saves it locally and passes it to LanbefenService.
 * onCreate sets the layout, then finds views, attaches listeners and fills defaults, in that
 * order. Every tap lands in onClick, including the option dialog's rows and OK button, because
 * showKeepView registers this activity as their listener. Picking an option or a date reruns
 * updateDate, which builds a draft PlanKeep from the labels and shows the computed figures. The
 * currentDate field is shared by both date pickers: it starts as today, follows each accepted
 * begin date, and is the lower bound for the end date.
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
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.service.LanbefenService;
import cn.lanbefen.riding.util.PlanUtils;
import cn.lanbefen.riding.util.SportDataUtil;
import cn.lanbefen.riding.widget.wheelview.JudgeDate;
import cn.lanbefen.riding.widget.wheelview.ScreenInfo;
import cn.lanbefen.riding.widget.wheelview.WheelMain;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cn.lanbefen.riding.net.bean.GetPlansResult;
import cn.lanbefen.riding.net.bean.PlanKeep;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

public class CreatePlanC extends BaseActivity implements View.OnClickListener {

    private Button plan_create_btn;
    private LinearLayout keep_ll;
    private TextView people_tv;//状态
    private LinearLayout plan_date_begin_ll;
    private LinearLayout plan_date_end_ll;
    private TextView plan_date_begin_tv;//开始日期
    private TextView plan_date_end_tv;//结束日期
    /**
     * Labels read from the plan_keep_str array; entry 0 fills people_tv in initData, so the array
     * must hold at least one item.
     */
    private String[] keepStr;
    private WheelMain wheelMain;
    private float keepFlag = 0f;
    float[] keeps = {1.2f, 1.1f, 1.3f, 1.5f};
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Date text in yyyy-MM-dd form; set to today in initData, replaced by each accepted begin
     * date, and read both as the end date's lower bound and as the begin picker's starting day.
     */
    private String currentDate;
    private DBModel dbModel;
    private Gson gson;
    private LinearLayout plan_des_ll;
    private LinearLayout plan_tip_ll;
    private TextView calorie_tv;
    private TextView jianyi_tv;
    private EditText plan_title_et;
    /**
     * Set by onClick just before showDateSelectView, so the picker knows which starting day and
     * which accept check to use: true for the end date, false for the begin date.
     */
    private boolean isEnd = false;
    /**
     * Factor of the chosen option, copied into PlanKeep.index; the default 1.2 is the value the
     * first row assigns, in step with position 0.
     */
    private float peopleFlag = 1.2f;
    /**
     * The open option dialog; only its own OK button reaches the dismiss branch, so it is always
     * set by then.
     */
    private BaseDialogFragment selectKeep;
    /**
     * These row views are rebound from a freshly inflated dialog on every showKeepView call, so
     * they stay null until the dialog first opens.
     */
    private ImageView select_1_iv;
    private ImageView select_2_iv;
    private ImageView select_3_iv;
    private ImageView select_4_iv;
    private RelativeLayout select_1_rl;
    private RelativeLayout select_2_rl;
    private RelativeLayout select_3_rl;
    private RelativeLayout select_4_rl;
    /**
     * Label of the last tapped row; stays null until a row is tapped, and then OK leaves people_tv
     * as it was.
     */
    private String peopleStr;

    private Button ok_btn;
    /**
     * Index 0 to 3 of the last tapped row; kept across dialogs so a reopened dialog marks the same
     * row.
     */
    private int position = 0;

    @Override
    public String getActivitName() {
        return "CreatePlanC";
    }

    /**
     * Must run right after setContentView, because every lookup reads the activity layout and the
     * later init steps use the views found here.
     */
    protected void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.plan_c);
        plan_des_ll = (LinearLayout) findViewById(R.id.plan_des_ll);
        plan_tip_ll = (LinearLayout) findViewById(R.id.plan_tip_ll);
        calorie_tv = (TextView) findViewById(R.id.calorie_tv);
        jianyi_tv = (TextView) findViewById(R.id.jianyi_tv);
        plan_title_et = (EditText) findViewById(R.id.plan_title_et);
        keep_ll = (LinearLayout) findViewById(R.id.keep_ll);
        people_tv = (TextView) findViewById(R.id.people_tv);
        plan_date_begin_ll = (LinearLayout) findViewById(R.id.plan_date_begin_ll);
        plan_date_end_ll = (LinearLayout) findViewById(R.id.plan_date_end_ll);
        plan_date_begin_tv = (TextView) findViewById(R.id.plan_date_begin_tv);
        plan_date_end_tv = (TextView) findViewById(R.id.plan_date_end_tv);
        plan_create_btn = (Button) findViewById(R.id.plan_create_btn);
    }

    protected void initListener() {
        keep_ll.setOnClickListener(this);
        plan_create_btn.setOnClickListener(this);
        plan_date_begin_ll.setOnClickListener(this);
        plan_date_end_ll.setOnClickListener(this);
    }

    /**
     * Only the begin label and the option label get defaults here; the end label is left to the
     * user.
     */
    protected void initData() {

        keepStr = getResources().getStringArray(R.array.plan_keep_str);
        dbModel = new DBModel(this);
        gson = new Gson();
        Date curDate = new Date(System.currentTimeMillis());
        currentDate = dateFormat.format(curDate);
        plan_date_begin_tv.setText(currentDate);
        people_tv.setText(keepStr[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_plan_c);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onClick(View v) {

        // One switch serves both the screen's own views and the dialog's rows and OK button, since
        // they all share this listener.
        switch (v.getId()) {
            //选择跑步保持
            case R.id.keep_ll:
                selectKeep = showKeepView();
                break;
            // Each row stores its factor, label and index, redraws the marks, then refreshes the
            // figures; rows 1 to 4 give 1.2, 1.1, 1.3 and 1.5.
            case R.id.select_1_rl:

                peopleFlag = 1.2f;
                peopleStr = getString(R.string.plan_people_1);
                position = 0;
                this.resetSelected(position);
                this.updateDate();
                break;
            case R.id.select_2_rl:
                peopleFlag = 1.1f;
                peopleStr = getString(R.string.plan_people_2);
                position = 1;
                this.resetSelected(position);
                this.updateDate();
                break;

            case R.id.select_3_rl:
                peopleFlag = 1.3f;
                peopleStr = getString(R.string.plan_people_3);
                position = 2;
                this.resetSelected(position);
                this.updateDate();
                break;
            case R.id.select_4_rl:
                peopleFlag = 1.5f;
                peopleStr = getString(R.string.plan_people_4);
                position = 3;
                this.resetSelected(position);
                this.updateDate();
                break;
            // peopleFlag was already changed when the row was tapped, so even if the dialog is
            // closed another way the new factor is kept while the label is not.
            case R.id.ok_btn:
                if (peopleStr != null) {
                    people_tv.setText(peopleStr);
                }
                selectKeep.dismiss();
                break;
            //保持开始时间
            case R.id.plan_date_begin_ll:
                // The flag is set before the picker opens because both its starting day and its
                // accept check read it.
                isEnd = false;
                this.showDateSelectView(plan_date_begin_tv);
                break;
            case R.id.plan_date_end_ll:
                isEnd = true;
                this.showDateSelectView(plan_date_end_tv);
                break;
            //创建该计划
            case R.id.plan_create_btn:
                // Only one such plan may exist: if the stored plans already hold a keep entry,
                // creation stops here.
                GetPlansResult data1 = dbModel.getCurrentPlans();
                if (data1.keep != null) {
                    ToastUtil.toastShort(this, "当前有未完成的该计划,赶快去完成吧.");
                    return;
                }
                // Checks run in order: end date present, title present, end not before begin; the
                // first failure shows its toast and returns.
                if (plan_date_end_tv.getText().toString().length() == 0) {
                    ToastUtil.toastShortById(this, R.string.plan_date_end);
                    return;
                }
                if (plan_title_et.getText().toString().length() == 0 || plan_title_et.getText() == null) {
                    ToastUtil.toastShortById(this, R.string.plan_title_null);
                    return;
                }
                // Equal begin and end dates pass this check, which gives a one-day plan.
                if (TimeUtil.getTimeStamp(plan_date_end_tv.getText().toString().trim()) < TimeUtil.getTimeStamp(plan_date_begin_tv.getText().toString().trim())) {
                    ToastUtil.toastShortById(this, R.string.plan_date_error);
                    return;
                }
                PlanKeep keep = new PlanKeep();
                keep.name = plan_title_et.getText().toString();
                keep.createtime = System.currentTimeMillis();
                keep.type = 4;
                keep.index = peopleFlag;
                keep.starttime = TimeUtil.getTimeStamp(plan_date_begin_tv.getText().toString().trim());
                // The end stamp is pushed forward by 24 × 3600 × 1000 = 86,400,000 ms, one day, so
                // the picked end day lies inside the plan; the draft built in updateDate leaves
                // this day out.
                keep.endtime = TimeUtil.getTimeStamp(plan_date_end_tv.getText().toString().trim()) + 24 * 3600 * 1000;
                keep.states = 0;
                GetPlansResult plans = new GetPlansResult();
                plans.keep = keep;
                // The service call, toast and finish happen only when the local write returns
                // true; on false the screen stays open with no message.
                boolean result = dbModel.putCurrentPlans(plans);
                if (result) {
                    LanbefenService.doCreatePlanKeep(this, keep.type, keep.index, keep.name);
                    ToastUtil.toastShortById(this, R.string.plan_done);
                    finish();
                }
                break;
        }
    }

    /**
     * Clears all four marks, then marks the row for position; a value outside 0 to 3 leaves every
     * row unmarked.
     */
    private void resetSelected(int position) {
        select_1_iv.setImageResource(R.drawable.select_normal);
        select_2_iv.setImageResource(R.drawable.select_normal);
        select_3_iv.setImageResource(R.drawable.select_normal);
        select_4_iv.setImageResource(R.drawable.select_normal);
        if (position == 0) {
            select_1_iv.setImageResource(R.drawable.select_selected);
        } else if (position == 1) {
            select_2_iv.setImageResource(R.drawable.select_selected);
        } else if (position == 2) {
            select_3_iv.setImageResource(R.drawable.select_selected);
        } else if (position == 3) {
            select_4_iv.setImageResource(R.drawable.select_selected);
        }
    }

    /**
     * Inflates a new dialog on each call, rebinds the row fields to it and marks the last chosen
     * row before showing it. The dialog is stored in selectKeep here and also returned, so the
     * assignment in onClick stores the same object.
     */
    private BaseDialogFragment showKeepView() {
        View dialog = View.inflate(CreatePlanC.this, R.layout.people_layout, null);
        select_1_rl = (RelativeLayout) dialog.findViewById(R.id.select_1_rl);
        select_2_rl = (RelativeLayout) dialog.findViewById(R.id.select_2_rl);
        select_3_rl = (RelativeLayout) dialog.findViewById(R.id.select_3_rl);
        select_4_rl = (RelativeLayout) dialog.findViewById(R.id.select_4_rl);
        select_1_iv = (ImageView) dialog.findViewById(R.id.select_1_iv);
        select_2_iv = (ImageView) dialog.findViewById(R.id.select_2_iv);
        select_3_iv = (ImageView) dialog.findViewById(R.id.select_3_iv);
        select_4_iv = (ImageView) dialog.findViewById(R.id.select_4_iv);
        this.resetSelected(position);
        ok_btn = (Button) dialog.findViewById(R.id.ok_btn);
        select_1_rl.setOnClickListener(this);
        select_2_rl.setOnClickListener(this);
        select_3_rl.setOnClickListener(this);
        select_4_rl.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        selectKeep = new BaseDialogFragment(dialog);
        selectKeep.show(getFragmentManager(), "");
        return selectKeep;
    }

    /**
     * 更新 消耗热量 减肥建议
     */
    private void updateDate() {
        // With no title it only shows a toast and returns, so tapping an option with an empty
        // title still stores the option but shows no figures.
        if (plan_title_et.getText().toString().length() == 0 || plan_title_et.getText() == null) {
            ToastUtil.toastShortById(this, R.string.plan_title_null);
            return;
        }
        // Swaps the description block for the tip block; nothing in this screen swaps them back.
        plan_des_ll.setVisibility(View.GONE);
        plan_tip_ll.setVisibility(View.VISIBLE);
        DecimalFormat df = new DecimalFormat("####");
        PlanKeep keep = new PlanKeep();
        keep.createtime = System.currentTimeMillis();
        keep.type = 4;
        keep.index = peopleFlag;
        keep.starttime = TimeUtil.getTimeStamp(plan_date_begin_tv.getText().toString().trim());
        // The draft end stamp comes straight from the end label, without the extra day added when
        // the plan is created.
        keep.endtime = TimeUtil.getTimeStamp(plan_date_end_tv.getText().toString().trim());
        // Fills plan_c_1 with three values from the same getKeepPlan result: the result, the
        // result divided by 15, both printed with no decimals by the #### pattern, and a
        // SportDataUtil figure from the user's height and weight. A result of 3000 prints as 3000
        // and 200.
        String show = String.format(getString(R.string.plan_c_1),
                df.format(PlanUtils.getKeepPlan(this, keep)),
                df.format(PlanUtils.getKeepPlan(this, keep) / 15d),
                SportDataUtil.getCountValue(UserInfo.getUserHeight(context), UserInfo.getUserWeight(context),
                        (float) PlanUtils.getKeepPlan(this, keep)));
        jianyi_tv.setText(show);
    }

    /**
     * 创建一个选择日期Dialog
     *
     * @param textView
     */
    private void showDateSelectView(final TextView textView) {
        // Builds a date-wheel dialog whose accept button writes the picked date into the given
        // label; the wheel spans the current year through ten years ahead.
        View timepickerview;
        timepickerview = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
        final BaseDialogFragment dialogFragment = new BaseDialogFragment(timepickerview);
        Button left_btn = (Button) timepickerview.findViewById(R.id.left_btn);
        left_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // End dates may not fall before currentDate, the last accepted begin date or
                // today. Begin dates may not fall before today, and an accepted begin date becomes
                // the new currentDate.
                if (isEnd) {
                    if (TimeUtil.getTimeStamp(wheelMain.getTime()) < TimeUtil.getTimeStamp(currentDate)) {
                        ToastUtil.toastShortById(CreatePlanC.this, R.string.plan_date_error);
                        return;
                    }
                } else {
                    if (TimeUtil.getTimeStamp(wheelMain.getTime()) < TimeUtil.getTimeStamp(TimeUtil.getDate(System.currentTimeMillis()))) {
                        ToastUtil.toastShortById(CreatePlanC.this, R.string.plan_start_date_error);
                        return;
                    }
                    currentDate = dateFormat.format(new Date(TimeUtil.getTimeStamp(wheelMain.getTime())));
                }

                // The label is rewritten through dateFormat so it reads yyyy-MM-dd, and the
                // figures are recomputed before the dialog closes.
                textView.setText(dateFormat.format(new Date(TimeUtil.getTimeStamp(wheelMain.getTime()))));
                CreatePlanC.this.updateDate();
                dialogFragment.dismiss();
            }
        });
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        wheelMain.setSTART_YEAR(CalendarUtil.getYear());
        wheelMain.setEND_YEAR(CalendarUtil.getYear() + 10);
        Calendar calendar = Calendar.getInstance();
        // The end picker opens on the begin date and the begin picker on currentDate; if that text
        // does not parse, the Calendar keeps today from getInstance.
        if (isEnd) {
            String beginDate = plan_date_begin_tv.getText().toString();
            if (JudgeDate.isDate(beginDate, "yyyy-MM-dd")) {
                try {
                    calendar.setTime(dateFormat.parse(beginDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (JudgeDate.isDate(currentDate, "yyyy-MM-dd")) {
                try {
                    calendar.setTime(dateFormat.parse(currentDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is passed as 0.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        wheelMain.initDateTimePicker(year, month, day);
        dialogFragment.show(getFragmentManager(), "");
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
