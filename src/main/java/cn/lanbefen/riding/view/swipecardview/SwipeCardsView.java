/*
 * Keeps a fixed pool of card views, one per visible slot, and rebinds them to new positions
 * instead of moving views around; bindCards lays the pool out from showIndex.
 * onInterceptTouchEvent takes a horizontal drag away from the cards' children, and onTouchEvent
 * drags the top card. That drag ends in a swipe, a snap back or a click. A swipe only advances
 * showIndex and rebinds.
 */
package cn.lanbefen.riding.view.swipecardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards from a BaseCardAdapter: the top card shows the current position and up to
 * getVisibleCardCount() - 1 cards of the next positions peek out below it. Dragging the top card
 * sideways past a quarter of the width swipes it away: the next card comes to the top and the
 * listener hears onCardVanish(position, side) and onShow(next). A shorter drag puts it back; a tap
 * without a drag is onItemClick(card, position).
 */
public class SwipeCardsView extends FrameLayout {

    public enum SlideType {LEFT, RIGHT}

    public interface CardsSlideListener {
        void onShow(int index);

        void onCardVanish(int index, SlideType type);

        void onItemClick(View cardImageView, int index);
    }

    private BaseCardAdapter adapter;
    private final List<View> cards = new ArrayList<>(); // cards.get(0) is the top card
    /**
     * Adapter position bound to the top card; card i shows showIndex + i.
     */
    private int showIndex;
    private boolean retainLastCard;
    private boolean swipeEnabled = true;
    private CardsSlideListener cardsSlideListener;
    private float downX, downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseCardAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        cards.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getVisibleCardCount(); i++) {
            cards.add(inflater.inflate(adapter.getCardLayoutId(), this, false));
        }
        // Added in reverse so the top card is the last child, which a FrameLayout draws over the
        // others.
        for (int i = cards.size() - 1; i >= 0; i--) {
            addView(cards.get(i));
        }
        showIndex = 0;
        bindCards();
    }

    /**
     * Shows the cards again from position index; a negative index starts from the first.
     */
    public void notifyDatasetChanged(int index) {
        showIndex = Math.max(0, index);
        bindCards();
    }

    /** true: the last card stays and cannot be swiped away. */
    public void retainLastCard(boolean retain) {
        retainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        swipeEnabled = enable;
    }

    public void setCardsSlideListener(CardsSlideListener cardsSlideListener) {
        this.cardsSlideListener = cardsSlideListener;
    }

    private void bindCards() {
        if (adapter == null) return;
        // Each lower card sits 8 dp further down and 5% narrower: with three cards, the third is
        // 16 dp down at 90% width.
        float step = getResources().getDisplayMetrics().density * 8;
        for (int i = 0; i < cards.size(); i++) {
            View card = cards.get(i);
            int position = showIndex + i;
            // Clears any drag offset left on a reused view.
            card.setTranslationX(0);
            card.setRotation(0);
            card.setTranslationY(i * step);
            card.setScaleX(1 - i * 0.05f);
            // Slots past the end are hidden, so near the end fewer cards peek out.
            if (position < adapter.getCount()) {
                card.setVisibility(VISIBLE);
                adapter.onBindData(position, card);
            } else {
                card.setVisibility(GONE);
            }
        }
        if (showIndex < adapter.getCount() && cardsSlideListener != null) {
            cardsSlideListener.onShow(showIndex);
        }
    }

    /**
     * With retainLastCard set, the last position cannot start a drag; past the end nothing can.
     */
    private boolean canSwipe() {
        return swipeEnabled && adapter != null && showIndex < adapter.getCount()
                && !(retainLastCard && showIndex == adapter.getCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel beyond the touch slop counts; returning true takes the
                // rest of the gesture away from the card's children.
                if (canSwipe() && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || cards.isEmpty() || showIndex >= adapter.getCount()) return false;
        View top = cards.get(0);
        // On later events this is the offset from the point that the DOWN case here or in
        // onInterceptTouchEvent stored.
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here, when no child took the down event and the gesture
                // came straight to this view.
                if (!dragging && canSwipe() && Math.abs(dx) > touchSlop) dragging = true;
                if (dragging) {
                    top.setTranslationX(dx);
                    // Tilts by up to 15 degrees at a full width of travel, for example 7.5 degrees
                    // at half the width.
                    top.setRotation(dx / getWidth() * 15);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // More than a quarter of the width swipes: on a 1080-pixel-wide view that is over
                // 270 px either way.
                if (dragging && Math.abs(dx) > getWidth() / 4f) {
                    vanish(dx > 0 ? SlideType.RIGHT : SlideType.LEFT);
                } else if (dragging) {
                    top.setTranslationX(0);
                    top.setRotation(0);
                } else if (cardsSlideListener != null) {
                    cardsSlideListener.onItemClick(top, showIndex);
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                top.setTranslationX(0);
                top.setRotation(0);
                dragging = false;
                return true;
        }
        return false;
    }

    private void vanish(SlideType type) {
        // The listener hears onShow for the new top card, from bindCards, before onCardVanish for
        // the card that left.
        int gone = showIndex;
        showIndex++;
        bindCards();
        if (cardsSlideListener != null) {
            cardsSlideListener.onCardVanish(gone, type);
        }
    }
}
