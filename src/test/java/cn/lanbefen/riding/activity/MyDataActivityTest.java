/*
 * Seeds a logged-in rider's history by posting raw upload JSON to the backend, then opens
 * MyDataActivity. It checks the bike tab's seven-day chart and metric switch, the empty-state
 * labels, the heart tab's row, and sharing for riders and guests. rider() must run before
 * upload(), because each upload embeds the character id. setUp clears ShareAction.last, so a test
 * can tell whether any share happened.
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;
import cn.lanbefen.riding.constants.Constants;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.utils.aes.AesUtil;

/** History data: the week chart per device and the heart-rate list from the character's uploads, and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyDataActivityTest {
    /**
     * Fixed when the class loads, so the upload dates and expected dates in one run use the same
     * day.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private int me;

    @Before
    public void setUp() throws Exception {
        App.setUp();
        ShareAction.last = null;
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    private void rider() {
        App.loginRider("小骑", "wx-rider");
        me = UserUtils.getUser(App.app()).character.characterId;
    }

    /**
     * Posts one record with mileage 5, speed 20 and frequency 90. The extra argument is inserted
     * raw, so it must already be JSON array text such as "[]".
     */
    private void upload(LocalDate day, int deviceId, int seconds, float kcal, String extra) {
        App.post("upload/data", "{\"from\":0,\"datas\":[{\"uploadDate\":\"" + day + "\",\"characterId\":" + me + ",\"deviceId\":" + deviceId
                + ",\"totalTime\":" + seconds + ",\"totalMileage\":5,\"calorie\":" + kcal + ",\"averageSpeed\":20,\"frequency\":90,\"extra\":" + extra + "}]}");
    }

    /**
     * Values of the chart's first data set, in x order.
     */
    private static List<Float> values(MyDataActivity a) {
        List<Float> out = new ArrayList<>();
        for (Entry e : ((LineChart) a.findViewById(R.id.chart)).getData().getDataSets().get(0).getEntries()) out.add(e.getVal());
        return out;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bikeTabChartsTheLastSevenDaysOfBikeUploads_byCalorieThenTime() {
        rider();
        upload(TODAY.minusDays(8), 4, 6000, 999, "[]");   // before the window
        upload(TODAY.minusDays(2), 4, 600, 100, "[]");
        upload(TODAY.minusDays(1), 2, 900, 80, "[]");     // the treadmill's, not the bike's
        upload(TODAY, 4, 1200, 200, "[]");
        upload(TODAY, 4, 300, 50, "[]");
        MyDataActivity a = App.open(MyDataActivity.class);
        ((TabLayout) a.findViewById(R.id.mydata_tablayout)).getTabAt(1).select();
        App.idle();

        assertEquals("动感单车", text(a, R.id.tv_mydata_devicename));
        // The date and calorie labels show the earliest bike day inside the window, two days ago
        // with 100 kcal.
        assertEquals(TODAY.minusDays(2).toString(), text(a, R.id.tv_mydata_data));
        assertEquals("100 kcal", text(a, R.id.tv_mydata_cal));
        // Index 6 is today; the two uploads on that day add up: 200 + 50 = 250. Index 4 is two
        // days ago with 100. The eight-day-old upload and device 2's upload are left out.
        assertEquals("[0.0, 0.0, 0.0, 0.0, 100.0, 0.0, 250.0]", values(a).toString());
        List<String> days = ((LineChart) a.findViewById(R.id.chart)).getData().getXVals();
        // X labels drop the year, so substring(5) turns "yyyy-MM-dd" into "MM-dd".
        assertEquals(TODAY.minusDays(6).toString().substring(5), days.get(0));
        assertEquals(TODAY.toString().substring(5), days.get(6));

        Spinner metric = a.findViewById(R.id.sp_mydata);
        metric.getOnItemSelectedListener().onItemSelected(metric, null, 1, 1);  // 时间
        assertEquals("min", text(a, R.id.tv_mydata_unit));
        // Time is charted in minutes: 600 s gives 10 and 1200 + 300 s gives 25.
        assertEquals("[0.0, 0.0, 0.0, 0.0, 10.0, 0.0, 25.0]", values(a).toString());
    }

    @Test
    public void aTabWithoutUploadsSaysThereIsNoData() {
        rider();
        MyDataActivity a = App.open(MyDataActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_mydata_nodata).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_mydata_linenodata).getVisibility());
    }

    @Test
    public void heartTabListsTheStrapsDaysWithTheAverageShareOfTheReferenceRate() {
        rider();
        // Reference rate 200 and samples 120 and 160 average 140, and 140 / 200 gives the expected
        // 70%.
        upload(TODAY.minusDays(3), 5, 600, 60,
                "[{\"metaKey\":\"heart_rate\",\"metaValue\":\"200\"},{\"metaKey\":\"heart_rate_data\",\"metaValue\":\"120,160\"}]");
        MyDataActivity a = App.open(MyDataActivity.class);
        ((TabLayout) a.findViewById(R.id.mydata_tablayout)).getTabAt(2).select();
        App.idle();
        RecyclerView list = a.findViewById(R.id.rlv_ac_my_data);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create its rows, so getChildAt(0) returns a
        // bound row.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1200);
        View row = list.getChildAt(0);
        assertEquals(TODAY.minusDays(3).toString(), ((TextView) row.findViewById(R.id.tv_item_heart_data)).getText().toString());
        assertEquals("70%", ((TextView) row.findViewById(R.id.tv_item_heart_bili)).getText().toString());
    }

    @Test
    public void shareSendsTheEncodedLinkWithTheTotalCalories() throws Exception {
        rider();
        upload(TODAY, 4, 600, 321, "[]");
        MyDataActivity a = App.open(MyDataActivity.class);
        a.findViewById(R.id.iv_mydataactivity_share).performClick();
        App.idle();
        // Seconds read after the share; the check accepts link timestamps up to two seconds
        // earlier to allow for time passing between the share and this line.
        long now = System.currentTimeMillis() / 1000;
        assertTrue(ShareAction.last.media.title.contains("累计消耗了321卡的热量"));
        String url = ShareAction.last.media.url;
        assertTrue(url.equals(link(now)) || url.equals(link(now - 1)) || url.equals(link(now - 2)));
        assertEquals("WEIXIN 分享成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Expected share URL: channel, timestamp in seconds and character id, AES-encoded and then
     * URL-encoded.
     */
    private String link(long seconds) {
        Map<String, Object> m = new HashMap<>();
        m.put("channelId", Constants.Channel);
        m.put("timeStamp", seconds);
        m.put("characterId", me);
        return "http://share.example:8080/share/totalDatashare.html?param=" + URLEncoder.encode(AesUtil.encode(m));
    }

    @Test
    public void aGuestWhoSharesIsSentToLogin() {
        App.loginGuest();
        MyDataActivity a = App.open(MyDataActivity.class);
        a.findViewById(R.id.iv_mydataactivity_share).performClick();
        assertEquals(LoginActivity.class.getName(), App.next(a).getComponent().getClassName());
        // A guest is sent to login, the data screen finishes, and no share action is created.
        assertTrue(a.isFinishing());
        assertEquals(null, ShareAction.last);
    }
}
