/*
 * Shows medals in a ViewPager. The adapter is built from this activity and one fixed image
 * address, and the pager uses a zoom-out page transition.
 */
package cn.lanbefen.riding.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.adapter.viewpageradapter.MedalDetailVpAdapter;
import cn.lanbefen.riding.adapter.viewpageradapter.ZoomOutPageTransformer;
import cn.lanbefen.riding.base.BaseActivity;

public class MedalActivity extends BaseActivity {

    @BindView(R.id.vp_medal)
    ViewPager vpMedal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal);

        ButterKnife.bind(this);

        // The second argument is the single image address the adapter is given. The transformer
        // call that follows passes true, which makes pages draw in reverse order, and the
        // offscreen limit keeps three pages on each side alive.
        vpMedal.setAdapter(new MedalDetailVpAdapter(this, "http://imgsrc.baidu.com/forum/pic/item/91f01001213fb80e59a8f06936d12f2eb9389428.jpg"));

        //设置切换效果
        vpMedal.setPageTransformer(true, new ZoomOutPageTransformer());

        //设置预加载页数
        vpMedal.setOffscreenPageLimit(3);
    }


    @Override
    public String getActivitName() {
        return "MedalActivity";
    }
}
