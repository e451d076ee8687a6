/*
 * Screen where the user fills in a weight-loss plan: current and target weight, a title, and start
 * and end dates picked from a wheel dialog. Setup runs in onCreate in a fixed order: views are
 * looked up, listeners attached, then fields are filled and the database model created. Picking a
 * date, or editing the target once an end date exists, reruns updateData, which checks the inputs
 * and fills a preview text and tip from PlanUtils results. The create button repeats stricter
 * checks, stores one PlanSlimming through DBModel, hands its values to LanbefenService and closes
 * the screen. The picker and the preview share the date strings in currentDate and endDate, while
 * the save path reads the date text rows instead.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import cn.lanbefen.riding.net.bean.GetPlansResult;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;
import tv.lanbefen.utils.toast.ToastUtil;

/**
 * 创建游泳计划1page
 */
public class CreatePlanA extends BaseActivity implements View.OnClickListener {
    private Button checkin_btn;
    /**
     * plan_des_ll and plan_tip_ll swap visibility in updateData: the description hides and the tip
     * shows once a preview has been computed.
     */
    private LinearLayout plan_date_begin_ll,
            plan_date_end_ll,
            plan_tip_ll,
            plan_des_ll;
    private TextView plan_date_begin_tv,
            plan_date_end_tv,
            plan_tip_tv,
            jianyi_tv,
            steps_tv,
            calorie_tv;
    /**
     * Despite the _tv suffix these are editable fields; their text is parsed as floats on preview
     * and on save.
     */
    private EditText current_weight_tv,
            current_target_tv,
            plan_title_et;

    /**
     * Replaced each time a date dialog opens; the confirm listener reads this field to get the
     * picked date.
     */
    private WheelMain wheelMain;

    private Gson gson;
    private DBModel dbModel;


    @Override
    public String getActivitName() {
        return "CreatePlanA";
    }

    /**
     * Title and home button are set each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.plan_a);
    }

    /**
     * Must run before initListener and initData, which use the view fields it assigns.
     */
    protected void initView() {
        checkin_btn = (Button) findViewById(R.id.plan_create_btn);

        current_weight_tv = (EditText) findViewById(R.id.current_weight_tv);
        // The keyboard action key on the weight and title fields moves focus to the next field.
        current_weight_tv.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        plan_title_et = (EditText) findViewById(R.id.plan_title_et);
        plan_title_et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        current_target_tv = (EditText) findViewById(R.id.current_target_tv);
        // Every edit of the target weight refreshes the preview, but only after an end date has
        // been picked; before that endDate is null and nothing happens.
        current_target_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (endDate != null)
                    updateData();
            }
        });
        // DONE hides the keyboard and returns true to consume the action; other actions return
        // false so the default handling runs.
        current_target_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        plan_date_begin_ll = (LinearLayout) findViewById(R.id.plan_date_begin_ll);
        plan_date_end_ll = (LinearLayout) findViewById(R.id.plan_date_end_ll);
        plan_tip_ll = (LinearLayout)findViewById(R.id.plan_tip_ll);
        plan_des_ll = (LinearLayout)findViewById(R.id.plan_des_ll);
        plan_date_begin_tv = (TextView) findViewById(R.id.plan_date_begin_tv);
        plan_date_end_tv = (TextView) findViewById(R.id.plan_date_end_tv);
        plan_tip_tv = (TextView) findViewById(R.id.plan_tip_tv);
        jianyi_tv = (TextView) findViewById(R.id.jianyi_tv);


    }

    protected void initListener() {
        checkin_btn.setOnClickListener(this);
        plan_date_begin_ll.setOnClickListener(this);
        plan_date_end_ll.setOnClickListener(this);
    }

    /**
     * Prefills the current weight from stored user info and places the cursor at the end of each
     * field.
     */
    protected void initData() {
        current_weight_tv.setText(UserInfo.getUserWeight(this) + "");
        current_weight_tv.setSelection(current_weight_tv.getText().toString().length());
        current_target_tv.setSelection(current_target_tv.getText().toString().length());
        plan_title_et.setSelection(plan_title_et.getText().toString().length());

        // dbModel must exist before the create button is pressed, since onClick uses it directly.
        dbModel = new DBModel(this);
        gson = new Gson();

        // The start date defaults to today, kept both in currentDate and in the start row's text,
        // formatted by dateFormat as yyyy-MM-dd.
        java.util.Date curDate = new java.util.Date(System.currentTimeMillis());
        currentDate = dateFormat.format(curDate);
        plan_date_begin_tv.setText(currentDate);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_plan_a);

        initView();
        initListener();
        initData();
    }

    /**
     * The create branch validates step by step and stops at the first failure with a toast; the
     * date rows set isEnd so the shared picker knows which date it edits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.plan_create_btn:
                // Only one slimming plan may be current: if the stored plans already hold one,
                // creation is refused.
                GetPlansResult currentPlans = dbModel.getCurrentPlans();
                if(currentPlans.slimming != null){
                    ToastUtil.toastShort(CreatePlanA.this, "当前有未完成的该计划,赶快去完成吧.");
                    break;
                }
                // An empty end row means no end date has been confirmed yet.
                if (plan_date_end_tv.getText().toString().length() == 0) {
                    ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_date_end);
                    break;
                }

                if (plan_title_et.getText().toString().length() == 0 || plan_title_et.getText() == null) {
                    ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_title_null);
                    break;
                }


                // The target must be present and parse to a non-zero float; after this check the
                // Float.valueOf calls on it below cannot throw.
                if (current_target_tv.getText().toString() == null || current_target_tv.getText().toString().equals("") || (parseWeight(current_target_tv.getText().toString()) == 0)) {
                    ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_weight_null);
                    break;
                }

                // The target must be below the current weight by at most 10. Example: current 70,
                // target 65 passes (gap 5); target 58 fails (gap 12); target 70 fails since it is
                // not below. An unparsable current weight counts as 0 here.
                if (Float.valueOf(current_target_tv.getText().toString().trim()) >= (parseWeight(current_weight_tv.getText().toString())) || Math.abs(parseWeight(current_weight_tv.getText().toString()) - Float.valueOf(current_target_tv.getText().toString().trim())) > 10) {
                    ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_weight_error);
                    break;
                }
                PlanSlimming s = new PlanSlimming();
                s.user_id = UserInfo.getUserId(this);
                s.character_id = UserInfo.getCharacterId(this);
                s.name = plan_title_et.getText().toString();
                s.createtime = System.currentTimeMillis();
                s.starttime = TimeUtil.getTimeStamp(plan_date_begin_tv.getText().toString().trim());
                // The end timestamp is moved forward by 24*60*60*1000 = 86,400,000 ms, so the
                // stored end lies one day after the picked end date's timestamp.
                s.endtime = TimeUtil.getTimeStamp(plan_date_end_tv.getText().toString().trim())+(long)24*60*60*1000;
                s.currentweight = Float.valueOf(current_weight_tv.getText().toString().trim());
                s.targetweight = Float.valueOf(current_target_tv.getText().toString().trim());
                s.type = 4;
                s.states = 0;

                GetPlansResult getPlansResult = new GetPlansResult();
                getPlansResult.slimming = s;
                // The plan is saved locally first; the service call and finish happen only when
                // putCurrentPlans reports success, otherwise the screen stays open with a failure
                // toast.
                boolean isSuc = dbModel.putCurrentPlans(getPlansResult);
                if(isSuc){
                    ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_done);
                    LanbefenService.doCreatePlanSwimming(CreatePlanA.this,s.currentweight,s.targetweight,s.starttime,s.endtime,s.name);
                    finish();
                }else{
                    ToastUtil.toastShort(CreatePlanA.this, "计划创建失败");
                }

                break;
            case R.id.plan_date_begin_ll:
                // isEnd must be set before the dialog opens, because both the picker's initial
                // date and its confirm check read it.
                isEnd = false;
                showDateSelectView(plan_date_begin_tv);

                break;
            case R.id.plan_date_end_ll:
                isEnd = true;
                showDateSelectView(plan_date_end_tv);
                break;
        }
    }

    /**
     * Returns 0 for text that is not a float, so callers treat 0 as missing input; a typed "0" is
     * treated the same way.
     */
    private static float parseWeight(String text) {
        try {
            return Float.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Rebuilds the preview from the form. Its checks are looser than the create button's: a target
     * equal to the current weight passes and the gap of 10 is not checked. Picking a start date
     * before any end date lands in the first toast.
     */
    private void updateData() {
        if (plan_date_end_tv.getText().toString().length() == 0) {
            ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_date_end);
            return;
        }

        if (current_target_tv.getText().toString() == null || current_target_tv.getText().toString().equals("") || (parseWeight(current_target_tv.getText().toString()) == 0)) {
            ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_weight_null);
            return;
        }

        if (Float.valueOf(current_target_tv.getText().toString().trim()) > (parseWeight(current_weight_tv.getText().toString()))) {
            ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_weight_error);
            return;
        }

        plan_des_ll.setVisibility(View.GONE);
        plan_tip_ll.setVisibility(View.VISIBLE);

        // This value from PlanUtils only decides which tip is shown below; it uses the dates as
        // shown in the text rows.
        float weight = PlanUtils.getWeightValue(Float.valueOf(current_weight_tv.getText().toString().trim()), Float.valueOf(current_target_tv.getText().toString().trim()), TimeUtil.getTimeStamp(plan_date_begin_tv.getText().toString().trim()), TimeUtil.getTimeStamp(plan_date_end_tv.getText().toString().trim()));
        // The pattern prints no decimals, so fractional values are rounded to whole numbers
        // (half-even by default).
        DecimalFormat df = new DecimalFormat("####");

        // A throwaway plan used only as input to PlanUtils.getSwimmingPlan; its end time is the
        // picked end date without the extra day added on save.
        PlanSlimming s = new PlanSlimming();
        s.name = plan_title_et.getText().toString().trim();
        s.starttime = TimeUtil.getTimeStamp(currentDate);
        s.endtime = TimeUtil.getTimeStamp(endDate);
        s.currentweight = Float.valueOf(current_weight_tv.getText().toString().trim());
        s.targetweight = Float.valueOf(current_target_tv.getText().toString().trim());
        LogUtil.log("-create-calorie---" + df.format(PlanUtils.getSwimmingPlan(s)));
        LogUtil.log("-create-height---" + UserInfo.getUserHeight(context));
        LogUtil.log("-create-weight---" + UserInfo.getUserWeight(context));

        // The format receives the plan value, that value divided by 15, and a count from
        // SportDataUtil built from the stored height and weight. Example: a plan value of 3000
        // fills in 3000 and 200.
        String show = "该" + s.name + String.format(getString(R.string.plan_a_1), df.format(PlanUtils.getSwimmingPlan(s)), df.format(PlanUtils.getSwimmingPlan(s) / 15), SportDataUtil.getCountValue(UserInfo.getUserHeight(context), UserInfo.getUserWeight(context), PlanUtils.getSwimmingPlan(s)));
        jianyi_tv.setText(show);

        // Tip a when the value is 0.5 or more, otherwise tip b; a NaN value matches neither branch
        // and leaves the tip unchanged.
        if (weight >= 0.5) {
            plan_tip_tv.setText(R.string.plan_tip_a);
        } else if (weight < 0.5) {
            plan_tip_tv.setText(R.string.plan_tip_b);
        }
    }

    /**
     * Opens a wheel date picker in a dialog and, on confirm, writes the date into textView and
     * into the matching date field.
     */
    private void showDateSelectView(final TextView textView) {
        View timepickerview = LayoutInflater.from(this).inflate(R.layout.timepicker, null);
        final BaseDialogFragment dialogFragment = new BaseDialogFragment(timepickerview);
        Button left_btn = (Button) timepickerview.findViewById(R.id.left_btn);
        ScreenInfo screenInfo = new ScreenInfo(CreatePlanA.this);
        wheelMain = new WheelMain(timepickerview);
        wheelMain.screenheight = screenInfo.getHeight();
        // The year wheel spans the current year and the following ten.
        wheelMain.setSTART_YEAR(CalendarUtil.getYear());
        wheelMain.setEND_YEAR(CalendarUtil.getYear() + 10);
        Calendar calendar = Calendar.getInstance();

        // The end picker opens at the shown start date and the start picker at currentDate; if
        // that text is not a yyyy-MM-dd date or fails to parse, the calendar stays at the current
        // time.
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
        // Calendar.MONTH is zero-based (January is 0) and is passed to the wheel as is.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        wheelMain.initDateTimePicker(year, month, day);
        dialogFragment.show(getFragmentManager(), "");

        // On a rejected date the handler returns before dismiss, so the dialog stays open for
        // another pick.
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEnd) {
                    // An end date may equal the start date in currentDate but not precede it.
                    if (TimeUtil.getTimeStamp(wheelMain.getTime()) < TimeUtil.getTimeStamp(currentDate)) {
                        ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_date_error);
                        return;
                    }
                    endDate = dateFormat.format(new java.util.Date(TimeUtil.getTimeStamp(wheelMain.getTime())));
                } else {
                    // A start date may not be earlier than today, compared as timestamps of
                    // TimeUtil date strings.
                    if (TimeUtil.getTimeStamp(wheelMain.getTime()) < TimeUtil.getTimeStamp(TimeUtil.getDate(System.currentTimeMillis()))) {
                        ToastUtil.toastShortById(CreatePlanA.this, R.string.plan_start_date_error);
                        return;
                    }
                    // Formatting the parsed timestamp stores the date as yyyy-MM-dd, so later
                    // parsing with dateFormat matches.
                    currentDate = dateFormat.format(new java.util.Date(TimeUtil.getTimeStamp(wheelMain.getTime())));
                }
                textView.setText(dateFormat.format(new java.util.Date(TimeUtil.getTimeStamp(wheelMain.getTime()))));
                // updateData runs before dismiss, so the preview reflects the new date at once.
                updateData();
                dialogFragment.dismiss();
            }
        });


    }

    /**
     * Home closes the screen; the item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;


        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * SimpleDateFormat with pattern yyyy-MM-dd in the default locale; every date string on this
     * screen is read and written through it.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * currentDate holds the chosen start date and endDate the chosen end date; endDate stays null
     * until the end picker is confirmed, which gates the target-weight watcher.
     */
    private String currentDate, endDate;
    /**
     * Which date the open picker edits; set in onClick, then read when the dialog opens and again
     * on confirm.
     */
    private boolean isEnd = false;

}
