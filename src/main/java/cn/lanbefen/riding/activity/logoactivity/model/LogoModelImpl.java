/*
 * Fetches the splash loading image and a splash ad over the network and reports each outcome to a
 * RequestResult listener. getLoading and getAd each start one asynchronous call and keep its Call
 * handle. Every path of each callback invokes exactly one success or failure method on the
 * listener. release cancels whichever of the two calls have been started, so it may be called
 * before either request.
 */
package cn.lanbefen.riding.activity.logoactivity.model;

import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.ADMoudle;
import cn.lanbefen.riding.net.bean.ADRequest;
import cn.lanbefen.riding.net.bean.ADResult;
import cn.lanbefen.riding.net.bean.LoadingRequest;
import cn.lanbefen.riding.net.bean.LoadingResult;

import java.util.List;
import java.util.Random;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LogoModelImpl implements LogoModel {

    /**
     * Handles of the in-flight requests, kept only so release can cancel them; each stays null
     * until its request is started.
     */
    private Call<LoadingResult> loadingResultCall;
    private Call<ADResult> adResultCall;

    private Random random=new Random();

    /**
     * Listener told about every result; it is set once in the constructor and never cleared here.
     */
    private RequestResult requestResult;

    public LogoModelImpl(RequestResult requestResult) {
        this.requestResult=requestResult;
    }

    @Override
    public void getAd() {
        ADRequest adRequest = new ADRequest();
        adRequest.channel = Constants.Channel;
        adRequest.indexid = 15;
        adResultCall = APIModel.advertisingRetrieve(adRequest, new Callback<ADResult>() {
            @Override
            public void onResponse(Response<ADResult> response, Retrofit retrofit) {
                if (response.isSuccess() && response.body() != null
                        && response.body().results != null && response.body().results.size() > 0) {
                    List<ADMoudle> list = response.body().results;

                    // Picks one result at random: with 4 results, nextInt(4) yields an index from
                    // 0 to 3. Only the chosen entry is checked for an image, so an empty imgurl
                    // there reports failure even when other entries have one.
                    int i=random.nextInt(list.size());
                    if (list.get(i).imgurl != null && !list.get(i).imgurl.equals("")) {
                        // A type of 2 is passed on as the GIF flag, which decides how the view
                        // loads the ad and how long it shows it.
                        requestResult.onAdLoadSuccess(list.get(i).type == 2,list.get(i).imgurl,list.get(i).name,list.get(i).url);
                    } else {
                        requestResult.onAdLoadFaliue();
                    }
                } else {
                    requestResult.onAdLoadFaliue();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                requestResult.onAdLoadFaliue();
            }
        });
    }

    @Override
    public void getLoading() {
        LoadingRequest loadingRequest = new LoadingRequest();
        loadingRequest.channelid = Constants.Channel;
        loadingResultCall = APIModel.loadingSelect(loadingRequest, new Callback<LoadingResult>() {
            @Override
            public void onResponse(Response<LoadingResult> response, Retrofit retrofit) {
                // Unlike getAd, this does not check isSuccess, only that a body with at least one
                // loading entry exists; only the first entry is used.
                if (response.body() != null && response.body().loading != null && response.body().loading.size() > 0) {
                    if (response.body().loading.get(0).imageurl != null
                            && !response.body().loading.get(0).imageurl.equals("")) {
                        requestResult.onLoadingSuccess(response.body().loading.get(0).imageurl);
                    } else {
                        requestResult.onLoadingFaliue();
                    }
                } else {
                    requestResult.onLoadingFaliue();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                requestResult.onLoadingFaliue();
            }
        });
    }

    @Override
    public void release() {
        if(loadingResultCall!=null){
            loadingResultCall.cancel();
        }
        if(adResultCall!=null){
            adResultCall.cancel();
        }
    }

    public interface RequestResult{
        void onLoadingSuccess(String url);
        void onLoadingFaliue();
        void onAdLoadSuccess(boolean isGif, String imgUrl, String name, String url);
        void onAdLoadFaliue();
    }
}
