/*
 * Exposes every backend request of the app as one static method per endpoint. Each method calls
 * create to build a fresh Retrofit proxy for a service interface, gets the Call from it, and
 * passes it to enqueue. enqueue starts the Call asynchronously and returns it. Endpoints with
 * their own interface in net/service go through that interface; the rest are declared in the
 * nested Api. All proxies share one OkHttpClient, and the base URL is read again each time a proxy
 * is built.
 */
package cn.lanbefen.riding.net;

import cn.lanbefen.riding.net.bean.*;
import cn.lanbefen.riding.net.service.*;

import com.squareup.okhttp.OkHttpClient;

import retrofit.Call;
import retrofit.Callback;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.Body;
import retrofit.http.POST;

/**
 * The app's calls to its backend. Each method posts the request as JSON, enqueues the call (the
 * callback runs on the main thread) and returns the Call so a screen can cancel it.
 * The server address is the system property "lanbefen.api", by default this machine.
 */
public class APIModel {
    /**
     * Issued by /baidu/login (UserUtils stores it here). The services send no token: the requests
     * name the character themselves.
     */
    public static String token;

    /**
     * Passed to every Retrofit built by create, so all requests share this one client's connection
     * pool and settings rather than each getting its own.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The calls that have no service interface of their own in net/service.
     */
    interface Api {
        /**
         * Each endpoint here is a POST whose body is the request bean serialized to JSON by the
         * Gson converter, and the reply is parsed into the matching Result bean. Because each path
         * starts with "/", Retrofit resolves it against the host of the base URL, so a base URL
         * carrying a path of its own would lose that path.
         */
        @POST("/loading/select")
        Call<LoadingResult> loadingSelect(@Body LoadingRequest request);

        @POST("/search/data")
        Call<SportsDataQueryResult> searchData(@Body SportsDataQueryRequest request);

        @POST("/program/list")
        Call<ProgramListResult> programList(@Body ProgramListRequest request);

        @POST("/scene/select")
        Call<SceneselectResult> sceneSelect(@Body SceneselectRequest request);

        @POST("/mall/categories")
        Call<MallCategoriesResult> mallCategories(@Body MallCategoriesRequest request);

        @POST("/mall/productlist")
        Call<MallProductListResult> mallProductList(@Body MallProductListRequest request);

        @POST("/map/category")
        Call<MapCategoryResult> mapCategory(@Body MapCategoryRequest request);

        @POST("/map/list")
        Call<MapListResult> mapList(@Body MapListRequest request);

        @POST("/map/sport")
        Call<MapSportResult> mapSport(@Body MapSportRequest request);

        @POST("/map/scoreboard")
        Call<MapScoreBoardResult> mapScoreBoard(@Body MapScoreBoardRequest request);

        @POST("/map/business")
        Call<MapBusinessResult> mapBusiness(@Body MapBusinessRequest request);

        @POST("/map/taskupload")
        Call<MapTaskUploadResult> mapTaskUpload(@Body MapTaskUploadRequest request);

        @POST("/map/resetsportdata")
        Call<ResetSportDataResult> resetSportData(@Body ResetSportDataRequest request);

        /**
         * The interface is package-private, so code outside this package reaches these endpoints
         * only through the static wrappers below. A new endpoint needs both a declaration here and
         * a wrapper.
         */
        @POST("/match/list")
        Call<MatchListResult> matchList(@Body MatchListRequest request);

        @POST("/match/detail")
        Call<MatchDetailResult> matchDetail(@Body MatchDetailRequest request);

        @POST("/match/join")
        Call<MatchJoinResult> matchJoin(@Body MatchJoinRequest request);

        @POST("/rank/list")
        Call<GetRankListResult> getRankList(@Body GetRankListRequest request);
    }

    /**
     * Builds a new Retrofit and a new service proxy on every call and reads the system property
     * "lanbefen.api" each time. A change to that property therefore applies from the next request
     * on, with no restart.
     */
    private static <S> S create(Class<S> service) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("lanbefen.api", "http://127.0.0.1:8888/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(service);
    }

    /**
     * A Retrofit Call can run only once, so the Call returned here is already used. Callers can
     * cancel it, but a retry needs call.clone(). The callback is registered before the Call is
     * handed back.
     */
    private static <R> Call<R> enqueue(Call<R> call, Callback<R> callback) {
        call.enqueue(callback);
        return call;
    }

    /**
     * advertisingRetrieve and advertisingRetrieve1 share ADService and the request type and differ
     * only in the service method used, getResult versus getResult1.
     */
    public static Call<ADResult> advertisingRetrieve(ADRequest request, Callback<ADResult> callback) {
        return enqueue(create(ADService.class).getResult(request), callback);
    }

    public static Call<ADResult> advertisingRetrieve1(ADRequest request, Callback<ADResult> callback) {
        return enqueue(create(ADService.class).getResult1(request), callback);
    }

    /**
     * From here through coachVideo, each wrapper uses its own interface from net/service through a
     * method named getResult. That interface supplies the path and HTTP method.
     */
    public static Call<CheckUpdateResult> checkUpdate(CheckUpdateRequest request, Callback<CheckUpdateResult> callback) {
        return enqueue(create(CheckUpdateService.class).getResult(request), callback);
    }

    /**
     * No method of this class reads or writes token, so nothing here attaches it to this or any
     * other request.
     */
    public static Call<BaiduLoginResult> baiduLogin(BaiduLoginRequest request, Callback<BaiduLoginResult> callback) {
        return enqueue(create(BaiduLoginService.class).getResult(request), callback);
    }

    public static Call<GetCharacterInfoResult> characterInfo(GetCharacterInfoRequest request, Callback<GetCharacterInfoResult> callback) {
        return enqueue(create(CharacterInfoService.class).getResult(request), callback);
    }

    public static Call<RoleUpdateResult> characterUpdate(RoleUpdateRequest request, Callback<RoleUpdateResult> callback) {
        return enqueue(create(CharacterUpdateService.class).getResult(request), callback);
    }

    public static Call<GetUserInfoResult> characterMeta(GetUserInfoRequest request, Callback<GetUserInfoResult> callback) {
        return enqueue(create(CharacterMetaService.class).getResult(request), callback);
    }

    public static Call<CharacterStaminaResult> characterStamina(CharacterStaminaRequest request, Callback<CharacterStaminaResult> callback) {
        return enqueue(create(CharacterStaminaService.class).getResult(request), callback);
    }

    public static Call<UploadStaminaResult> uploadStamina(UploadStaminaRequest request, Callback<UploadStaminaResult> callback) {
        return enqueue(create(UploadStaminaService.class).getResult(request), callback);
    }

    public static Call<CharacterDeviceResult> characterDevice(CharacterDeviceRequest request, Callback<CharacterDeviceResult> callback) {
        return enqueue(create(CharacterDeviceService.class).getResult(request), callback);
    }

    public static Call<UpdateDeviceResult> updatedevice(UpdateDeviceRequest request, Callback<UpdateDeviceResult> callback) {
        return enqueue(create(UpdateDeviceService.class).getResult(request), callback);
    }

    public static Call<SportsDataResult> uploadData(SportDatasRequest request, Callback<SportsDataResult> callback) {
        return enqueue(create(UploadDataService.class).getResult(request), callback);
    }

    public static Call<UserSignDataResult> userSignData(UserSignDataRequest request, Callback<UserSignDataResult> callback) {
        return enqueue(create(UserSignDataService.class).getResult(request), callback);
    }

    public static Call<UserActiveResult> userActive(UserActiveRequest request, Callback<UserActiveResult> callback) {
        return enqueue(create(UserActiveService.class).getResult(request), callback);
    }

    public static Call<TaskGetResult> taskGet(TaskGetRequest request, Callback<TaskGetResult> callback) {
        return enqueue(create(TaskGetService.class).getResult(request), callback);
    }

    public static Call<ActivitiesListResult2> activitiesList2(ActivitiesListRequest request, Callback<ActivitiesListResult2> callback) {
        return enqueue(create(ActivitiesList2Service.class).getResult(request), callback);
    }

    public static Call<ActivitiesUserResult> activitiesUser(ActivitiesUserRequest request, Callback<ActivitiesUserResult> callback) {
        return enqueue(create(ActivitiesUserService.class).getResult(request), callback);
    }

    public static Call<ActivitiesMedalResult> activitiesMedal(ActivitiesMedalRequest request, Callback<ActivitiesMedalResult> callback) {
        return enqueue(create(ActivitiesMedalService.class).getResult(request), callback);
    }

    public static Call<TrainerMessageResult> coachRetrieve(TrainerMessageRequest request, Callback<TrainerMessageResult> callback) {
        return enqueue(create(CoachRetrieveService.class).getResult(request), callback);
    }

    public static Call<FeedBackResult> feedBack(FeedBackRequest request, Callback<FeedBackResult> callback) {
        return enqueue(create(FeedBackService.class).getResult(request), callback);
    }

    public static Call<ActivitiesDetailResult> activitiesDetail(ActivitiesDetailRequest request, Callback<ActivitiesDetailResult> callback) {
        return enqueue(create(ActivitiesDetailService.class).getResult(request), callback);
    }

    public static Call<ActivitiesAddResult> activitiesAdd(ActivitiesAddRequest request, Callback<ActivitiesAddResult> callback) {
        return enqueue(create(ActivitiesAddService.class).getResult(request), callback);
    }

    /**
     * TrainCenterFragment calls this with recommend set to 1 and keeps only the adapter update
     * from the callback.
     */
    public static Call<TrainerVideoResult> coachVideo(TrainerVideoRequest request, Callback<TrainerVideoResult> callback) {
        return enqueue(create(CoachVideoService.class).getResult(request), callback);
    }

    /**
     * From here on, wrappers go through the nested Api. Each one still builds a new Api proxy, so
     * nothing is cached between requests.
     */
    public static Call<LoadingResult> loadingSelect(LoadingRequest request, Callback<LoadingResult> callback) {
        return enqueue(create(Api.class).loadingSelect(request), callback);
    }

    public static Call<SportsDataQueryResult> searchData(SportsDataQueryRequest request, Callback<SportsDataQueryResult> callback) {
        return enqueue(create(Api.class).searchData(request), callback);
    }

    public static Call<ProgramListResult> programList(ProgramListRequest request, Callback<ProgramListResult> callback) {
        return enqueue(create(Api.class).programList(request), callback);
    }

    /**
     * Unlike the other wrappers, this takes no request. It always posts a newly constructed
     * SceneselectRequest, so the server receives that bean's default field values.
     */
    public static Call<SceneselectResult> sceneSelect(Callback<SceneselectResult> callback) {
        return enqueue(create(Api.class).sceneSelect(new SceneselectRequest()), callback);
    }

    public static Call<MallCategoriesResult> mallCategories(MallCategoriesRequest request, Callback<MallCategoriesResult> callback) {
        return enqueue(create(Api.class).mallCategories(request), callback);
    }

    public static Call<MallProductListResult> mallProductList(MallProductListRequest request, Callback<MallProductListResult> callback) {
        return enqueue(create(Api.class).mallProductList(request), callback);
    }

    public static Call<MapCategoryResult> mapCategory(MapCategoryRequest request, Callback<MapCategoryResult> callback) {
        return enqueue(create(Api.class).mapCategory(request), callback);
    }

    public static Call<MapListResult> mapList(MapListRequest request, Callback<MapListResult> callback) {
        return enqueue(create(Api.class).mapList(request), callback);
    }

    public static Call<MapSportResult> mapSport(MapSportRequest request, Callback<MapSportResult> callback) {
        return enqueue(create(Api.class).mapSport(request), callback);
    }

    public static Call<MapScoreBoardResult> mapScoreBoard(MapScoreBoardRequest request, Callback<MapScoreBoardResult> callback) {
        return enqueue(create(Api.class).mapScoreBoard(request), callback);
    }

    public static Call<MapBusinessResult> mapBusiness(MapBusinessRequest request, Callback<MapBusinessResult> callback) {
        return enqueue(create(Api.class).mapBusiness(request), callback);
    }

    public static Call<MapTaskUploadResult> mapTaskUpload(MapTaskUploadRequest request, Callback<MapTaskUploadResult> callback) {
        return enqueue(create(Api.class).mapTaskUpload(request), callback);
    }

    public static Call<ResetSportDataResult> resetSportData(ResetSportDataRequest request, Callback<ResetSportDataResult> callback) {
        return enqueue(create(Api.class).resetSportData(request), callback);
    }

    public static Call<MatchListResult> matchList(MatchListRequest request, Callback<MatchListResult> callback) {
        return enqueue(create(Api.class).matchList(request), callback);
    }

    public static Call<MatchDetailResult> matchDetail(MatchDetailRequest request, Callback<MatchDetailResult> callback) {
        return enqueue(create(Api.class).matchDetail(request), callback);
    }

    public static Call<MatchJoinResult> matchJoin(MatchJoinRequest request, Callback<MatchJoinResult> callback) {
        return enqueue(create(Api.class).matchJoin(request), callback);
    }

    /**
     * Like every wrapper, this returns a Call that is already enqueued; a caller that discards it
     * can no longer cancel the request.
     */
    public static Call<GetRankListResult> getRankList(GetRankListRequest request, Callback<GetRankListResult> callback) {
        return enqueue(create(Api.class).getRankList(request), callback);
    }
}
