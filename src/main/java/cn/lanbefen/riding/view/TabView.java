/*
 * A tab made of an icon and a label inflated from layout_tab and built only in code, since its one
 * constructor takes no attributes; the setters change the icon's background, the label text and
 * the label color.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.riding.R;

public class TabView extends LinearLayout {
    private final ImageView iv_tab;
    private final TextView tv_tab;

    public TabView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.layout_tab, this);
        iv_tab = (ImageView) view.findViewById(R.id.iv_tab);
        tv_tab = (TextView) view.findViewById(R.id.tv_tab);
    }

    /**
     * Sets the background of the icon view, not of the tab itself.
     */
    public void setTabBackGround(int resId) {
        iv_tab.setBackgroundResource(resId);
    }

    public void setTabName(String name) {
        tv_tab.setText(name);
    }

    public void setTabNameColor(int color){
        tv_tab.setTextColor(color);
    }
}
