/*
 * Drives the splash sequence between LogoModelImpl and a LogoView. getLoading fetches the loading
 * image, and either loading result shows it (an empty URL on failure) and schedules the ad request
 * 3000 ms later. The ad result then either shows the ad or sends the view to login. destory must
 * run when the view goes away; it cancels the network calls and any pending delayed ad request.
 */
package cn.lanbefen.riding.activity.logoactivity.presenter;

import android.os.Handler;

import cn.lanbefen.riding.activity.logoactivity.model.LogoModelImpl;
import cn.lanbefen.riding.activity.logoactivity.view.LogoView;

import java.util.TimerTask;

public class LogoPresenter implements LogoModelImpl.RequestResult {

    private LogoView logoView;
    private final LogoModelImpl model;
    private Handler handler=new Handler();

    public LogoPresenter(LogoView logoView) {
        this.logoView = logoView;
        model=new LogoModelImpl(this);
    }

    public void getLoading() {
        model.getLoading();
    }

    private void getAd() {
        // TimerTask serves here only as a Runnable for the Handler and is never scheduled on a
        // Timer.
        handler.postDelayed(new TimerTask() {
            @Override
            public void run() {
                model.getAd();
            }
        },3000);
    }

    @Override
    public void onAdLoadSuccess(boolean isGif, String imgUrl, String name, String url) {
        logoView.showAd(isGif,imgUrl,name,url);
    }

    @Override
    public void onAdLoadFaliue() {
        logoView.gotoLoginAct();
    }

    public void destory(){
        model.release();
        handler.removeCallbacksAndMessages(null);
        handler=null;
        logoView=null;
    }

    @Override
    public void onLoadingSuccess(String url) {
        logoView.showLoding(url);
        getAd();
    }

    @Override
    public void onLoadingFaliue() {
        logoView.showLoding("");
        getAd();
    }
}
