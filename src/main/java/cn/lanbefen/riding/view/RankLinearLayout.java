/*
 * Shows a vertical leaderboard of ten rows, one for the user and nine opponents with random asset
 * icons, and animates the rows as their order changes. Callers push the user's distance through
 * move(), which also moves each opponent forward by a small random amount and re-sorts. refresh()
 * then walks the sorted list, hands each row's old and new offsets to AnimationHelper, records the
 * user's place and fills the top-three array. lastRank and firstRank are shared between setup and
 * every refresh, and a white line is drawn down the left edge.
 */
package cn.lanbefen.riding.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.utils.AnimationHelper;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RankLinearLayout extends LinearLayout {
    private int marginL = 8;
    private Paint linePaint = new Paint();
    private Context context;
    /**
     * Holds 11 entries for 10 views: the user's view is added twice at the start, so code walking
     * this list guards against handling it a second time.
     */
    private ArrayList<RankView> rankList;
    private AnimationHelper animationHelper;
    private Random random = new Random();
    private Handler handler = new Handler();
    private List<String> imgList = new ArrayList<>();
    /**
     * Offset each view was last moved to, as passed to moveRank; every view starts at 1.
     */
    private HashMap<RankView, Integer> lastRank = new HashMap<>();
    /**
     * Starting 1-based position of each view in rankList; the user's view is put twice, so its
     * value ends up as 2 while opponents get 3 to 11.
     */
    private HashMap<RankView, Integer> firstRank = new HashMap<>();
    /**
     * 1-based index of the user's first entry in the sorted list, set by refresh().
     */
    private int currentRank;
    /**
     * Top three distinct views after the latest refresh, in order.
     */
    private RankView[] rankViews = new RankView[3];

    public RankView[] getRankViews() {
        return rankViews;
    }

    public int getCurrentUserRank() {
        return currentRank;
    }

    /**
     * Only this constructor builds the rows and scales the margin; the other two leave rankList
     * and animationHelper null.
     */
    public RankLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        addRankView();
    }



    public RankLinearLayout(Context context, AttributeSet attrs, int style) {
        super(context,attrs,style);
    }

    public RankLinearLayout(Context context) {
        super(context);
    }


    /**
     * The user's distance is set to speed rather than added to, while each opponent gains a random
     * amount in [0, 0.001). Both user entries are the same object, so limiting the assignment to
     * the first changes nothing in value.
     */
    public void move(float speed) {
        int i = 1;
        for (RankView rankView : rankList) {
            if (rankView.isUser) {
                if (i == 1) {
                    rankView.distance = speed;
                    i++;
                }
            } else {
                rankView.distance += random.nextFloat() / 1000;
            }
        }
        sortList();
    }


    private void addRankView() {
        LayoutParams selfLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 2);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1);
        try {
            String[] images = getContext().getAssets().list("LanbefenGame/gameIma");
            // Draws random indices until 10 distinct names are collected; a repeat decrements i so
            // that slot is drawn again.
            for (int i = 0; i < 10; i++) {
                int i1 = random.nextInt(images.length);
                if (!imgList.contains(images[i1])) {
                    imgList.add(images[i1]);
                } else {
                    i--;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        rankList = new ArrayList<>();
        for (int i = 1; i < 11; i++) {
            RankView rankView = new RankView(context);
            rankView.setLayoutParams(layoutParams);
            // isUser(true) runs before setIcon below, so the user's row takes the profile picture
            // branch instead of an asset icon.
            if (i == 1) {
                rankView.isUser(true);
                rankView.setLayoutParams(selfLayoutParams);
                // The user's view is added here and again at the end of the loop body, giving two
                // adjacent entries.
                rankList.add(rankView);
            }
            if (i == 4) {
                // AnimationHelper is built with the fourth view, and the cast needs the context to
                // be an Activity.
                this.animationHelper = new AnimationHelper((Activity) context, rankView);
            }
            addView(rankView);
            rankView.setIcon(imgList.get(i - 1));
            rankList.add(rankView);
        }
        // The running counter gives positions 1 and 2 to the user's two entries, so its firstRank
        // is left at 2.
        int j = 1;
        for (RankView rankView : rankList) {
            lastRank.put(rankView, 1);
            firstRank.put(rankView, j);
            j++;
        }

    }

    /**
     * Orders by distance, largest first, and ties return 1. Every other view compares the same
     * against both user entries, so those two stay next to each other.
     */
    public void sortList() {
        Collections.sort(rankList, new Comparator<RankView>() {
            @Override
            public int compare(RankView rankView, RankView t1) {
                if (rankView.distance - t1.distance > 0) {
                    return -1;
                }
                return 1;
            }
        });
        refresh();
    }

    private void refresh() {
        int index = 1;
        // j becomes 1 once the user is placed in rankViews, so its duplicate entry is skipped and
        // the next distinct view fills the following slot. Example: user first gives user, index
        // 3, index 4; user second gives index 1, user, index 4.
        int j = 0;
        // x lets the user's animation and rank update run for its first entry only.
        int x = 1;
        for (RankView rankView : rankList) {
            if (index == 1) {
                if (!rankView.isUser) {
                    rankViews[0] = rankView;
                } else {
                    j++;
                    rankViews[0] = rankView;
                }
            } else if (index == 2) {
                if (!rankView.isUser) {
                    rankViews[1] = rankView;
                } else {
                    if (j == 0) {
                        rankViews[1] = rankView;
                        j++;
                    }
                }
            } else if (index == 3) {
                if (!rankView.isUser) {
                    if (j == 1) {
                        rankViews[1] = rankView;
                    } else {
                        rankViews[2] = rankView;
                    }
                } else {
                    if (j == 0) {
                        rankViews[2] = rankView;
                        j++;
                    }
                }
            } else if (index == 4) {
                if (j == 1) {
                    rankViews[2] = rankView;
                }
            }
            int from = lastRank.get(rankView);
            // Offset from the view's starting slot: an opponent still at its start gets 1.
            // Example: firstRank 5 sorted to index 3 gives 3 - 5 + 1 = -1.
            int to = index - firstRank.get(rankView) + 1;
            if (rankView.isUser) {
                if (x == 1) {
                    // The extra step offsets the user's firstRank of 2 so its target equals its
                    // index; a leading user gets 1 - 2 + 1 + 1 = 1. The second entry, one index
                    // lower, computes the same value without it.
                    to++;
                    animationHelper.moveRank(rankView, from, to);
                    currentRank = index;
                    x++;
                }
            } else {
                animationHelper.moveRank(rankView, from, to);
            }
            // Becomes the start point for the next refresh.
            lastRank.put(rankView, to);
            index++;
        }
    }

    private void init() {
        marginL = CPUtils.fitScreenWidth(context, marginL, true);
        // ViewGroups skip onDraw by default; without this the left line is not drawn.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any callbacks still queued on handler once the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs from (marginL, 0) to (marginL + 2, bottom), so the line slants two pixels across
        // its height.
        canvas.drawLine(marginL, 0, marginL + 2, getMeasuredHeight(), linePaint);
    }

    /**
     * One leaderboard row; as an inner class it reads the outer context to load the user's profile
     * picture.
     */
    public class RankView extends AutoLinearLayout {
        public float distance;
        private final ImageView img_big;
        private final ImageView img_small;
        private boolean isUser;

        public RankView(Context context) {
            super(context);
            View.inflate(context, R.layout.view_rankview, this);
            img_small = (ImageView) findViewById(R.id.img_small);
            img_big = (ImageView) findViewById(R.id.img_big);
        }

        /**
         * The user branch ignores url and loads the current user's head image into the big image.
         * Other rows load the named asset file into the small image, since isUser is false there.
         */
        public void setIcon(String url) {
            if (isUser) {
                CPUtils.showToIV(UserUtils.getUser(RankLinearLayout.this.context).character.headUrl, img_big);
            } else {
                CPUtils.showToIV("file:///android_asset/LanbefenGame/gameIma/" + url, isUser ? img_big : img_small);
            }
        }

        /**
         * Marking as user shows only the big image; otherwise just the big image is hidden and the
         * small one keeps its layout visibility.
         */
        public void isUser(boolean isUser) {
            this.isUser = isUser;
            if (isUser) {
                img_small.setVisibility(GONE);
                img_big.setVisibility(VISIBLE);
            } else {
                img_big.setVisibility(GONE);
            }
        }
    }
}
