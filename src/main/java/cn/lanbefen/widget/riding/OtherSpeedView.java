/*
 * Inflates a layout holding a pointer image and a number label; updateSpeed writes the integer
 * into the label and turns the pointer by a fixed factor of it. All constructors route to the same
 * inflation, so both views exist before any update.
 */
package cn.lanbefen.widget.riding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.widget.map.R;

public class OtherSpeedView extends LinearLayout {


    private Context mContext;
    private int speed;
    private ImageView point_iv;
    private TextView speed_tv;

    public OtherSpeedView(Context context) {
        super(context);
        init(context);
    }

    public OtherSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OtherSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.other_speed_layout, this);
        point_iv = (ImageView) findViewById(R.id.point_iv);
        speed_tv = (TextView) findViewById(R.id.speed_tv);
    }


    public void updateSpeed(int speed){
        this.speed = speed;
        speed_tv.setText(speed+"");
        // Degrees are speed times 0.36, truncated toward zero: 100 gives 36, 1000 gives a full 360
        // turn, 3 gives 1.
        point_iv.setRotation((int) (speed*0.36));
    }

}
