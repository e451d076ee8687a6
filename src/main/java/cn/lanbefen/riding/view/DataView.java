/*
 * Displays one sports figure in an LED-style font, with an icon, an optional divider line and
 * optional kcal and distance labels, all set from XML attributes. Only the two-argument
 * constructor loads the font and inflates the layout; the other constructors leave the child views
 * unset, so the setters need that constructor.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

public class DataView extends AutoLinearLayout {

    private View line;
    private TextView tv_data;
    private Context context;
    private ImageView dataImg;
    /**
     * Shared by every instance and loaded from assets once, on the first construction from XML.
     */
    private static Typeface typeface;
    public DataView(Context context) {
        super(context);
    }

    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if(typeface == null){
            typeface = Typeface.createFromAsset(context.getAssets(),"fonts/UnidreamLED.ttf");
        }
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Attributes are read by index: 0 initial text, which must be present since toString is
        // called on it; 1 icon; 2 and 3 show the kcal and distance labels, hidden by default; 4
        // the divider, shown by default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DataView);
        boolean needLine = ta.getBoolean(4, true);
        boolean showKcal = ta.getBoolean(2, false);
        boolean showDis = ta.getBoolean(3, false);
        Drawable dataDrawable = ta.getDrawable(1);
        String dataStr = ta.getText(0).toString();
        View inflate = View.inflate(context, R.layout.view_sport_data, this);
        dataImg = (ImageView) inflate.findViewById(R.id.iv_data_property);
        line = inflate.findViewById(R.id.view_line);
        tv_data = (TextView) inflate.findViewById(R.id.tv_data);
        TextView tvKcal = (TextView) inflate.findViewById(R.id.tv_kcal);
        TextView tvDis = (TextView) inflate.findViewById(R.id.tv_is_dis);
        tvKcal.setVisibility(showKcal ? VISIBLE : GONE);
        tvDis.setVisibility(showDis ? VISIBLE : GONE);
        tv_data.setTypeface(typeface);
        setData(dataStr);
        setNeedLine(needLine);
        setDataImg(dataDrawable);
        ta.recycle();
    }

    public void setData(String data) {
        tv_data.setText(data);
    }

    public void setNeedLine(boolean needLine) {
        line.setVisibility(needLine ? VISIBLE : GONE);
    }

    public void setDataImg(Drawable dataDrawable) {
        dataImg.setImageDrawable(dataDrawable);
    }
    public DataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
