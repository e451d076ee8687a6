/*
 * Inflates a gauge layout with a pointer image, a value label and two text labels. updateSpeed
 * shows the value and turns the pointer by a fixed factor, while setTitle and setSpeedTitle
 * replace the text of the two labels. All three rely on the views found during construction.
 */
package cn.lanbefen.widget.riding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.widget.map.R;

public class TwoSpeedView extends LinearLayout {

    private Context mContext;
    private int speed;
    private ImageView point_iv;
    private TextView speed_tv;
    private TextView title_tv;
    private TextView speed_title_tv;

    public TwoSpeedView(Context context) {
        super(context);
        init(context);
    }

    public TwoSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TwoSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.two_speed_layout, this);
        point_iv = (ImageView) findViewById(R.id.point_iv);
        speed_tv = (TextView) findViewById(R.id.speed_tv);
        // Field title_tv holds the view with id txt_tv and speed_title_tv the one with id
        // title_tv; setTitle and setSpeedTitle follow these fields, not the ids.
        title_tv = (TextView) findViewById(R.id.txt_tv);
        speed_title_tv = (TextView) findViewById(R.id.title_tv);
    }


    public void updateSpeed(int speed) {
        this.speed = speed;
        speed_tv.setText(speed + "");
        // Degrees are speed times 0.9, truncated toward zero: 360 gives 324, 100 gives 90.
        point_iv.setRotation((int) (speed * (324.0 / 360)));
    }


    public void setTitle(String title) {
        title_tv.setText(title);
    }


    public void setSpeedTitle(String title) {
        speed_title_tv.setText(title);
    }




}
