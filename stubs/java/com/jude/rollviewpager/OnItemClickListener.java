// Stand-in for RollViewPager (com.jude:rollviewpager, not served): a ViewPager banner that advances every few seconds while resumed and reports taps.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
