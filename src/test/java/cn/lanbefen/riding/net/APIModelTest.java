/*
 * Runs APIModel calls against BackendServer, which is started before each test and stopped after
 * it, and checks the server rules the screens depend on. Each call hands a Result callback to
 * APIModel, and Result.body() waits for the answer by idling the main looper. body() also requires
 * a successful response delivered on the main thread. Helpers log in by Baidu id, build and upload
 * sport records, read character metadata, sign in and read map progress; tests chain them so later
 * calls observe what earlier ones wrote.
 */
package cn.lanbefen.riding.net;

import android.os.Looper;

import cn.lanbefen.riding.net.bean.BaiduLoginRequest;
import cn.lanbefen.riding.net.bean.BaiduLoginResult;
import cn.lanbefen.riding.net.bean.GetRankListRequest;
import cn.lanbefen.riding.net.bean.GetRankListResult;
import cn.lanbefen.riding.net.bean.GetUserInfoRequest;
import cn.lanbefen.riding.net.bean.GetUserInfoResult;
import cn.lanbefen.riding.net.bean.MapSportRequest;
import cn.lanbefen.riding.net.bean.MapSportResult;
import cn.lanbefen.riding.net.bean.MapTaskUploadRequest;
import cn.lanbefen.riding.net.bean.MapTaskUploadResult;
import cn.lanbefen.riding.net.bean.MatchDetailRequest;
import cn.lanbefen.riding.net.bean.MatchDetailResult;
import cn.lanbefen.riding.net.bean.MatchJoinRequest;
import cn.lanbefen.riding.net.bean.MatchJoinResult;
import cn.lanbefen.riding.net.bean.ResetSportDataRequest;
import cn.lanbefen.riding.net.bean.ResetSportDataResult;
import cn.lanbefen.riding.net.bean.SportDatasRequest;
import cn.lanbefen.riding.net.bean.SportsDataQueryRequest;
import cn.lanbefen.riding.net.bean.SportsDataQueryResult;
import cn.lanbefen.riding.net.bean.SportsDataResult;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import cn.lanbefen.riding.net.bean.UserSignDataRequest;
import cn.lanbefen.riding.net.bean.UserSignDataResult;
import cn.lanbefen.riding.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** APIModel against the stand-in backend: the rules the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class APIModelTest {

    @Before
    public void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void loginCreatesANewUserAndFindsAKnownOne() {
        BaiduLoginResult first = login("wx-new");
        assertTrue(first.character.characterId > 0);
        assertFalse(first.token.isEmpty());
        assertTrue(first.character.sex == 1 || first.character.sex == 2);
        BaiduLoginResult again = login("wx-new");
        assertEquals(first.character.characterId, again.character.characterId);
        // Logging in again returns the same character but a new token, and a different Baidu id
        // gets a different character.
        assertNotEquals(first.token, again.token);
        assertNotEquals(first.character.characterId, login("wx-other").character.characterId);
    }

    @Test
    public void uploadChangesMetaAndSearchDataGroupsByDayAndDevice() {
        int me = login("wx-data").character.characterId;
        LocalDate today = LocalDate.now();
        // Today: device 4 with 100 kcal and 3 km, device 4 with 50 kcal and 2 km, device 2 with 30
        // kcal and 1 km; three days ago: device 4 with 20 kcal and 1 km. That gives 200 kcal in
        // total, 7 km in total and 180 kcal today.
        upload(me, 0, "", record(me, today, 4, 100, 3), record(me, today, 4, 50, 2), record(me, today, 2, 30, 1),
                record(me, today.minusDays(3), 4, 20, 1));
        // total kcal, total km, today's kcal
        assertEquals(Arrays.asList("200", "7", "180"), meta(me, 3, 11, 15));

        SportsDataQueryRequest q = new SportsDataQueryRequest();
        q.characterId = me;
        LocalDate begin = today.minusDays(6);
        // The begin date is written without zero padding, and with 7 days it covers today and the
        // six days before it.
        q.beginDate = begin.getYear() + "-" + begin.getMonthValue() + "-" + begin.getDayOfMonth();
        q.day = 7;
        Result<SportsDataQueryResult> all = new Result<>();
        APIModel.searchData(q, all);
        SportsDataQueryResult data = all.body();
        assertEquals(2, data.data.size());
        // Days come oldest first: the day three back, then today.
        assertEquals(today.minusDays(3).toString(), data.data.get(0).date);
        assertEquals(2, data.data.get(1).sportData.size());
        assertEquals(4, data.data.get(1).sportData.get(1).deviceId);
        // Today's two device-4 records merge into one entry of 100 + 50 = 150 kcal, placed after
        // device 2's entry.
        assertEquals(150f, data.data.get(1).sportData.get(1).calorie, 0.01);
        q.deviceId = 2;
        Result<SportsDataQueryResult> treadmill = new Result<>();
        APIModel.searchData(q, treadmill);
        // Filtering on device 2 leaves only today, the one day with a device-2 record.
        assertEquals(1, treadmill.body().data.size());
    }

    @Test
    public void rankListOrdersByKcalInThePeriod() {
        int low = login("wx-rank-low").character.characterId;
        int high = login("wx-rank-high").character.characterId;
        upload(low, 0, "", record(low, LocalDate.now(), 4, 5000, 10));
        upload(high, 0, "", record(high, LocalDate.now(), 4, 6000, 10));
        GetRankListRequest q = new GetRankListRequest();
        q.characterId = low;
        q.rankType = 1;
        q.length = 200;
        Result<GetRankListResult> r = new Result<>();
        APIModel.getRankList(q, r);
        GetRankListResult ranks = r.body();
        assertEquals(high, ranks.ranklist.get(0).characterId);
        assertEquals(low, ranks.ranklist.get(1).characterId);
        // High's 6000 kcal ranks above low's 5000, so low, the requester, is second.
        assertEquals(2, ranks.characterRank);
        assertNotNull(ranks.ranklist.get(0).headImg);
    }

    @Test
    public void signingInTwiceADayCountsOnce() {
        int me = login("wx-sign").character.characterId;
        assertEquals(1, sign(me));
        assertEquals(1, sign(me));
        // Metadata id 12 reads back 1 after both sign-ins.
        assertEquals(Arrays.asList("1"), meta(me, 12));
    }

    @Test
    public void joinedMatchRanksByMatchKilometres() {
        int me = login("wx-match").character.characterId;
        MatchJoinRequest join = new MatchJoinRequest();
        join.matchId = 1;
        join.characterId = me;
        Result<MatchJoinResult> joined = new Result<>();
        APIModel.matchJoin(join, joined);
        joined.body();
        // Only this 60 km upload, made with from 4 and value "1", counts towards match 1; the 500
        // km upload with from 0 leaves the match mileage unchanged.
        upload(me, 4, "1", record(me, LocalDate.now(), 4, 900, 60));
        upload(me, 0, "", record(me, LocalDate.now(), 4, 900, 500));

        MatchDetailRequest q = new MatchDetailRequest();
        q.matchId = 1;
        q.characterId = me;
        Result<MatchDetailResult> r = new Result<>();
        APIModel.matchDetail(q, r);
        MatchDetailResult detail = r.body();
        assertEquals(1, detail.joined);
        assertEquals(me, detail.ranks.get(0).characterId);
        assertEquals(60f, detail.character.totalMileage, 0.01);
        assertEquals(1, detail.character.rank);
        assertNotNull(detail.rewardItem);
    }

    @Test
    public void mapKeepsDoneRangeAndTasksUntilReset() {
        int me = login("wx-map").character.characterId;
        // Two 2.5 km records uploaded with from 1 and value "1" give map 1 a done range of 5.
        upload(me, 1, "1", record(me, LocalDate.now(), 4, 100, 2.5f), record(me, LocalDate.now(), 4, 100, 2.5f));
        MapTaskUploadRequest task = new MapTaskUploadRequest();
        task.characterId = me;
        task.mapTaskId = 11;
        task.isFinish = 1;
        Result<MapTaskUploadResult> done = new Result<>();
        APIModel.mapTaskUpload(task, done);
        done.body();
        MapSportResult before = mapSport(me);
        assertEquals(5f, before.doneRange, 0.01);
        assertEquals(1, before.tasks.get(0).isFinish);

        ResetSportDataRequest reset = new ResetSportDataRequest();
        reset.characterId = me;
        reset.mapId = 1;
        Result<ResetSportDataResult> r = new Result<>();
        // Resetting map 1 clears both the done range and task 11's finished flag.
        APIModel.resetSportData(reset, r);
        r.body();
        MapSportResult after = mapSport(me);
        assertEquals(0f, after.doneRange, 0.01);
        assertEquals(0, after.tasks.get(0).isFinish);
    }

    @Test
    public void callWhileServerIsDownFails() {
        // Stopping the server inside the test makes the call fail; await() rather than body() is
        // used because body() would reject the failure.
        BackendServer.stop();
        Result<BaiduLoginResult> r = new Result<>();
        BaiduLoginRequest q = new BaiduLoginRequest();
        q.baiduId = "wx-down";
        APIModel.baiduLogin(q, r);
        r.await();
        assertNotNull(r.failure);
    }

    // ---------------------------------------------------------------- helpers

    /** Collects one callback; the wait idles the main looper, where Retrofit delivers it. */
    static class Result<T> implements Callback<T> {
        /**
         * Filled by one of the two callbacks; await() stops as soon as either is set.
         */
        Response<T> response;
        Throwable failure;
        boolean onMain;

        @Override
        public void onResponse(Response<T> response, Retrofit retrofit) {
            this.response = response;
            // Records whether the response came on the main thread; body() asserts it did.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(Throwable t) {
            failure = t;
        }

        /**
         * Up to 500 rounds of running the main looper's queued tasks and sleeping 10 ms, so about
         * five seconds before it fails with "no callback".
         */
        void await() {
            for (int k = 0; k < 500 && response == null && failure == null; k++) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            assertTrue("no callback", response != null || failure != null);
        }

        T body() {
            await();
            // A failure's text becomes the assertion message, so a network error shows why the
            // response is missing.
            assertNotNull(failure == null ? "" : failure.toString(), response);
            assertTrue(response.isSuccess());
            assertTrue(onMain);
            return response.body();
        }
    }

    private static BaiduLoginResult login(String baiduId) {
        BaiduLoginRequest q = new BaiduLoginRequest();
        q.baiduId = baiduId;
        q.channel = "test";
        q.source = 1;
        Result<BaiduLoginResult> r = new Result<>();
        APIModel.baiduLogin(q, r);
        return r.body();
    }

    private static SportsDataUploadRequest record(int me, LocalDate day, int deviceId, float kcal, float km) {
        SportsDataUploadRequest d = new SportsDataUploadRequest();
        d.characterId = me;
        d.uploadDate = day.toString();
        d.deviceId = deviceId;
        d.calorie = kcal;
        d.totalMileage = km;
        d.totalTime = 600;
        d.extra = new ArrayList<>();
        return d;
    }

    /**
     * Uploads the records in one request. from and fromValue tag where they came from; the match
     * and map tests show these decide which totals the records add to.
     */
    private static void upload(int me, int from, String fromValue, SportsDataUploadRequest... datas) {
        SportDatasRequest q = new SportDatasRequest();
        q.datas = Arrays.asList(datas);
        q.from = from;
        q.fromValue = fromValue;
        Result<SportsDataResult> r = new Result<>();
        APIModel.uploadData(q, r);
        r.body();
    }

    /**
     * Returns the metadata values in the order the server lists them; the tests compare them
     * against the ids in the order they were asked.
     */
    private static java.util.List<String> meta(int me, int... ids) {
        GetUserInfoRequest q = new GetUserInfoRequest();
        q.characterId = me;
        q.metaDataIds = ids;
        Result<GetUserInfoResult> r = new Result<>();
        APIModel.characterMeta(q, r);
        java.util.List<String> values = new ArrayList<>();
        for (GetUserInfoResult.UserInfo info : r.body().result) values.add(info.value);
        return values;
    }

    private static int sign(int me) {
        UserSignDataRequest q = new UserSignDataRequest();
        q.characterId = me;
        Result<UserSignDataResult> r = new Result<>();
        APIModel.userSignData(q, r);
        return r.body().signDays;
    }

    private static MapSportResult mapSport(int me) {
        MapSportRequest q = new MapSportRequest();
        q.mapId = 1;
        q.characterId = me;
        Result<MapSportResult> r = new Result<>();
        APIModel.mapSport(q, r);
        return r.body();
    }
}
