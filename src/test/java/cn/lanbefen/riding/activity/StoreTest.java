/*
 * A guest opens the points exchange screen and the store. One test swipes the top exchange card to
 * reveal the next product and converts it; another picks a tab with no exchange products. The
 * store test filters products by category tab, opens a product's detail, and follows its buy
 * button to the web page screen. topCard treats the last child of the card container as the card
 * on top.
 */
package cn.lanbefen.riding.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.lanbefen.riding.App;
import cn.lanbefen.riding.R;

/** The points exchange cards and the store's category tabs, down to a product's web page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreTest {

    @Before
    public void setUp() throws Exception {
        App.setUp();
        // Every test in this class runs as a guest.
        App.loginGuest();
    }

    @After
    public void tearDown() {
        App.tearDown();
    }

    /**
     * The last child of the card stack is the one drawn on top, so it is the card the user sees.
     */
    private static View topCard(ConvertCenterActivity a) {
        ViewGroup cards = a.findViewById(R.id.swipCardsView);
        return cards.getChildAt(cards.getChildCount() - 1);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangeCardsSwipeToTheNextProduct_convertOpensItsDetail() {
        ConvertCenterActivity a = App.open(ConvertCenterActivity.class);
        assertEquals("运动水壶", text(topCard(a), R.id.tv_goodstitle));
        assertEquals("500私房钱", text(topCard(a), R.id.tv_goodsprice));

        View cards = a.findViewById(R.id.swipCardsView);
        // One touch gesture from a quarter of the width to the right edge at mid-height, with
        // rising event times; it must swipe the top card away so the next product comes up.
        long t = SystemClock.uptimeMillis();
        float y = cards.getHeight() / 2f, w = cards.getWidth();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, w, y, 0));
        assertEquals("瑜伽垫", text(topCard(a), R.id.tv_goodstitle));

        topCard(a).findViewById(R.id.tv_convert_now).performClick();
        Intent next = App.next(a);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the whole product as a JSON string under productRow.
        assertTrue(next.getStringExtra("productRow").contains("\"title\":\"瑜伽垫\""));
    }

    @Test
    public void aStateWithoutExchangeProductsShowsNoCard() {
        ConvertCenterActivity a = App.open(ConvertCenterActivity.class);
        ((TabLayout) a.findViewById(R.id.convertcenter_tablayout)).getTabAt(1).select();  // 推荐
        App.idle();
        // With no products for that tab, the top card is hidden rather than shown empty.
        assertEquals(View.GONE, topCard(a).getVisibility());
    }

    @Test
    public void storeTabsFilterProductsByCategory_aProductOpensItsPageFromTheDetail() {
        LanbefenStoreActivity a = App.open(LanbefenStoreActivity.class);
        TabLayout tabs = a.findViewById(R.id.store_tablayout);
        assertEquals(6, tabs.getTabCount());
        RecyclerView goods = a.findViewById(R.id.recyclerview_goods);
        // The first tab is selected on open and lists two products.
        assertEquals(2, goods.getAdapter().getItemCount());     // 健身器材

        tabs.getTabAt(2).select();                               // 营养补给
        App.idle();
        assertEquals(1, goods.getAdapter().getItemCount());
        // After filtering to one product, its row is the list's first child.
        View item = goods.getChildAt(0);
        assertEquals("蛋白粉", text(item, R.id.tv_goods_name));
        item.findViewById(R.id.frl_goods).performClick();
        Intent detail = App.next(a);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        GoodsDetailActivity d = App.open(GoodsDetailActivity.class, detail);
        // The detail's fields are read through the decor view.
        assertEquals("蛋白粉", text(d.getWindow().getDecorView(), R.id.tv_goods_title));
        assertEquals("立即购买", text(d.getWindow().getDecorView(), R.id.tv_buy_now));
        assertEquals("¥ 239", text(d.getWindow().getDecorView(), R.id.tv_goods_price));
        d.findViewById(R.id.tv_buy_now).performClick();
        Intent page = App.next(d);
        assertEquals(RetrieveActivity.class.getName(), page.getComponent().getClassName());
        // The buy button opens the product's page by URL, passing the product name along.
        assertTrue(page.getStringExtra("url").endsWith("media/product-4.html"));
        assertEquals("蛋白粉", page.getStringExtra("name"));
    }
}
