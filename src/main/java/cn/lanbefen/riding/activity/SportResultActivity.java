/*
 * Shows the summary of one finished workout and uploads it. onCreate reads the workout as JSON
 * from the launching Intent and fills the user header and stat views. It then relabels and hides
 * views according to the deviceId extra, builds one SportsDataUploadRequest and hands it to
 * UploadDataUtils. The avgSpeed and deviceDataBean fields carry values from the display branches
 * to the upload step and to the share click handler, so those branches must run before the request
 * is built. Sharing goes through the Umeng ShareAction, which reports back through
 * umShareListener, and onActivityResult returns activity results to UMShareAPI.
 */
package cn.lanbefen.riding.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.bean.Extra;
import cn.lanbefen.riding.net.bean.Role;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import cn.lanbefen.riding.utils.BlurTransformation;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UploadDataUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.utils.aes.AesUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.lanbefen.blemodule.bean.NewDeviceDataBean;

public class SportResultActivity extends BaseActivity {

    @BindView(R.id.iv_result_bg)
    ImageView ivResultBg;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.home_tv_username)
    TextView homeTvUsername;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_pulse)
    TextView tvPulse;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.tv_dis)
    TextView tvDis;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.activity_sport_result)
    AutoFrameLayout activitySportResult;
    @BindView(R.id.tv_activity_spore_result_hr)
    TextView tvActivitySporeResultHr;
    @BindView(R.id.tv_activity_sport_result_speed)
    TextView tvActivitySportResultSpeed;
    @BindView(R.id.tv_activity_sport_result_dis)
    TextView tvActivitySportResultDis;
    /**
     * Set by whichever device branch runs in onCreate. For device ids 1, 6 and 7 and for the
     * fallback branch it is a per-minute count; for ids 2 and 4 it is maxSpeed parsed as a float.
     * It is later sent as averageSpeed.
     */
    private float  avgSpeed;

    /**
     * Workout figures decoded from the resultBean extra; the share click handler reads them again
     * after onCreate has returned.
     */
    NewDeviceDataBean deviceDataBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_result);
        ButterKnife.bind(this);
        getBleservice().setModel("qq");
        getBleservice().setOnOff(false);
        // Declared final so the share click handler can still read its characterId when the title
        // button is tapped.
        final Role character = UserUtils.getUser(this).character;
        Picasso.with(this).load(character.headUrl).into(ivHead);
        homeTvUsername.setText(character.name);
        tvUserid.setText("ID:"+ String.valueOf(character.characterId));
        String resultBean = getIntent().getStringExtra("resultBean");
        final int deviceId = getIntent().getIntExtra("deviceId", 0);
        int dataFrom = getIntent().getIntExtra("dataFrom", 0);
        String dataFromValue = getIntent().getStringExtra("dataFromValue");
        // Gson returns null for a missing resultBean extra, so an empty bean stands in and the
        // later reads run against default fields instead of a null reference.
        deviceDataBean = new Gson().fromJson(resultBean, NewDeviceDataBean.class);
        if (deviceDataBean == null) {
            deviceDataBean=new NewDeviceDataBean();
        }
        tvCal.setText(NumberUtil.format0(deviceDataBean.realCal));
        // deviceId picks one of three layouts. Ids 1, 6 and 7 show a frequency and a count, with
        // heart rate hidden. Ids 2 and 4 show max speed, distance and an optional pulse. Any other
        // id shows a frequency in the speed slot and the step count in the pulse slot.
        if(deviceId==1||deviceId==6||deviceId==7){
            tvActivitySportResultSpeed.setText("频率(次/min)");
            tvActivitySportResultDis.setText("次数");
            tvPulse.setVisibility(View.GONE);
            tvActivitySporeResultHr.setVisibility(View.GONE);
            String tempAvgSpeed = "0";
            // Guarding realTime avoids dividing by zero, and with zero time the frequency stays
            // "0". Example: realStep 300 with realTime 120 gives 300 / (120 / 60) = 150 per
            // minute.
            if (deviceDataBean.realTime != 0) {
                //获得跳绳的频率平均值
                tempAvgSpeed = NumberUtil.format0(Float.valueOf(deviceDataBean.realStep)/ (deviceDataBean.realTime/60.0f));
            }

            // The formatted string is parsed back to an int, so the rounded figure shown on screen
            // is also the one uploaded.
            avgSpeed = Integer.valueOf(tempAvgSpeed);
            tvSpeed.setText(NumberUtil.format0(avgSpeed));
            tvDis.setText( NumberUtil.format0(deviceDataBean.realStep));
        } else {
            if (deviceId == 2 || deviceId == 4) {
                tvSpeed.setText(String.valueOf(deviceDataBean.maxSpeed));
                tvDis.setText( NumberUtil.format1(deviceDataBean.realDis));
                // For these ids the uploaded averageSpeed is the maximum speed, not an average.
                avgSpeed = Float.valueOf(deviceDataBean.maxSpeed);
                //脉搏为0时不显示
                if(deviceDataBean.maxpulse.equals("0")){
                    tvPulse.setVisibility(View.GONE);
                    tvActivitySporeResultHr.setVisibility(View.GONE);
                }else {
                    tvPulse.setText(NumberUtil.format0(deviceDataBean.maxpulse));
                }
            } else {
                // In this branch the heart-rate label becomes a count label and tvPulse shows
                // realStep, while the distance slot keeps realDis with format1.
                tvActivitySportResultSpeed.setText("频率(次/min)");
                tvActivitySporeResultHr.setText("次数");
                //平均频率
                String tempAvgSpeed = "0";
                if (deviceDataBean.realTime != 0) {
                    tempAvgSpeed = NumberUtil.format0(Float.valueOf(deviceDataBean.realStep)/ (deviceDataBean.realTime/60.0f));
                }

                avgSpeed =Integer.valueOf(tempAvgSpeed);
                tvSpeed.setText(NumberUtil.format0(avgSpeed));
                tvPulse.setText(String.valueOf(deviceDataBean.realStep));
                tvDis.setText( NumberUtil.format1(deviceDataBean.realDis));
            }
        }
        // Elapsed-time formatting applies to every device branch.
        tvTime.setText(NumberUtil.getTime1ByS(deviceDataBean.realTime));
        titlebar.setTitle("运动结果");
        titlebar.setRightTitle("分享");

        // Tourist accounts cannot share: a tap sends them to LoginActivity, logs them out and
        // closes this screen.
        titlebar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserUtils.isTourist(SportResultActivity.this)){
                    gotoActivity(LoginActivity.class);
                    UserUtils.exitLogin(SportResultActivity.this);
                    finish();
                }else{
                    // The payload is AES-encoded with AesUtil and URL-encoded into the param query
                    // of the share page. timeStamp is in epoch seconds, totalTime is realTime
                    // multiplied by 1000, and totalMileage is always sent as 0.
                    Map<String,Object> shareMap = new HashMap<>();
                    shareMap.put("characterId",character.characterId);
                    shareMap.put("timeStamp", System.currentTimeMillis()/1000);
                    shareMap.put("totalTime", deviceDataBean.realTime*1000);
                    shareMap.put("calorie",deviceDataBean.realCal);
                    shareMap.put("totalMileage",0);
                    shareMap.put("channelId", Constants.Channel);
                    shareMap.put("deviceId",deviceId);
                    shareMap.put("maxSpeed",deviceDataBean.maxSpeed);
                    UMWeb mWeb = new UMWeb("http://share.example:8080/sharePage.html?param=" + URLEncoder.encode(AesUtil.encode(shareMap)));
                    mWeb.setThumb(new UMImage(SportResultActivity.this, BitmapFactory.decodeResource(getResources(),R.drawable.icon)));
                    // Title and description round to one decimal: a distance string of 3.46
                    // becomes 34.6, rounds to 35 and shows as 3.5. These read the distance and
                    // calorie strings, not the realDis and realCal values shown on screen.
                    if(deviceId==2||deviceId==4){
                        mWeb.setTitle("你可以一辈子都不登山，但你心中一定要有座山。本次里程"+Math.round(Float.parseFloat(deviceDataBean.distance)*10)/10.0+"公里！小伙伴们快来看！");
                        mWeb.setDescription("你可以一辈子都不登山，但你心中一定要有座山。本次里程"+Math.round(Float.parseFloat(deviceDataBean.distance)*10)/10.0+"公里！小伙伴们快来看！");
                    }else{
                        mWeb.setTitle("我运动故我在，今天我消耗了"+Math.round(Float.parseFloat(deviceDataBean.calorie)*10)/10.0+"卡的热量，运动坚持不懈，速速来围观！");
                        mWeb.setDescription("我运动故我在，今天我消耗了"+Math.round(Float.parseFloat(deviceDataBean.calorie)*10)/10.0+"卡的热量，运动坚持不懈，速速来围观！");
                    }

                    // The share panel offers three platforms and reports the outcome through
                    // umShareListener.
                    new ShareAction(SportResultActivity.this)
                            .withMedia(mWeb)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                            .setCallback(umShareListener).open();
                }

            }
        });
        // The background is the same avatar, blurred by BlurTransformation and fitted to the size
        // of ivResultBg.
        Picasso.with(this).load(UserUtils.getUser(this).character.headUrl).transform(new BlurTransformation(this)).fit().into(ivResultBg);

        //开始上传数据
        List<SportsDataUploadRequest> list = new ArrayList<>();

        // One request is built per screen, mirroring the displayed figures. avgSpeed must already
        // hold the result of the device branch above.
        final SportsDataUploadRequest item = new SportsDataUploadRequest();
        item.userId=UserUtils.getUser(this).userId;
        item.characterId=character.characterId;
        item.averageSpeed=avgSpeed;
        item.deviceId=deviceId;
        item.calorie=deviceDataBean.realCal;
        item.totalMileage=deviceDataBean.realDis;
        item.frequency= deviceDataBean.realStep;
        item.totalTime=deviceDataBean.realTime;
        // uploadDate is the device's local calendar date in yyyy-MM-dd form.
        item.uploadDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        item.extra=new ArrayList<>();
        // Heart rate travels as a key/value extra under heart_rate. It holds maxpulse even when
        // the pulse view was hidden.
        Extra extra=new Extra();
        extra.metaKey="heart_rate";
        extra.metaValue=deviceDataBean.maxpulse;
        item.extra.add(extra);
        list.add(item);
        // uploads kept from earlier failed tries go first
        UploadDataUtils.uploadKept();
        // dataFrom and dataFromValue pass straight through from the Intent; when those extras are
        // absent they default to 0 and null.
        UploadDataUtils.uploadData(list,dataFrom,dataFromValue);
    }



    @Override
    public String getActivitName() {
        return "SportResultActivity";
    }


    /**
     * One callback serves every share started here. onStart does nothing, and each of the other
     * three shows a short toast with the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrip 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param platform 平台类型
         * @descrip 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SportResultActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrip 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SportResultActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @param platform 平台名称
         * @descrip 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(SportResultActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Share platforms that open their own screens return here, and forwarding to UMShareAPI lets
     * the share SDK finish the callbacks for the shares it launched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
