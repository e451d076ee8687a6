/*
 * Shows the outcome of a fitness test: the activity reads a level code, a device ID and a
 * JSON-encoded result bean from its launching Intent, fills the bound views from them, then passes
 * the device ID and level to UploadDataUtils.uploadStamina. onCreate must bind the views before
 * initView runs, since initView writes to every bound field. The device ID picks which readings
 * appear in which slots, and the level code picks the label and notice text.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UploadDataUtils;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import tv.lanbefen.blemodule.bean.NewDeviceDataBean;

public class UserTestResultActivity extends BaseActivity {

    /**
     * Test level code from the "level" extra, 1 when the extra is absent; codes 1 to 9 each map to
     * a label in initView.
     */
    private int level;

    /**
     * Prefix shared by every level label; initView appends two spaces and the level name.
     */
    private String base = "您的体能测试结果为";
    @Override
    public String getActivitName() {
        return "UserTestResultActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usertest_result);
        // Binding has to happen before initView, which dereferences the bound views; without it
        // they would still be null.
        ButterKnife.bind(this);
        initView();
        // Called with false once the views are filled; VideoActivity calls the same method with
        // true when a session starts.
        getBleservice().setOnOff(false);
    }

    private void initView(){
        // A missing extra gives 0, which matches neither of the first two device groups and so
        // takes the last branch.
        int deviceId = getDeviceId_2();
        ivBack.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        level=getIntent().getIntExtra("level",1);
        NewDeviceDataBean resultBean=getResultBean();
        // Gson returns null for a missing or null JSON string, so a default-constructed bean
        // stands in and the screen still renders.
        if(resultBean==null){
            resultBean=new NewDeviceDataBean();
        }
        CPUtils.showToIV(R.drawable.bg_test_result, ivBg);
        // Device IDs 1, 6 and 7: the distance slot shows the bean's step field with a step icon,
        // the speed slot shows steps per minute, and both pulse views are hidden.
        if(deviceId==1||deviceId==6||deviceId==7){
            tvCal.setText(NumberUtil.format0(resultBean.realCal)+"kcal");
            tvTime.setText(NumberUtil.getTime1ByS(resultBean.realTime));
            // realTime is in seconds: 90 steps over a realTime of 60 give 90 per minute.
            tvSpeed.setText(NumberUtil.format0(resultBean.realTime == 0 ? 0 : (float)resultBean.realStep * 60 /resultBean.realTime)+"次/min");
            Picasso.with(this).load(R.drawable.step).into(ivDis);
            tvDis.setText(String.valueOf(resultBean.step));
            tvPulse.setVisibility(View.GONE);
            ivPulse.setVisibility(View.GONE);
        }else{
            // IDs 2 and 4 show distance through format1, the maximum pulse, and the maximum speed
            // appended as is.
            if(deviceId==2||deviceId==4){
                tvCal.setText(NumberUtil.format0(resultBean.realCal)+"kcal");
                tvDis.setText(NumberUtil.format1(resultBean.realDis)+"km");
                tvPulse.setText(NumberUtil.format0(resultBean.maxpulse));
                tvSpeed.setText(resultBean.maxSpeed+"km/h");
                tvTime.setText(NumberUtil.getTime1ByS(resultBean.realTime));
            }else{
                // Every other ID, including 0: the pulse slot is reused for the real step count,
                // with its icon switched to the step image.
                tvCal.setText(NumberUtil.format0(resultBean.realCal)+"kcal");
                tvDis.setText(NumberUtil.format1(resultBean.realDis)+"km");
                tvPulse.setText(NumberUtil.format0(resultBean.realStep));
                ivPulse.setImageResource(R.drawable.step);
                tvSpeed.setText(NumberUtil.format0(resultBean.realTime == 0 ? 0 : (float)resultBean.realStep * 60 /resultBean.realTime)+"次/min");
                tvTime.setText(NumberUtil.getTime1ByS(resultBean.realTime));
            }
        }
        // Codes run in columns: 1, 4, 7 give 入门 A, B, C; 2, 5, 8 give 进阶 A, B, C; 3, 6, 9 give 专家
        // A, B, C. Level 5, for instance, shows the prefix, two spaces and 进阶B. Any other code
        // matches no case and leaves both text views at their layout text.
        switch (level){
            case 1:
                tvLevel.setText(base+"  "+"入门A");
                tvNotice.setText("体能测试已完成，恭喜您,您的测试等级为入门A，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
            case 4:
                tvLevel.setText(base+"  "+"入门B");
                tvNotice.setText("体能测试已完成，恭喜您，您的测试等级为入门B，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
            case 7:
                tvLevel.setText(base+"  "+"入门C");
                tvNotice.setText("体能测试已完成，恭喜您，您的测试等级为入门C，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
            case 2:
                tvLevel.setText(base+"  "+"进阶A");
                tvNotice.setText("体能测试已完成，恭喜您,您的测试等级为进阶A，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
            case 5:
                tvLevel.setText(base+"  "+"进阶B");
                tvNotice.setText("体能测试已完成，恭喜您，您的测试等级为进阶B，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
            case 8:
                tvLevel.setText(base+"  "+"进阶C");
                tvNotice.setText("体能测试已完成，恭喜您，您的测试等级为进阶C，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
            case 3:
                tvLevel.setText(base+"  "+"专家A");
                tvNotice.setText("体能测试已完成，恭喜您，您的测试等级为专家A，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
            case 6:
                tvLevel.setText(base+"  "+"专家B");
                tvNotice.setText("体能测试已完成，恭喜您，您的测试等级为专家B，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
            case 9:
                tvLevel.setText(base+"  "+"专家C");
                tvNotice.setText("体能测试已完成，恭喜您，您的测试等级为专家C，我们会依据测试等级及您日常锻炼情况调整每日任务和运动程式");
                break;
        }
        // Runs after the switch whether or not the level matched, so an unknown code is still
        // uploaded.
        UploadDataUtils.uploadStamina(deviceId,level);
    }

    /**
     * Reads the device ID straight from the Intent, defaulting to 0.
     */
    private int getDeviceId_2(){
        return getIntent().getIntExtra("deviceId",0);
    }

    private NewDeviceDataBean getResultBean(){
        return new Gson().fromJson(getIntent().getStringExtra("resultBean"),NewDeviceDataBean.class) ;
    }

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.tv_pulse)
    TextView tvPulse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_pulse)
    ImageView ivPulse;
    @BindView(R.id.iv_dis)
    ImageView ivDis;
}
