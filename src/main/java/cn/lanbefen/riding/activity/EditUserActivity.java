/*
 * Lets the user view and edit their riding profile (sex, birth year, height, weight and a
 * body-state checkbox) and save it to the server. Values are first shown from the locally stored
 * user and then replaced by a fresh server copy on every resume. Tapping a row opens one shared
 * bottom popup picker loaded with that row's list, and the picker's confirm button writes the
 * choice back into the matching text view. Saving reads those text views back into a
 * RoleUpdateRequest, sends it, and on success updates the stored user. A first-login flag kept in
 * shared preferences decides whether leaving the screen opens HomeActivity.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.BaiduLoginResult;
import cn.lanbefen.riding.net.bean.GetCharacterInfoRequest;
import cn.lanbefen.riding.net.bean.GetCharacterInfoResult;
import cn.lanbefen.riding.net.bean.Role;
import cn.lanbefen.riding.net.bean.RoleUpdateRequest;
import cn.lanbefen.riding.net.bean.RoleUpdateResult;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NetWorkUtils;
import cn.lanbefen.riding.utils.SharePrefrenceUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.CheckBoxSample;
import cn.lanbefen.riding.view.PickerScrollView;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class EditUserActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.checkbox)
    CheckBoxSample checkbox;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.activity_edit_user)
    AutoFrameLayout activityEditUser;
    @BindView(R.id.framelayout_weight)
    AutoFrameLayout framelayoutWeight;
    @BindView(R.id.framelayout_high)
    AutoFrameLayout framelayoutHigh;
    @BindView(R.id.framelayout_birthday)
    AutoFrameLayout framelayoutBirthday;
    @BindView(R.id.framelayout_sex)
    AutoFrameLayout framelayoutSex;
    @BindView(R.id.bg_shadow)
    View bgShadow;
    private PickerScrollView pickerScrollView;
    private PopupWindow popupWindow;
    /**
     * The list last handed to the picker; onClick compares it with the four lists to decide which
     * text view receives the selection.
     */
    private List currentList;
    private ArrayList<String> sexPickersList;
    private ArrayList<String> heightPickersList;
    private ArrayList<String> weightPickersList;
    private ArrayList<String> yearPickersList;
    private Call<RoleUpdateResult> roleUpdateResultCall;
    /**
     * True until a successful save by a non-tourist clears the stored flag; it is read once in
     * onCreate and defaults to true when nothing is stored.
     */
    private boolean isFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        isFirst = SharePrefrenceUtils.getBooleanValue(this, UserUtils.getUser(this).character.characterId + "isFirstLogin", true);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the values and overwrites
        // unsaved picker choices.
        getCharacterInfo();
    }

    private boolean isFromUserCenter() {
        // A missing extra counts as coming from the user center, so the HomeActivity redirect
        // happens only when the caller passes false explicitly.
        return getIntent().getBooleanExtra("isFromUserCenter", true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == event.KEYCODE_BACK) {
            // Back first closes an open picker and its shadow and consumes the key. Only otherwise
            // does it leave the screen, opening HomeActivity first on a first login not started
            // from the user center.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                bgShadow.setVisibility(View.GONE);
                return true;
            }
            if (isFirst) {
                if(!isFromUserCenter()) {
                    gotoActivity(HomeActivity.class);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 显示信息
     *
     */
    private void getCharacterInfo() {
        Role character = UserUtils.getUser(this).character;
        tvSex.setText(character.sex == 1 ? "男" : "女");
        // Only the first four characters are shown as the year, so a birthday beginning 1990 shows
        // 1990; an empty birthday shows 1993.
        if (!character.birthday.equals("")) {
            tvBirthday.setText(character.birthday.substring(0, 4));
        } else {
            tvBirthday.setText("1993");
        }
        checkbox.setChecked(character.bodyState == 1);
        String heightString = String.valueOf(character.height) + "cm";
        String weightString = String.valueOf(character.weight) + "kg";
        tvHeight.setText(heightString);
        tvWeight.setText(weightString);

        GetCharacterInfoRequest getCharacterInfoRequest = new GetCharacterInfoRequest();
        getCharacterInfoRequest.characterId = UserUtils.getUser(this).character.characterId;
        getCharacterInfoRequest.userId = UserUtils.getUser(this).userId;

        // The server copy overwrites the cached values shown above; on failure the cached values
        // simply stay.
        APIModel.characterInfo(getCharacterInfoRequest, new Callback<GetCharacterInfoResult>() {
            @Override
            public void onResponse(Response<GetCharacterInfoResult> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null && response.body().character != null) {
                    Role role = response.body().character;
                    tvSex.setText(role.sex == 1 ? "男" : "女");
                    if (!role.birthday.equals("")) {
                        tvBirthday.setText(role.birthday.substring(0, 4));
                    } else {
                        tvBirthday.setText("1993");
                    }
                    checkbox.setChecked(role.bodyState == 1);
                    // Unlike the cached display above, a zero height or weight from the server is
                    // replaced by 175 and 75, so the pickers and a later save start from those
                    // values.
                    if(role.height == 0){
                        role.height=175;
                    }
                    if(role.weight == 0){
                        role.weight = 75;
                    }
                    String heightString = String.valueOf(role.height) + "cm";
                    String weightString = String.valueOf(role.weight) + "kg";
                    tvHeight.setText(heightString);
                    tvWeight.setText(weightString);
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    /**
     * 初始化
     */
    private void init() {
        titlebar.setTitle("编辑资料");
        titlebar.setRightTitle("保存");
        titlebar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitUserInfo(new RoleUpdateRequest());
            }
        });
        titlebar.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFirst) {
                    if(!isFromUserCenter()) {
                        gotoActivity(HomeActivity.class);
                    }
                }
                finish();
            }
        });

        //添加数据
        sexPickersList = new ArrayList<>();
        yearPickersList = new ArrayList<>();
        heightPickersList = new ArrayList<>();
        weightPickersList = new ArrayList<>();

        sexPickersList.add("男");
        sexPickersList.add("女");

        // Years run 1918 to 2013 (96 entries), weight 11 to 198 and height 99 to 269, each upper
        // bound exclusive.
        for (int i = 1918; i < 2014; i++) {
            yearPickersList.add(String.valueOf(i));
        }

        for (int i = 11; i < 199; i++) {
            weightPickersList.add(String.valueOf(i));
        }

        for (int i = 99; i < 270; i++) {
            heightPickersList.add(String.valueOf(i));
        }
        // Registering a listener makes the shadow clickable, so taps on it are consumed instead of
        // reaching the rows beneath while the picker is open.
        bgShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //初始化popwindow
        View popupwindow = View.inflate(this, R.layout.layout_popupwindow, null);
        pickerScrollView = (PickerScrollView) popupwindow.findViewById(R.id.popupwindow);
        Button showPop = (Button) popupwindow.findViewById(R.id.show_pop);
        // One popup serves all four pickers, and showPop swaps its data each time.
        popupWindow = new PopupWindow(popupwindow, ViewGroup.LayoutParams.MATCH_PARENT,
                CPUtils.fitScreenHeight(this, 600, false));

        popupWindow.setTouchable(true);
        // Outside touches do not dismiss it; it closes through the confirm button, the back key or
        // onDestroy.
        popupWindow.setOutsideTouchable(false);
        showPop.setOnClickListener(this);

    }


    @OnClick({2131230944, 2131230942, 2131230943, 2131230945, 2131230855, 2131230758})
    public void onViewClicked(View view) {
        // Each row opens the picker with its list and its current value stripped of the unit, so
        // "175cm" becomes "175" and can be preselected. Every case except birthday also recolours
        // the save title.
        switch (view.getId()) {
            case R.id.framelayout_birthday:
                showPop(yearPickersList, tvBirthday.getText().toString());
                break;
            case R.id.checkbox:
                checkbox.toggle();
                titlebar.setRightTitleColor(R.color.colorTextBlack);
                break;
            case R.id.framelayout_high:
                showPop(heightPickersList, tvHeight.getText().toString().replace("cm", ""));
                titlebar.setRightTitleColor(R.color.colorTextBlack);
                break;
            case R.id.framelayout_weight:
                showPop(weightPickersList, tvWeight.getText().toString().replace("kg", ""));
                titlebar.setRightTitleColor(R.color.colorTextBlack);
                break;
            case R.id.framelayout_sex:
                showPop(sexPickersList, tvSex.getText().toString());
                titlebar.setRightTitleColor(R.color.colorTextBlack);
                break;
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            bgShadow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-showing popup so it is not left attached to the destroyed window.
        dismiss();
    }

    /**
     * @param data 用户选择的数据
     */

    public void showPop(List<String> data, String selectetString) {
        // currentList is recorded so the confirm handler knows which field the selection belongs
        // to, and setSelected runs only after the new data is in place.
        pickerScrollView.setData(data);
        popupWindow.showAtLocation((View) findViewById(R.id.activity_edit_user), Gravity.BOTTOM, 0, 0);
        bgShadow.setVisibility(View.VISIBLE);
        this.currentList = data;
        pickerScrollView.setSelected(selectetString);
    }

    /**
     * @param updateParams RoleupdateRequest的参数
     */
    public void commitUserInfo(RoleUpdateRequest updateParams) {
        // Without a network it only toasts and returns, and the loading indicator stays hidden.
        if (!NetWorkUtils.isNetOk(EditUserActivity.this)) {
            ToastLong("提交失败，请检查当前网络");
            return;
        }
        avi.setVisibility(View.VISIBLE);
        avi.show();
        BaiduLoginResult result = UserUtils.getUser(this);
        if (result != null && result.character != null) {
            Role role = result.character;
            // On-screen fields come from the text views: "女" gives 2 and anything else 1, and
            // "75kg" parses to 75. The rest are copied from the stored character. If no user is
            // stored, the request is sent with none of these fields set.
            updateParams.sex = tvSex.getText().toString().equals("女") ? 2 : 1;
            updateParams.age = role.age;
            updateParams.weight = Integer.parseInt(tvWeight.getText().toString().replace("kg", ""));
            updateParams.height = Integer.parseInt(tvHeight.getText().toString().replace("cm", ""));
            updateParams.characterId = role.characterId;
            updateParams.figure = role.figure;
            updateParams.headUrl = role.headUrl;
            updateParams.headId = role.headId;
            updateParams.bodyState = checkbox.isChecked() ? 1 : 0;
            updateParams.age = role.age;
            updateParams.name = role.name;
            updateParams.whether = role.whether;
            updateParams.userId = result.userId;
            updateParams.birthday = tvBirthday.getText().toString();
        }
        // Observable.just emits the request synchronously, so onNext starts the update call at
        // once, and onError serves as the shared failure path for both kinds of server outcome.
        Observable.just(updateParams).subscribe(new Observer<RoleUpdateRequest>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(final RoleUpdateRequest characterInfoUpdateParams) {
                // The call is kept so onFailure can cancel it.
                roleUpdateResultCall = APIModel.characterUpdate(characterInfoUpdateParams, new Callback<RoleUpdateResult>() {
                    @Override
                    public void onResponse(Response<RoleUpdateResult> response, Retrofit retrofit) {
                        if (response.isSuccess()) {
                            //存贮最新的用户信息的数据
                            BaiduLoginResult saved = UserUtils.getUser(EditUserActivity.this);
                            if (saved != null && saved.character != null) {
                                saved.character.sex = characterInfoUpdateParams.sex;
                                saved.character.weight = characterInfoUpdateParams.weight;
                                saved.character.height = characterInfoUpdateParams.height;
                                saved.character.birthday = characterInfoUpdateParams.birthday;
                                UserUtils.setUser(saved);
                            }

                            // A successful first-login save by a non-tourist clears the
                            // first-login flag, then opens HomeActivity unless the screen came
                            // from the user center.
                            if (!UserUtils.isTourist(EditUserActivity.this) && isFirst) {
                                SharePrefrenceUtils.putBoolean(EditUserActivity.this, UserUtils.getUser(EditUserActivity.this).character.characterId + "isFirstLogin", false);
                                if(!isFromUserCenter()) {
                                    gotoActivity(HomeActivity.class);
                                }
                            }
                            ToastLong("保存成功");
                            finish();
                        } else {
                            Throwable tr = new Throwable("修改用户信息失败");
                            onError(tr);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Throwable tr = new Throwable("修改用户信息失败");
                        onError(tr);
                        roleUpdateResultCall.cancel();
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // Shows the message and hides the loading indicator while the screen stays open,
                // so the user can try again.
                ToastLong(throwable.getMessage());
                avi.hide();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // List.equals compares contents, and the four lists hold different values, so the match
        // identifies the active picker. Anything that is not sex, year or height is treated as
        // weight.
        if (currentList.equals(sexPickersList)) {
            tvSex.setText(pickerScrollView.getSelected());
        } else if (currentList.equals(yearPickersList)) {
            tvBirthday.setText(pickerScrollView.getSelected());
        } else if (currentList.equals(heightPickersList)) {

            String heightString = pickerScrollView.getSelected() + "cm";
            tvHeight.setText(heightString);
        } else {
            String weightString = pickerScrollView.getSelected() + "kg";
            tvWeight.setText(weightString);
        }
        dismiss();
    }

    @Override
    public String getActivitName() {
        return "EditUserActivity";
    }
}
