/*
 * Lets the user set a workout target (a time, an energy figure, or a third quantity named by type)
 * and pick scenes from a horizontal list, with select deciding which parts are shown. onCreate
 * binds the views, initView hides sections and wires the tab and plus/minus listeners, and
 * initData fetches the scene list into the adapter. A tap on plus or minus changes the value by
 * one step, and holding repeats steps through math and handler. The value exists only as text in
 * tvDialogselectValue, parsed and rewritten on each step with limits checked by exact string
 * match, and getSeleceData reads it back afterwards.
 */
package cn.lanbefen.riding.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.recyclerviewadapter.DialogSecelctAdapter;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.SceneselectResult;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Description 选择模式对话框，分数据模式和场景模式
 */
public class SelectDialog extends Dialog {
    /**
     * Used by initRecyview to build the layout manager and the adapter.
     */
    private Context context;
    //判断对话框类型
    private int select;
    /**
     * Tab positions 0, 1 and 2 stand for the time, energy and third quantity; every stepper branch
     * tests tab 0, then tab 1, by isSelected, so any other state is handled as tab 2.
     */
    private TabLayout tabDialogselectModel;
    private AutoLinearLayout llDialogselectModel;
    private AutoLinearLayout llDialogselectScene;
    private AutoRelativeLayout rlDialogselectModel;
    private RecyclerView recyDialogSelect;
    private TextView tvDialogselectValue;
    private DialogSecelctAdapter dialogSecelctAdapter;
    //模式
    public static final int ALL = 0;
    /**
     * Values for select. initView gives ALL and any unknown value the same layout, but only ALL
     * and SCENE load scenes, and getSeleceData fills nothing for an unknown value.
     */
    public static final int MODEL = 1;
    public static final int SCENE = 2;
    private TextView tvDialogselectUnit;
    private AutoRelativeLayout rlItemDialogselectRemove;
    private AutoRelativeLayout rlItemDialogselectAdd;
    /**
     * Compared only against MAIL and COUNT. On tab 2, MAIL starts at 5 km, while any other value
     * starts at 200; COUNT steps by 50 between 50 and 9990, and all other values step by 1 between
     * 1 and 99. It must not be null once a tab listener or a tab-2 step runs.
     */
    String type;
    public static final String MAIL = "里程";//里程
    public static final String COUNT = "次数";//次数
    private AutoFrameLayout fm_dialogselect_x;
    /**
     * Message codes for handler, one per tab in order: TIME steps tab 0, KCAL tab 1, MILE tab 2.
     */
    private final int TIME = 0; //跑步时间跑步
    private final int KCAL = 1;//跑步能量消耗
    private final int MILE = 2;//跑步距离

    /**
     * This Handler binds to the Looper of the thread that constructs the dialog. math() posts here
     * so the TextView is read and changed on that thread.
     */
    private Handler handler = new Handler() {
        // Applies one step per message to the shown number, reading isAdd when the message is
        // handled: TIME moves by 1, KCAL by 10, and MILE by 50 when type is COUNT, otherwise by 1.
        // Integer.parseInt throws NumberFormatException on non-integer text, and every setText in
        // this class writes digits only, so the value stays parseable.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIME:
                    if (isAdd) {
                        tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) + 1 + "");
                    } else {
                        tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) - 1 + "");
                    }
                    break;
                case KCAL:
                    if (isAdd) {
                        tvDialogselectValue.setText((Integer.parseInt(tvDialogselectValue.getText().toString()) + 10) + "");
                    } else {
                        tvDialogselectValue.setText((Integer.parseInt(tvDialogselectValue.getText().toString()) - 10) + "");
                    }
                    break;
                case MILE:
                    if (type.equals(COUNT)) {
                        if (isAdd) {
                            tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) + 50 + "");
                        } else {
                            tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) - 50 + "");
                        }
                    } else {
                        if (isAdd) {
                            tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) + 1 + "");
                        } else {
                            tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) - 1 + "");
                        }
                    }


                    break;
            }
        }
    };
    /**
     * Step direction shared by both buttons: each touch on minus sets it false and each touch on
     * plus sets it true before math runs, and queued steps read it when they are handled.
     */
    private boolean isAdd;
    /**
     * The repeat step started by math() on ACTION_DOWN, removed on ACTION_UP or ACTION_CANCEL.
     */
    private Runnable repeat;

    /**
     * @param context
     * @param select  Description 0 全部  1 数据模式  2 场景
     */
    public SelectDialog(Context context, int select, String type) {
        // Applies the MyDialog style; select and type are read later, from onCreate onward.
        super(context, R.style.MyDialog);
        this.context = context;
        this.select = select;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initView and initData run, as both use them. The close
        // frame below dismisses the dialog.
        setContentView(R.layout.dialog_select);
        llDialogselectModel = (AutoLinearLayout) findViewById(R.id.ll_dialogselect_model);
        tabDialogselectModel = (TabLayout) findViewById(R.id.tab_dialogselect_model);
        rlDialogselectModel = (AutoRelativeLayout) findViewById(R.id.rl_dialogselect_model);
        llDialogselectScene = (AutoLinearLayout) findViewById(R.id.ll_dialogselect_scene);
        recyDialogSelect = (RecyclerView) findViewById(R.id.recy_dialog_select);
        tvDialogselectValue = (TextView) findViewById(R.id.tv_dialogselect_value);
        tvDialogselectUnit = (TextView) findViewById(R.id.tv_dialogselect_unit);
        rlItemDialogselectRemove = (AutoRelativeLayout) findViewById(R.id.rl_item_dialogselect_remove);
        rlItemDialogselectAdd = (AutoRelativeLayout) findViewById(R.id.rl_item_dialogselect_add);
        fm_dialogselect_x = (AutoFrameLayout) findViewById(R.id.fm_dialogselect_x);
        fm_dialogselect_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initView();
        initData();
    }

    private void initView() {
        // Java matches case labels wherever default stands, so MODEL and SCENE take their own
        // branches, and ALL or any other value gets both the tabs and the scene list.
        switch (select) {
            default:
                initTab();
                initRecyview();
                break;
            case MODEL:
                llDialogselectScene.setVisibility(View.GONE);
                recyDialogSelect.setVisibility(View.GONE);
                // Relabels the third tab with the type text. This needs the layout to hold at
                // least three tabs, because getTabAt returns null past the last one.
                tabDialogselectModel.getTabAt(2).setText(type);
                initTab();
                break;
            case SCENE:
                llDialogselectModel.setVisibility(View.GONE);
                tabDialogselectModel.setVisibility(View.GONE);
                // INVISIBLE keeps this row's space in the layout while GONE removes it. initTab is
                // not called in this mode, so the steppers get no listeners.
                rlDialogselectModel.setVisibility(View.INVISIBLE);
                initRecyview();
                break;
        }
    }

    private void initTab() {
        // Sets a tab's default value and unit when that tab becomes selected; reselecting does
        // nothing, so the value resets only when moving between tabs.
        tabDialogselectModel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        tvDialogselectValue.setText("30");
                        tvDialogselectUnit.setText("min");
                        break;
                    case 1:
                        tvDialogselectValue.setText("50");
                        tvDialogselectUnit.setText("kcal");
                        break;
                    // For MAIL the default is 5 km; any other type, COUNT included, starts at 200
                    // with an empty unit.
                    case 2:
                        if (type.equals(MAIL)) {
                            tvDialogselectValue.setText("5");
                            tvDialogselectUnit.setText("km");
                        } else {
                            tvDialogselectValue.setText("200");
                            tvDialogselectUnit.setText("");
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A tap moves one step down and stops at the lower limit by exact text: 5 on tab 0, 20 on
        // tab 1, 50 on tab 2 with COUNT, and 1 otherwise. For COUNT, the top value 9990 drops
        // straight to 9950, undoing plus's jump from 9950. For example, 9990 goes to 9950, then
        // 9900.
        rlItemDialogselectRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tabDialogselectModel.getTabAt(0).isSelected()) {
                    if (tvDialogselectValue.getText().equals("5")) {
                        return;
                    } else {
                        tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) - 1 + "");
                    }

                } else if (tabDialogselectModel.getTabAt(1).isSelected()) {
                    if (tvDialogselectValue.getText().equals("20")) {
                        return;
                    } else {
                        tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) - 10 + "");
                    }

                } else {
                    if (type.equals(COUNT)) {
                        if (tvDialogselectValue.getText().equals("50")) {
                            return;
                        } else if (tvDialogselectValue.getText().equals("9990")) {
                            tvDialogselectValue.setText("9950");
                        } else {
                            tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) - 50 + "");
                        }

                    } else {
                        if (tvDialogselectValue.getText().equals("1")) {
                            return;
                        } else {
                            tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) - 1 + "");
                        }

                    }
                }

            }
        });
        // Returning true consumes the event, so the view's own handling, and with it the click
        // listener above, does not receive it; only a false return at a limit passes the event on.
        // A short tap is still served here, because math queues its first step on ACTION_DOWN.
        rlItemDialogselectRemove.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, final MotionEvent event) {
                isAdd = false;
                if (tabDialogselectModel.getTabAt(0).isSelected()) {
                    // At a limit, math is not called even for ACTION_UP. A running repeat ends on
                    // its next run anyway, because it stops once the text equals the same limit.
                    if (tvDialogselectValue.getText().equals("5")) {
                        return false;
                    } else {
                        math(event, "5", TIME);
                    }

                } else if (tabDialogselectModel.getTabAt(1).isSelected()) {
                    if (tvDialogselectValue.getText().equals("20")) {
                        return false;
                    } else {
                        math(event, "20", KCAL);
                    }

                } else {
                    if (type.equals(COUNT)) {
                        if (tvDialogselectValue.getText().equals("50")) {
                            return false;
                        } else if (tvDialogselectValue.getText().equals("9990")) {
                            tvDialogselectValue.setText("9950");
                            return false;
                        } else {
                            math(event, "50", MILE);
                        }

                    } else {
                        if (tvDialogselectValue.getText().equals("1")) {
                            return false;
                        } else {
                            math(event, "1", MILE);
                        }

                    }
                }
                return true;
            }
        });
        // Mirrors the minus listener, with upper limits 99 on tab 0, 9950 on tab 1, and 99 or 9950
        // on tab 2. For COUNT, a hold stops at 9950 because math gets that limit, and the next
        // touch jumps straight to 9990.
        rlItemDialogselectAdd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, final MotionEvent event) {
                isAdd = true;
                if (tabDialogselectModel.getTabAt(0).isSelected()) {
                    if (tvDialogselectValue.getText().equals("99")) {
                        return false;
                    } else {
                        math(event, "99", TIME);
                    }

                } else if (tabDialogselectModel.getTabAt(1).isSelected()) {
                    if (tvDialogselectValue.getText().equals("9950")) {
                        return false;
                    } else {
                        math(event, "9950", KCAL);
                    }

                } else {
                    if (type.equals(COUNT)) {
                        if (tvDialogselectValue.getText().equals("9950")) {
                            tvDialogselectValue.setText("9990");
                            return false;
                        } else if (tvDialogselectValue.getText().equals("9990")) {
                            return false;
                        } else {
                            math(event, "9950", MILE);
                        }
                    } else {
                        if (tvDialogselectValue.getText().equals("99")) {
                            return false;
                        } else {
                            math(event, "99", MILE);
                        }

                    }
                }
                return true;
            }
        });
        // Tap counterpart of the plus touch listener, with the same limits and step sizes.
        rlItemDialogselectAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tabDialogselectModel.getTabAt(0).isSelected()) {
                    if (tvDialogselectValue.getText().equals("99")) {
                        return;
                    } else {
                        tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) + 1 + "");
                    }

                } else if (tabDialogselectModel.getTabAt(1).isSelected()) {
                    if (tvDialogselectValue.getText().equals("9950")) {
                        return;
                    } else {
                        tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) + 10 + "");
                    }

                } else {
                    if (type.equals(COUNT)) {
                        if (tvDialogselectValue.getText().equals("9950")) {
                            tvDialogselectValue.setText("9990");
                            return;
                        } else if (tvDialogselectValue.getText().equals("9990")) {
                            return;

                        } else {
                            tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) + 50 + "");
                        }
                    } else {
                        if (tvDialogselectValue.getText().equals("99")) {
                            return;
                        } else {
                            tvDialogselectValue.setText(Integer.parseInt(tvDialogselectValue.getText().toString()) + 1 + "");
                        }

                    }
                }

            }
        });
    }

    /**
     * Starts on ACTION_DOWN and repeats the step every 200 ms on handler's thread until the shown
     * text equals maxOrmin or the press ends with ACTION_UP or ACTION_CANCEL. Each step goes
     * through handler, and the exact-text stop means maxOrmin must be a value the step reaches.
     */
    private void math(final MotionEvent event, final String maxOrmin, final int msg) {
        int action = event.getAction();
        // Each press replaces repeat after removing any pending run of the old one, so two loops
        // never step at once.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(repeat);
            repeat = new Runnable() {
                @Override
                public void run() {
                    // The check comes before each step. The step message is queued before this run
                    // reposts itself 200 ms later, so the next check sees that step applied. For
                    // example, holding plus on tab 0 from 97 gives 98, then 99, and the third run
                    // finds "99" and stops.
                    if (tvDialogselectValue.getText().equals(maxOrmin)) {
                        return;
                    }
                    handler.sendEmptyMessage(msg);
                    handler.postDelayed(this, 200);
                }
            };
            repeat.run();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(repeat);
        }
    }

    private void initRecyview() {
        // Scenes scroll horizontally. The adapter exists only when initView took the default or
        // SCENE branch, which is also where initData and getSeleceData use it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyDialogSelect.setLayoutManager(linearLayoutManager);
        dialogSecelctAdapter = new DialogSecelctAdapter(context);
        recyDialogSelect.setAdapter(dialogSecelctAdapter);
    }


    private void initData() {
        // Only ALL and SCENE load scenes. A response without a body leaves the list as the adapter
        // had it, and a failure is ignored.
        switch (select) {
            case ALL:
            case SCENE:
                APIModel.sceneSelect(new Callback<SceneselectResult>() {
                    @Override
                    public void onResponse(Response<SceneselectResult> response, Retrofit retrofit) {
                        if (response.body() != null) {
                            dialogSecelctAdapter.setData(response.body().scene);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                break;
        }
    }

    /**
     * Description 获取点击的内容
     *
     * @return 返回数据模式与场景
     */
    public String[] getSeleceData() {
        // Index 0 holds the value plus the unit, e.g. "30min", "5km", or "200" when the unit is
        // empty; index 1 holds the adapter's selection as JSON. MODEL leaves index 1 null, SCENE
        // leaves index 0 null, and other select values return both as null. Call only after
        // onCreate, since the views and adapter are bound there.
        String[] seleceData = new String[2];
        switch (select) {
            case ALL:
                seleceData[0] = tvDialogselectValue.getText().toString() + tvDialogselectUnit.getText();
                seleceData[1] = new Gson().toJson(dialogSecelctAdapter.getSelect());
                break;
            case MODEL:
                seleceData[0] = tvDialogselectValue.getText().toString() + tvDialogselectUnit.getText();
//			  选择数据模式  value 表示选择的内容,type表示数据模式
                break;
            case SCENE:
//			  选择场景
                seleceData[1] = new Gson().toJson(dialogSecelctAdapter.getSelect());
                break;
        }
        return seleceData;
    }
}
