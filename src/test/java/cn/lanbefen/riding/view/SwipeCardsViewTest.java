/*
 * Feeds synthetic touch gestures to a SwipeCardsView backed by a three-card adapter and records
 * the CardsSlideListener events in order. A long drag to the right throws the top card away, which
 * announces the next card and then reports the vanished one. A drag with no movement counts as a
 * tap on the new top card.
 */
package cn.lanbefen.riding.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.view.swipecardview.BaseCardAdapter;
import cn.lanbefen.riding.view.swipecardview.SwipeCardsView;

@RunWith(RobolectricTestRunner.class)
public class SwipeCardsViewTest {

    /**
     * The listener fills this in call order, and it is compared as one whole string, so any extra
     * or reordered event fails.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void swipingTheTopCardShowsTheNextAndReportsTheVanishedOne_aTapIsAClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeCardsView cards = new SwipeCardsView(activity);
        cards.setAdapter(new BaseCardAdapter() {
            public int getCount() { return 3; }
            public int getCardLayoutId() { return android.R.layout.simple_list_item_1; }
            // The root of simple_list_item_1 is a TextView, which this cast and the one in
            // onItemClick rely on.
            public void onBindData(int position, View cardView) { ((TextView) cardView).setText("card" + position); }
        });
        cards.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            public void onShow(int index) { events.add("show" + index); }
            public void onCardVanish(int index, SwipeCardsView.SlideType type) { events.add("vanish" + index + type); }
            public void onItemClick(View card, int index) { events.add("click" + index + ((TextView) card).getText()); }
        });
        // A direct layout at 400 x 600 gives the cards their bounds without attaching the view to
        // a window.
        cards.layout(0, 0, 400, 600);

        // A 200 px swipe to the right. The expected show1 before vanish0RIGHT fixes the order of
        // the two callbacks.
        drag(cards, 100, 300);
        assertEquals("[show1, vanish0RIGHT]", events.toString());
        // Going from 100 to 100 does not move the card, so the gesture is a click on card 1, whose
        // bound text is card1.
        drag(cards, 100, 100);
        assertEquals("[show1, vanish0RIGHT, click1card1]", events.toString());
    }

    /**
     * Sends a down, two moves through the midpoint and an up, all at y 300 and 10 ms apart, so the
     * view sees a continuous drag rather than a single jump.
     */
    private void drag(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, 300, 0));
    }
}
