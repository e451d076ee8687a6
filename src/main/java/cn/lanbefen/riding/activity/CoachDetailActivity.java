package cn.lanbefen.riding.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseActivity;
import cn.lanbefen.riding.view.TitleBar;

// SKELETON: to be written
public class CoachDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar) TitleBar titlebar;
    @BindView(R.id.tv_coach_name) android.widget.TextView tvCoachName;
    @BindView(R.id.tv_coach_detail) android.widget.TextView tvCoachDetail;
    @BindView(R.id.recyclerview_coachvideo) androidx.recyclerview.widget.RecyclerView recyclerviewCoachvideo;
    @BindView(R.id.activity_coach_detail) cn.lanbefen.riding.view.autolayout.AutoLinearLayout activityCoachDetail;
    @BindView(R.id.iv_head) android.widget.ImageView ivHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getActivitName() {
        return "CoachDetailActivity";
    }
}
