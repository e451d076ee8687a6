/*
 * Runs the home screen: it shows the stored character's avatar, blurred avatar background, sex
 * icon, name, BMI and ID, fills level, day count and growth text from a server metadata call, and
 * drives a daily sign-in dialog. onCreate starts the sign-in path through showFirstWarm, which may
 * first show a one-time notice; both of its buttons continue to showSign. showSign checks a
 * per-character saved date and calls showDialog, which fetches the sign-in data, shows the reward
 * dialog, saves today's date and auto-closes the dialog after 5 seconds. onResume refreshes the
 * views and metadata on every resume. The signDialog and signHandler fields let onDestroy cancel
 * the pending close and shut the dialog.
 */
package cn.lanbefen.riding.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.ConvertCenterActivity;
import cn.lanbefen.riding.activity.MyActiveActivity;
import cn.lanbefen.riding.activity.MyDataActivity;
import cn.lanbefen.riding.activity.MyTaskActivity;
import cn.lanbefen.riding.activity.UserCenterActivity;
import cn.lanbefen.riding.adapter.recyclerviewadapter.SignAdapter;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.listener.SlideOpenListener;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.GetUserInfoRequest;
import cn.lanbefen.riding.net.bean.GetUserInfoResult;
import cn.lanbefen.riding.net.bean.UserSignDataRequest;
import cn.lanbefen.riding.net.bean.UserSignDataResult;
import cn.lanbefen.riding.utils.BlurTransformation;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.DataUtils;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;
import cn.lanbefen.utils.toast.CPToast;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.home_iv_drawer)
    ImageView homeIvDrawer;
    @BindView(R.id.home_tv_username)
    TextView homeTvUsername;
    @BindView(R.id.home_iv_sex)
    ImageView homeIvSex;
    @BindView(R.id.home_tv_growth)
    TextView homeTvGrowth;
    @BindView(R.id.home_tv_cold)
    TextView homeTvCold;
    @BindView(R.id.home_iv_convert)
    TextView homeIvConvert;
    @BindView(R.id.home_tv_lv)
    TextView homeTvLv;
    @BindView(R.id.home_tv_bmi)
    TextView homeTvBmi;
    @BindView(R.id.home_tv_days)
    TextView homeTvDays;
    @BindView(R.id.home_iv_head)
    ImageView homeIvHead;
    @BindView(R.id.home_iv_task)
    ImageView homeIvTask;
    @BindView(R.id.home_iv_active)
    ImageView homeIvActive;
    @BindView(R.id.home_iv_sport_data)
    ImageView homeIvSportData;
    @BindView(R.id.home_tv_charaid)
    TextView homeTvCharaid;

    /**
     * Set through setSlideOpenListener; onViewClicked calls show() on it when the drawer icon is
     * tapped, so it must be set before that click can happen.
     */
    private SlideOpenListener openListener;
    /**
     * First-run notice from showFirstWarm; kept so onPause can close it.
     */
    private AlertDialog dialog;
    /**
     * Most recent sign-in dialog; each showDialog response overwrites it, and onDestroy closes it.
     */
    private AlertDialog signDialog;
    /**
     * Handler holding the 5-second auto-close of the sign-in dialog; onDestroy clears its queue.
     */
    private Handler signHandler;

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with no parent; ButterKnife.bind then fills every @BindView field and wires the
        // @OnClick ids to onViewClicked.
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Re-reads the stored user for each value. A sex of 1 picks the male icon and any other value
     * the female one. The same head URL loads twice: plain into homeIvHead and blurred into
     * imageView. BMI is computed by CPUtils from the stored weight and height.
     */
    private void initView() {
        if (UserUtils.getUser(getContext()).character.sex == 1) {
            homeIvSex.setImageResource(R.drawable.male);
        } else {
            homeIvSex.setImageResource(R.drawable.female);
        }
        Picasso.with(getContext())
                .load(UserUtils.getUser(getContext()).character.headUrl)
                .into(homeIvHead);
        Picasso.with(getContext())
                .load(R.drawable.iv_my_active)
                .fit()
                .into(homeIvActive);
        Picasso.with(getContext())
                .load(R.drawable.iv_my_task)
                .fit()
                .into(homeIvTask);
        Picasso.with(getContext())
                .load(R.drawable.iv_sport_data)
                .fit()
                .into(homeIvSportData);
        Picasso.with(getContext())
                .load(UserUtils.getUser(getContext()).character.headUrl)
                .transform(new BlurTransformation(getContext()))
                .into(imageView);
        homeTvUsername.setText(UserUtils.getUser(getContext()).character.name);
        homeTvBmi.setText(CPUtils.getOnLineBmi(UserUtils.getUser(getContext()).character.weight, UserUtils.getUser(getContext()).character.height));
    }

    private void showFirstWarm() {
        // The "warm" preference defaults to false, so the notice shows until the user taps the
        // no-remind button; once it is true, the flow goes straight to showSign.
        if (!Boolean.valueOf(SharePrefrenceUtils.getBooleanValue(getContext(), "warm", false))) {
            dialog = new AlertDialog.Builder(getContext(), R.style.MyDialog).create();
            View view = View.inflate(getContext(), R.layout.dialog_first_warm, null);
            view.findViewById(R.id.btn_dialogwarm_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showSign();
                }
            });
            view.findViewById(R.id.btn_dialogwarm_nowarm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharePrefrenceUtils.putBoolean(getContext(), "warm", true);
                    dialog.dismiss();
                    showSign();
                }
            });
            // Tapping outside closes the notice without going through either button, so showSign
            // is not reached on that pass.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setView(view);
            dialog.show();
        } else {
            showSign();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The notice and sign-in flow start once per fragment creation, not on every resume.
        showFirstWarm();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
        // For example, characterId 42 gives "ID:42".
        String id = "ID:" + UserUtils.getUser(getContext()).character.characterId + "";
        homeTvCharaid.setText(id);
        GetUserInfoRequest request = new GetUserInfoRequest();
        request.characterId = UserUtils.getUser(getContext()).character.characterId;
        // Asks for metadata ids 1, 2, 8, 13 and 18; the callback maps each returned id to a view.
        request.metaDataIds = new int[]{1, 2, 8, 13, 18};
        // Created fresh on each resume, so growth text does not pile up across resumes. The id 1
        // value is appended first and the id 18 value after a slash. For example, 120 and 500 give
        // "120/500". If id 18 arrives before id 1, the text starts with the slash.
        final StringBuilder s = new StringBuilder();
        APIModel.characterMeta(request, new Callback<GetUserInfoResult>() {
            @Override
            public void onResponse(Response<GetUserInfoResult> response, Retrofit retrofitClient) {
                // A missing response, body or result array returns silently, leaving the views as
                // they were.
                if (response == null || response.body() == null || response.body().result == null)
                    return;
                for (int i = 0; i < response.body().result.length; i++) {
                    if (response.body().result[i].metaDataId == 2) {
                        homeTvDays.setText(response.body().result[i].value + "天");
                    } else if (response.body().result[i].metaDataId == 1) {
                        s.append(response.body().result[i].value);
                    } else if (response.body().result[i].metaDataId == 8) {
                        homeTvLv.setText("LV" + response.body().result[i].value + "");
                    } else if (response.body().result[i].metaDataId == 18) {
                        s.append("/").append(response.body().result[i].value);
                    } else {
                        // Catches every id not matched above; of the requested ids that is only
                        // 13.
                        homeTvCold.setText(response.body().result[i].value);
                    }
                    // Rewritten after every entry, so the final text holds all the growth parts
                    // seen.
                    homeTvGrowth.setText(s.toString());
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    //签到
    private void showSign() {
        //先判断当前日期比保存的日期大
        String date = SharePrefrenceUtils.getString(getContext(), UserUtils.getUser(getContext()).character.characterId+"" + "SignDate");
        // The key is the characterId followed by "SignDate", so each character keeps its own date.
        // With no saved date, the dialog is requested at once.
        if (date == null || date.equals("")) {
            showDialog();
        } else {
            // Same-day dates make isDateOneBigger false, so a second call on the same day shows
            // nothing.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (DataUtils.isDateOneBigger(currentDate, date)) {
                showDialog();
            }
        }
    }

    public void setSlideOpenListener(SlideOpenListener openListener) {
        this.openListener = openListener;
    }


    @OnClick({R.id.imageView, R.id.home_iv_drawer, R.id.home_iv_sex, R.id.home_iv_convert, R.id.home_iv_head, R.id.home_iv_task, R.id.home_iv_active, R.id.home_iv_sport_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_iv_drawer:
                openListener.show();
                break;
            // imageView and the sex icon are registered for clicks but do nothing.
            case R.id.imageView:
                break;
            case R.id.home_iv_sex:
                break;
            case R.id.home_iv_convert:
                gotoActivity(ConvertCenterActivity.class);
                break;
            case R.id.home_iv_head:
                // A tourist account is logged out instead of being sent to the user center.
                if (!UserUtils.isTourist(getContext())) {
                    gotoActivity(UserCenterActivity.class);
                } else {
                    UserUtils.exitLogin(getContext());
                }
                break;
            case R.id.home_iv_task:
                gotoActivity(MyTaskActivity.class);
                break;
            case R.id.home_iv_active:
                gotoActivity(MyActiveActivity.class);
                break;
            case R.id.home_iv_sport_data:
                ((BaseActivity) getContext()).setBehavior("userinfo", "watchdata", "");
                gotoActivity(MyDataActivity.class);
                break;
        }
    }

    //签到dialog
    private void showDialog() {
        UserSignDataRequest request = new UserSignDataRequest();
        request.channel = Constants.Channel;
        request.characterId = UserUtils.getUser(getContext()).character.characterId;
        APIModel.userSignData(request, new Callback<UserSignDataResult>() {
            @Override
            public void onResponse(Response<UserSignDataResult> response, Retrofit retrofitClient) {
                // Builds the dialog only if a body arrived and the fragment still has a context
                // whose activity is not finishing; getContext() is cast to Activity for that
                // check.
                if (response != null && response.body() != null
                        && getContext() != null && !((Activity) getContext()).isFinishing()) {
                    int count = response.body().signDays;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialog);
                    View view = LayoutInflater.from(getContext())
                            .inflate(R.layout.dialog_sign, null);
                    builder.setView(view);
                    AutoRelativeLayout layout = (AutoRelativeLayout) view.findViewById(R.id.rl_dialogsign_dis);
                    RecyclerView ry = (RecyclerView) view.findViewById(R.id.ry_sign);
                    TextView signTitle = (TextView) view.findViewById(R.id.tv_dialog_sign_title);
                    TextView signTip = (TextView) view.findViewById(R.id.tv_dialog_sign_warm);
                    final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
                    ry.setLayoutManager(layoutManager);
                    final SignAdapter adapter = new SignAdapter(getContext());
                    ry.setAdapter(adapter);
                    // Reward tiers by signDays: 0 to 7 gives 2, with 8 minus count days left
                    // (count 5 shows 3 days); 8 to 14 gives 3, counting to 15; 15 to 20 gives 4,
                    // counting to 21; 21 or more only sets the title, so the tip keeps its layout
                    // text. Negative counts fall into the first tier.
                    if (count < 8) {
                        signTitle.setText("您今日已签到获得2私房钱");
                        signTip.setText("（继续签到" + (8 - count) + "天每天即可获得3私房钱）");
                    } else if (count > 7 && count < 15) {
                        signTitle.setText("您今日已签到获得3私房钱");
                        signTip.setText("（继续签到" + (15 - count) + "天每天即可获得4私房钱）");
                    } else if (count > 14 && count < 21) {
                        signTitle.setText("您今日已签到获得4私房钱");
                        signTip.setText("（继续签到" + (21 - count) + "天每天即可完成本月任务）");
                    } else if (count > 20) {
                        signTitle.setText("（您已完成本月签到任务）");
                    }
                    // The dialog is stored in signDialog before showing, so onDestroy can close
                    // it.
                    final AlertDialog dlg = builder.create();
                    signDialog = dlg;
                    if (dlg != null && !dlg.isShowing()) {
                        dlg.show();
                    }
                    // Tapping the rl_dialogsign_dis area closes the dialog early.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                        }
                    });
                    adapter.setData(count);
                    // Today's date is saved only after a successful response, so a failed request
                    // leaves the old date and the next showSign tries again.
                    SharePrefrenceUtils.putString(getContext(), UserUtils.getUser(getContext()).character.characterId+"" + "SignDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    // new Handler() binds to the calling thread's looper, and the dismiss runs
                    // 5000 ms later.
                    Handler handler = new Handler();
                    signHandler = handler;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dlg.dismiss();
                        }
                    }, 5000);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure no date is saved; the user only sees a toast.
                CPToast.toastLong(getContext(), "签到失败");
            }
        });
    }


    @Override
    public String fragmentName() {
        // Fixed name returned to the base class.
        return "HomeFragment";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes only the first-run notice. The sign-in dialog is closed in onDestroy instead.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // The queued auto-close is removed first, so it cannot run after the fragment is
        // destroyed. The sign-in dialog is then closed if it is still showing.
        if (signHandler != null)
            signHandler.removeCallbacksAndMessages(null);
        if (signDialog != null && signDialog.isShowing())
            signDialog.dismiss();
        super.onDestroy();
    }

}
