/*
 * Shows the signed-in user's profile and fitness details. onCreate binds the views and fills
 * avatar, blurred header, name and BMI from the locally stored user. It also wires the title bar's
 * edit action and attaches an empty horizontal medal adapter. Each onResume refreshes the sex icon
 * and BMI from stored data and fires four independent requests, for medals, owned devices,
 * per-device levels and user metadata, whose callbacks write directly into the bound views.
 * Responses may arrive in any order, and every failure callback does nothing, so views keep
 * whatever they showed before.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.MyInfoMedalAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.ActivitiesMedalRequest;
import cn.lanbefen.riding.net.bean.ActivitiesMedalResult;
import cn.lanbefen.riding.net.bean.CharacterDeviceRequest;
import cn.lanbefen.riding.net.bean.CharacterDeviceResult;
import cn.lanbefen.riding.net.bean.CharacterStaminaRequest;
import cn.lanbefen.riding.net.bean.CharacterStaminaResult;
import cn.lanbefen.riding.net.bean.GetUserInfoRequest;
import cn.lanbefen.riding.net.bean.GetUserInfoResult;
import cn.lanbefen.riding.net.bean.Role;
import cn.lanbefen.riding.net.bean.Stamina;
import cn.lanbefen.riding.utils.BlurTransformation;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.utils.ContextUtil;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class UserCenterActivity extends BaseActivity {

    /**
     * Log tag for the debug output in the stamina and device callbacks.
     */
    private static final String TAG = "UserCenterActivity";

    @BindView(R.id.head_bg)
    ImageView headBg;
    @BindView(R.id.home_iv_head)
    CircleImageView homeIvHead;
    @BindView(R.id.home_tv_username)
    TextView homeTvUsername;
    @BindView(R.id.home_iv_sex)
    ImageView homeIvSex;
    @BindView(R.id.home_tv_lv)
    TextView homeTvLv;
    @BindView(R.id.home_tv_bmi)
    TextView homeTvBmi;
    @BindView(R.id.home_tv_days)
    TextView homeTvDays;
    @BindView(R.id.home_tv_growth)
    TextView homeTvGrowth;
    @BindView(R.id.home_tv_cold)
    TextView homeTvCold;
    @BindView(R.id.home_iv_convert)
    TextView homeIvConvert;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.level_running)
    TextView levelRunning;
    @BindView(R.id.fl_run)
    AutoFrameLayout flRun;
    @BindView(R.id.level_bike)
    TextView levelBike;
    @BindView(R.id.fl_bike)
    AutoFrameLayout flBike;
    @BindView(R.id.level_shake)
    TextView levelShake;
    @BindView(R.id.fl_shake)
    AutoFrameLayout flShake;
    @BindView(R.id.level_jump)
    TextView levelJump;
    @BindView(R.id.fl_jump)
    AutoFrameLayout flJump;
    @BindView(R.id.level_abpower)
    TextView levelAbpower;
    @BindView(R.id.fl_abpower)
    AutoFrameLayout flAbpower;
    @BindView(R.id.level_empower)
    TextView levelEmpower;
    @BindView(R.id.fl_empower)
    AutoFrameLayout flEmpower;
    @BindView(R.id.tv_none_medal)
    TextView tvNoneMedal;
    /**
     * Its children are shown by position in getUserDevice, so their order in the layout must match
     * the mapping used there.
     */
    @BindView(R.id.lly_my_devices)
    AutoLinearLayout llyMyDevices;
    /**
     * Placeholder shown when no devices come back and hidden once any device entry is processed.
     */
    @BindView(R.id.tv_none_devices)
    TextView tvNoneDevices;
    @BindView(R.id.recy_activity_uercenter_medal)
    RecyclerView recyActivityUercenterMedal;
    /**
     * Created once in onCreate and refilled by getUserMedal on every resume.
     */
    private MyInfoMedalAdapter myInfoMedalAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        ButterKnife.bind(this);
        // Reads the stored user; its character must be non-null for this screen to open.
        Role role = UserUtils.getUser(this).character;
        Picasso.with(this).load(role.headUrl).fit().into(homeIvHead);
        // The same head image is loaded twice: sharp into the avatar, and through
        // BlurTransformation into the header background.
        Picasso.with(this).load(role.headUrl).transform(new BlurTransformation(this)).fit().into(headBg);
        homeTvUsername.setText(role.name);
        // BMI comes from stored weight and height; onResume repeats this so values changed on the
        // edit screen appear after returning.
        homeTvBmi.setText(CPUtils.getOnLineBmi(UserUtils.getUser(ContextUtil.getContext()).character.weight, UserUtils.getUser(ContextUtil.getContext()).character.height));
        titlebar.setTitle("我的详情");
        titlebar.setRightTitle("编辑");
        titlebar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the edit action before opening EditUserActivity; coming back from it
                // triggers onResume, which reloads the changed data.
                setBehavior("userinfo", "editinfo", "");
                gotoActivity(EditUserActivity.class);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyActivityUercenterMedal.setLayoutManager(linearLayoutManager);
        // Attached empty here so getUserMedal only has to pass data to it.
        myInfoMedalAdapter = new MyInfoMedalAdapter(this);
        recyActivityUercenterMedal.setAdapter(myInfoMedalAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sex code 1 selects the male icon; any other value, including 0, selects the female one.
        if (UserUtils.getUser(this).character.sex == 1) {
            homeIvSex.setImageResource(R.drawable.male);
        } else {
            homeIvSex.setImageResource(R.drawable.female);
        }
        // These four calls are independent and asynchronous; none waits for another, and each
        // resume issues them again.
        getUserMedal();
        getUserDevice();
        getUserTestLevel();
        getUserOtherInfo();
        homeTvBmi.setText(CPUtils.getOnLineBmi(UserUtils.getUser(ContextUtil.getContext()).character.weight, UserUtils.getUser(ContextUtil.getContext()).character.height));
    }

    /**
     * Fetches selected metadata values for the character and spreads them across the day, level,
     * growth and homeTvCold labels.
     */
    private void getUserOtherInfo() {
        GetUserInfoRequest getUserInfoRequest = new GetUserInfoRequest();
        getUserInfoRequest.characterId = UserUtils.getUser(ContextUtil.getContext()).character.characterId;
        // Requested metadata ids; the callback routes 2 to the day count, 8 to the level, 1 and 18
        // to the growth text, and every other id to homeTvCold.
        getUserInfoRequest.metaDataIds = new int[]{1, 2, 3, 8, 13, 18};
        // Built fresh per call, so growth text from an earlier resume is not appended to; final
        // because the callback captures it.
        final StringBuilder sbGrowth = new StringBuilder();
        APIModel.characterMeta(getUserInfoRequest, new Callback<GetUserInfoResult>() {
            @Override
            public void onResponse(Response<GetUserInfoResult> response, Retrofit retrofit) {
                if (response != null && response.body() != null && response.body().result != null) {
                    // Entries are handled in array order. Example: id 1 with value 120 followed by
                    // id 18 with value 500 gives growth 120/500; if 18 came first the text would
                    // be /500120.
                    for (int i = 0; i < response.body().result.length; i++) {
                        if (response.body().result[i].metaDataId == 2) {
                            homeTvDays.setText(response.body().result[i].value + "天");
                        } else if (response.body().result[i].metaDataId == 1) {
                            sbGrowth.append(response.body().result[i].value);
                        } else if (response.body().result[i].metaDataId == 8) {
                            homeTvLv.setText("LV" + response.body().result[i].value);
                        } else if (response.body().result[i].metaDataId == 18) {
                            sbGrowth.append("/");
                            sbGrowth.append(response.body().result[i].value);
                        } else {
                            homeTvCold.setText(response.body().result[i].value);
                        }
                        // Rewritten on every entry, so the final text is the builder's state after
                        // the last entry.
                        homeTvGrowth.setText(sbGrowth.toString());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Fills the six level labels from the server's stamina list, converting each level with
     * getLevel.
     */
    public void getUserTestLevel() {
        final CharacterStaminaRequest characterStaminaRequest = new CharacterStaminaRequest();
        characterStaminaRequest.channel = Constants.Channel;
        characterStaminaRequest.characterId = UserUtils.getUser(this).character.characterId;
        characterStaminaRequest.deviceId = 0;
        APIModel.characterStamina(characterStaminaRequest, new Callback<CharacterStaminaResult>() {
            @Override
            public void onResponse(Response<CharacterStaminaResult> response, Retrofit retrofit) {
                // A null body, as with an unsuccessful response, ends the callback without
                // touching the labels.
                if (response.body() == null) {
                    return;
                }
                // Gson serializes the stamina list only for this debug log line.
                Log.d(TAG, "onResponse: " + "getStamina" + new Gson().toJson(response.body().staminas));
                if (response.body().staminas != null && response.body().staminas.size() > 0) {
                    for (int i = 0; i < response.body().staminas.size(); i++) {
                        Stamina stamina = response.body().staminas.get(i);
                        // Device id picks the label: 1 jump, 2 running, 4 bike, 6 shake, 7
                        // abpower, 8 empower. Other ids are skipped, and when an id repeats, the
                        // later entry's level is the one shown.
                        switch (stamina.deviceId) {
                            case 1:
                                levelJump.setText(getLevel(stamina.level));
                                break;
                            case 2:
                                levelRunning.setText(getLevel(stamina.level));
                                break;
                            case 4:
                                levelBike.setText(getLevel(stamina.level));
                                break;
                            case 6:
                                levelShake.setText(getLevel(stamina.level));
                                break;
                            case 7:
                                levelAbpower.setText(getLevel(stamina.level));
                                break;
                            case 8:
                                levelEmpower.setText(getLevel(stamina.level));
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Shows one device-row child per owned device and toggles the no-devices placeholder.
     */
    public void getUserDevice() {
        CharacterDeviceRequest deviceRequest = new CharacterDeviceRequest();
        deviceRequest.characterId = UserUtils.getUser(this).character.characterId;
        APIModel.characterDevice(deviceRequest, new Callback<CharacterDeviceResult>() {
            @Override
            public void onResponse(Response<CharacterDeviceResult> response, Retrofit retrofit) {
                // A null body returns early, leaving device visibility and the placeholder
                // unchanged.
                if (response.body() == null) {
                    return;
                }
                Log.d(TAG, "onResponse:" + "getUserDevice  " + new Gson().toJson(response.body().devices));
                if(response.body().devices!=null&&response.body().devices.size()>0){
                    for (int i = 0; i < response.body().devices.size(); i++) {
                        int decviceId = response.body().devices.get(i).deviceId;
                        // Device id maps to child index: 2 to 0, 4 to 1, 8 to 2, 7 to 3, 6 to 4, 1
                        // to 5. Children are only ever made visible here, never hidden, so a
                        // device seen on one resume stays shown afterwards.
                        switch (decviceId) {
                            case 1: {
                                llyMyDevices.getChildAt(5).setVisibility(View.VISIBLE);
                                break;
                            }
                            case 2: {
                                //奔跑
                                llyMyDevices.getChildAt(0).setVisibility(View.VISIBLE);

                                break;
                            }
                            case 4: {
                                //自行车
                                llyMyDevices.getChildAt(1).setVisibility(View.VISIBLE);

                                break;
                            }
                            case 6: {
                                llyMyDevices.getChildAt(4).setVisibility(View.VISIBLE);

                                break;
                            }
                            case 7: {
                                llyMyDevices.getChildAt(3).setVisibility(View.VISIBLE);

                                break;
                            }
                            case 8: {
                                llyMyDevices.getChildAt(2).setVisibility(View.VISIBLE);

                                break;
                            }
                        }
                        // Runs for every entry, including ids with no matching child, so any
                        // non-empty list hides the placeholder.
                        tvNoneDevices.setVisibility(View.GONE);

                    }
                }else{
                    // Reached when the device list is null or empty.
                    tvNoneDevices.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Fetches the user's medals for the channel and hands them to the medal adapter.
     */
    public void getUserMedal() {
        ActivitiesMedalRequest activitiesMedalRequest = new ActivitiesMedalRequest();
        activitiesMedalRequest.characterId = UserUtils.getUser(this).character.characterId;
        activitiesMedalRequest.channel = Constants.Channel;
        APIModel.activitiesMedal(activitiesMedalRequest, new Callback<ActivitiesMedalResult>() {
            @Override
            public void onResponse(Response<ActivitiesMedalResult> response, Retrofit retrofit) {
                // A null body returns without changing the adapter or the medal placeholder.
                if (response.body() == null) {
                    return;
                }
                // The list reaches the adapter before the emptiness check, so even a null or empty
                // list is passed on.
                myInfoMedalAdapter.setData(response.body().data);
                // The placeholder's visibility follows whether at least one medal came back.
                if (response.body().data != null && response.body().data.size() > 0) {
                    myInfoMedalAdapter.setData(response.body().data);
                    tvNoneMedal.setVisibility(View.GONE);
                } else {
                    tvNoneMedal.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public String getActivitName() {
        return "UserCenterActivity";
    }

    /**
     * Maps levels 1 to 9 onto three tiers, 入门, 进阶 and 专家, repeated for groups A (1-3), B (4-6) and
     * C (7-9). Example: 5 gives 进阶B. Any other value, such as 0 or 10, keeps the default 入门A, the
     * same text as level 1.
     */
    public String getLevel(int level) {
        String result = "入门A";
        switch (level) {
            case 1:
                result = "入门A";
                break;
            case 2:
                result = "进阶A";
                break;
            case 3:
                result = "专家A";
                break;
            case 4:
                result = "入门B";
                break;
            case 5:
                result = "进阶B";
                break;
            case 6:
                result = "专家B";
                break;
            case 7:
                result = "入门C";
                break;
            case 8:
                result = "进阶C";
                break;
            case 9:
                result = "专家C";
                break;
        }
        return result;
    }
}
