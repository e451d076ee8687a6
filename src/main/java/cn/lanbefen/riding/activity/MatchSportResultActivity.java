/*
 * Shows a rider's result for one match. On create it asks the server for the match detail of the
 * logged-in user's character, then fills one row with this session's time, distance and calories
 * and another with the server's running totals, plus the rank. Each session value shown is the
 * smaller of the intent extra ("time", "dis", "kcal") and the matching server total. The share
 * button reads the totals labels the response filled in, encrypts them with user and device data
 * into a query parameter, and opens a share panel. Tourists are sent to login instead.
 */
package cn.lanbefen.riding.activity;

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
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MatchDetailRequest;
import cn.lanbefen.riding.net.bean.MatchDetailResult;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.utils.aes.AesUtil;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import retrofit.Response;
import retrofit.Retrofit;

public class MatchSportResultActivity extends BaseActivity {

    @BindView(R.id.iv_activity_match_sport_result_back)
    ImageView ivActivityMatchSportResultBack;
    @BindView(R.id.tv_activity_match_sport_result_rank)
    TextView tvActivityMatchSportResultRank;
    @BindView(R.id.iv_activity_match_sport_result_share)
    ImageView ivActivityMatchSportResultShare;
    @BindView(R.id.tv_activity_match_sport_result_this_time)
    TextView tvActivityMatchSportResultThisTime;
    @BindView(R.id.tv_activity_match_sport_result_this_mail)
    TextView tvActivityMatchSportResultThisMail;
    @BindView(R.id.tv_activity_match_sport_result_this_cal)
    TextView tvActivityMatchSportResultThisCal;
    @BindView(R.id.tv_activity_match_sport_result_all_time)
    TextView tvActivityMatchSportResultAllTime;
    @BindView(R.id.tv_activity_match_sport_result_all_mail)
    TextView tvActivityMatchSportResultAllMail;
    @BindView(R.id.tv_activity_match_sport_result_all_cal)
    TextView tvActivityMatchSportResultAllCal;

    @Override
    public String getActivitName() {
        return "MatchSportResultActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_sport_result);
        ButterKnife.bind(this);
        // Switches the activity's BLE service off and sets its model before any result is fetched.
        getBleservice().setOnOff(false);
        getBleservice().setModel("qq");
        if (getIntent() != null) {
            // The request carries the app channel, the current user's character id and the
            // "matchId" extra, which falls back to 0 when absent.
            MatchDetailRequest matchDetailRequest = new MatchDetailRequest();
            matchDetailRequest.channel = Constants.Channel;
            matchDetailRequest.characterId = UserUtils.getUser(this).character.characterId;
            matchDetailRequest.matchId = getIntent().getIntExtra("matchId", 0);

            APIModel.matchDetail(matchDetailRequest, new retrofit.Callback<MatchDetailResult>() {
                @Override
                public void onResponse(Response<MatchDetailResult> response, Retrofit retrofit) {
                    // A missing body leaves character null, so a failed or empty response changes
                    // no labels.
                    cn.lanbefen.riding.net.bean.Character character = response.body() != null ? response.body().character : null;
                    if (character != null) {
                        // "time" is in seconds, as secToTime takes. Example: server totalTime 1200
                        // with extra 1500 shows 1200, while extra 900 shows 900.
                        if (character.totalTime < getIntent().getIntExtra("time", 0)) {
                            tvActivityMatchSportResultThisTime.setText(NumberUtil.secToTime(character.totalTime));
                        } else {
                            tvActivityMatchSportResultThisTime.setText(NumberUtil.secToTime(getIntent().getIntExtra("time", 0)));
                        }
                        getIntent().getStringExtra("dis").startsWith(".");
                        // The "dis" extra must be present and format1 must return text
                        // Float.parseFloat accepts, or this callback throws. The lower of the
                        // server mileage and the extra is shown, with the server value formatted
                        // by format1.
                        if (character.totalMileage < Float.parseFloat(NumberUtil.format1(getIntent().getStringExtra("dis")))) {
                            tvActivityMatchSportResultThisMail.setText("" + NumberUtil.format1(character.totalMileage));
                        } else {
                            getIntent().getStringExtra("dis").startsWith(".");
                            String dis = NumberUtil.format1(getIntent().getStringExtra("dis"));
                            tvActivityMatchSportResultThisMail.setText(dis);
                        }
                        // When the raw "kcal" extra starts with a dot, a "0" is put in front of
                        // the formatted text before it is parsed. The same rule is applied again
                        // below for the text that is displayed.
                        String kcal = getIntent().getStringExtra("kcal").startsWith(".") ? "0" + NumberUtil.format0(getIntent().getStringExtra("kcal")) : NumberUtil.format0(getIntent().getStringExtra("kcal"));
                        if (character.calorie < Float.parseFloat(kcal)) {
                            tvActivityMatchSportResultThisCal.setText(NumberUtil.format0(character.calorie) + "");
                        } else {
                            String cal = NumberUtil.format0(getIntent().getStringExtra("kcal"));
                            if (getIntent().getStringExtra("kcal").startsWith(".")) {
                                cal = "0" + cal;
                            }
                            tvActivityMatchSportResultThisCal.setText(cal);
                        }
                        // The totals row is taken straight from the server character, with no
                        // comparison to the extras.
                        tvActivityMatchSportResultAllTime.setText(NumberUtil.secToTime(character.totalTime));
                        tvActivityMatchSportResultAllMail.setText(NumberUtil.format1(character.totalMileage) + "");
                        tvActivityMatchSportResultAllCal.setText(NumberUtil.format0(character.calorie) + "");
                        // The rank label is the fixed prefix followed by the server's rank value.
                        tvActivityMatchSportResultRank.setText("当期排名：NO." + character.rank);
                    }

                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
        ivActivityMatchSportResultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivActivityMatchSportResultShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tourist cannot share. They are sent to login, logged out, and this screen
                // closes before any share data is read.
                if (UserUtils.isTourist(MatchSportResultActivity.this)) {
                    gotoActivity(LoginActivity.class);
                    UserUtils.exitLogin(MatchSportResultActivity.this);
                    finish();
                    return;
                }
                // calorie and totalMileage come from the displayed totals text, while totalTime is
                // the "time" extra and not the server total. "num" takes the "mapId" extra.
                Map<String, Object> maps = new HashMap<>();
                maps.put("characterId", UserUtils.getUser(MatchSportResultActivity.this).character.characterId);
                maps.put("num", getIntent().getIntExtra("mapId", 0));
                maps.put("channelId", Constants.Channel);
                maps.put("calorie", tvActivityMatchSportResultAllCal.getText().toString());
                maps.put("totalTime", getIntent().getIntExtra("time", 0));
                maps.put("totalMileage", tvActivityMatchSportResultAllMail.getText().toString());
                // "ly" is the mac field of the device record looked up by the "deviceId" extra
                // (default 0).
                maps.put("ly", getDeviceDataBeanById(getIntent().getIntExtra("deviceId", 0)).mac);
                // The map is encrypted by AesUtil.encode and URL-encoded with the platform default
                // charset, then appended as the single query parameter.
                String url = "http://riding-share.example/shareGame.html?param=" + URLEncoder.encode(AesUtil.encode(maps));
                UMWeb web = new UMWeb(url);

                web.setThumb(new UMImage(MatchSportResultActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.icon)));
                // Device ids 2 and 4 get the mileage message, and any other id gets the calorie
                // message. Math.round(x*10)/10.0 keeps one decimal: "12.34" gives 123.4, rounds to
                // 123, and shows 12.3.
                if (getIntent().getIntExtra("deviceId", 0) == 2 || getIntent().getIntExtra("deviceId", 0) == 4) {
                    web.setTitle("你可以一辈子都不登山，但你心中一定要有座山。本次里程" + Math.round(Float.parseFloat(tvActivityMatchSportResultAllMail.getText().toString()) * 10) / 10.0 + "公里！小伙伴们快来看！");
                    web.setDescription("你可以一辈子都不登山，但你心中一定要有座山。本次里程" + Math.round(Float.parseFloat(tvActivityMatchSportResultAllMail.getText().toString()) * 10) / 10.0 + "公里！小伙伴们快来看！");
                } else {
                    web.setTitle("我运动故我在，今天我消耗了" + Math.round(Float.parseFloat(tvActivityMatchSportResultAllCal.getText().toString()) * 10) / 10.0
                            + "卡的热量，运动坚持不懈，速速来围观！");        //标题
                    web.setDescription("我运动故我在，今天我消耗了" + Math.round(Float.parseFloat(tvActivityMatchSportResultAllCal.getText().toString()) * 10) / 10.0
                            + "卡的热量，运动坚持不懈，速速来围观！");//描述
                }
                // The panel offers three share targets, and its outcome is reported through
                // umShareListener.
                new ShareAction(MatchSportResultActivity.this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).open();
            }
        });
    }

    /**
     * Shows a short toast naming the platform for success, failure or cancel. Start is ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MatchSportResultActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MatchSportResultActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MatchSportResultActivity.this, platform + " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
