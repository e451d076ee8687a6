/*
 * A title bar inflated from layout_titlebar with a back button, a title, a right-hand title and a
 * logo that setCenterLogo() makes visible. Only the constructors taking attributes inflate the
 * layout and bind the child views, so the setters depend on one of them having run. By default the
 * back button finishes the hosting activity; setBackListener() replaces that.
 */
package cn.lanbefen.riding.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.squareup.picasso.Picasso;

public class TitleBar extends AutoFrameLayout {
    private TextView tv_title;
    private TextView tv_RightTitle;
    private ImageView iv_back;
    private ImageView iv_logo;

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Picasso loads the URL and fit() sizes the image to the view's bounds.
     */
    public void setCenterLogo(String logoUrl) {
        iv_logo.setVisibility(VISIBLE);
        Picasso.with(getContext()).load(logoUrl).fit().into(iv_logo);
    }

    public void setBackListener(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.layout_titlebar, this);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_RightTitle = (TextView) view.findViewById(R.id.tv_right_title);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        // Default back action; the cast fails unless the context is an Activity.
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setRightTitleClickListener(OnClickListener listener) {
        tv_RightTitle.setOnClickListener(listener);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setRightTitle(String title) {
        tv_RightTitle.setText(title);
    }

    /**
     * Takes a color resource id and resolves it here, not a color value.
     */
    public void setRightTitleColor(int color) {
        tv_RightTitle.setTextColor(this.getResources().getColor(color));
    }
}
