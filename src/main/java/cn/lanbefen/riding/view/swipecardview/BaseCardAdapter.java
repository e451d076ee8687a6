/*
 * Abstract adapter a card view subclasses to supply the card count, card layout id and
 * per-position binding; the visible card count defaults to three.
 */
package cn.lanbefen.riding.view.swipecardview;

import android.view.View;

public abstract class BaseCardAdapter<T> {


    /**
     * 必须在前台的卡，其余都是准备飞出去的卡
     */
    public int getVisibleCardCount(){
        return 3;
    }

    public abstract int getCount();

    public abstract int getCardLayoutId();

    public abstract void onBindData(int position, View cardView);

}
