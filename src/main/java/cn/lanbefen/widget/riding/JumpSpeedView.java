/*
 * Inflates a layout with a pointer image and a number label; updateSpeed shows an integer in the
 * label and turns the pointer in proportion to it. Every constructor ends in the same inflation,
 * so both views are found before any update.
 */
package cn.lanbefen.widget.riding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanbefen.widget.map.R;

public class JumpSpeedView extends LinearLayout {

    private Context mContext;
    private int speed;
    private ImageView point_iv;
    private TextView speed_tv;

    public JumpSpeedView(Context context) {
        super(context);
        init(context);
    }

    public JumpSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public JumpSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.jump_speed_layout, this);
        point_iv = (ImageView) findViewById(R.id.point_iv);
        speed_tv = (TextView) findViewById(R.id.speed_tv);
    }


    public void updateSpeed(int speed){
        this.speed = speed;
        speed_tv.setText(speed+"");
        // Degrees are speed times 0.6, truncated toward zero: 500 gives 300, 250 gives 150, 3
        // gives 1, and negative values turn the pointer the other way.
        point_iv.setRotation((int) (speed*(300.0/500)));
    }



}
