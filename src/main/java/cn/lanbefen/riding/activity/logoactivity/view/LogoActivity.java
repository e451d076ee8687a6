/*
 * Shows the splash screen: a loading image, then an ad with a skip text, then LoginActivity.
 * LogoPresenter calls back through LogoView. showAd posts loginRun after one GIF play or a fixed
 * 3000 ms and records that delay in loginDelay. onStop and an ad tap cancel the pending run and
 * set isStop, onRestart reposts it with the recorded delay, and a skip tap or an ad load error
 * leaves at once.
 */
package cn.lanbefen.riding.activity.logoactivity.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.LoginActivity;
import cn.lanbefen.riding.activity.RetrieveActivity;
import cn.lanbefen.riding.activity.logoactivity.presenter.LogoPresenter;
import cn.lanbefen.riding.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.util.TimerTask;

public class LogoActivity extends BaseActivity implements View.OnClickListener, LogoView {

    /**
     * Set when the screen stops or the ad is tapped, so a late loginRun opens nothing. onRestart
     * sets it back to false.
     */
    private boolean isStop;
    /**
     * Delay in ms of the last posted loginRun, or -1 if none was posted.
     */
    private long loginDelay = -1;
    private Handler handler = new Handler();
    @BindView(R.id.logo_bg)
    ImageView logoBg;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    private Runnable loginRun = new TimerTask() {
        @Override
        public void run() {
            if (!isStop) {
                gotoLoginAct();
            }
        }
    };

    /**
     * Total in ms of the GIF frame delays, summed in onResourceReady; it starts at 0 and is only
     * ever added to.
     */
    private int duration;
    private LogoPresenter logoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        ButterKnife.bind(this);
        logoPresenter = new LogoPresenter(this);
        // Starts the splash chain; everything after this arrives through the LogoView callbacks.
        logoPresenter.getLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so back does nothing on this screen; other keys
        // get the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
        handler.removeCallbacks(loginRun);
        // Clearing all callbacks also drops anything else posted to this handler. loginDelay is
        // kept so that onRestart can repost.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        isStop = false;
        // Reposts with the whole recorded delay, so the ad timer starts over rather than resuming.
        // With -1, no ad timer was ever set and nothing is posted.
        if (loginDelay >= 0) {
            handler.removeCallbacks(loginRun);
            handler.postDelayed(loginRun, loginDelay);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logoPresenter.destory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Reachable only after showAd has set the tags and this listener, which it does only for a
        // non-empty ad URL.
        Intent intent = new Intent(this, RetrieveActivity.class);
        // The timer is stopped first so that the pending loginRun cannot also open LoginActivity.
        isStop = true;
        handler.removeCallbacks(loginRun);
        handler.removeCallbacksAndMessages(null);
        intent.putExtra("homeSkip", true);
        // Tag keys -1 and -2 must match the keys showAd used to store the ad URL and name.
        intent.putExtra("url", (String) v.getTag(-1));
        intent.putExtra("name", (String) v.getTag(-2));
        startActivity(intent);
        finish();
    }

    @Override
    public String getActivitName() {
        return "LogoActivity";
    }

    @Override
    public void showLoding(String url) {
        Glide.with(this).load(url).dontAnimate().placeholder(R.drawable.loading).into(logoBg);
    }

    @Override
    public void showAd(boolean isGif, String imgUrl, String name, String url) {
        if (url != null && !url.equals("")) {
            logoBg.setTag(-1, url);
            logoBg.setTag(-2, name);
            logoBg.setOnClickListener(this);
        }
        // The skip text appears for every ad, whether tappable or not.
        tvSkip.setVisibility(View.VISIBLE);
        if (isGif) {
            // GIF ads are cached as source data and loaded into a target with a loop count of 1,
            // so the animation plays once.
            Glide.with(this).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // A failed GIF load leaves for login at once; returning false lets Glide still
                    // apply its own error handling.
                    gotoLoginAct();
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    GifDrawable glideDrawable = (GifDrawable) resource;
                    GifDecoder gifDecoder = glideDrawable.getDecoder();
                    // Wait for one full play of the GIF before moving on
                    for (int i = 0; i < glideDrawable.getFrameCount(); i++) {
                        duration += gifDecoder.getDelay(i);
                    }
                    // For example, 20 frames of 100 ms give a loginDelay of 2000, so login opens
                    // when the single play ends.
                    loginDelay = duration;
                    handler.postDelayed(loginRun, loginDelay);
                    return false;
                }
            }).into(new GlideDrawableImageViewTarget(logoBg, 1));
        } else {
            Glide.with(this).load(imgUrl).dontAnimate().into(logoBg);
            // Static ads get a fixed 3000 ms before login.
            loginDelay = 3000;
            handler.postDelayed(loginRun, loginDelay);
        }
    }

    @Override
    public void gotoLoginAct() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.tv_skip)
    public void onViewClicked() {
        gotoLoginAct();
    }
}
