/*
 * Displays a speed readout as a dial image, a number and a rotating needle, with name and unit
 * text taken from layout attributes. The device id, read from attributes or set later with
 * setDeviceId(), picks the dial image and the degrees-per-unit factor in setup(). updateSpeed()
 * then prints the value and turns the needle by speed times that factor.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

import com.squareup.picasso.Picasso;

public class SpeedView extends AutoFrameLayout {

    private ImageView panel;
    private TextView tvSpeed;
    private ImageView pointIv;
    private float baseDegree;
    private Context context;
    private String deviceSpeedName;
    private int deviceId;
    private String deviceSpeedUnit;

    public SpeedView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    /**
     * Attributes are read by index 0 to 2 (id, name, unit) before initView(), which writes name
     * and unit into the inflated texts; without attributes the id stays 0 and both texts null.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpeedView);
            deviceId = typedArray.getInt(0, 0);
            deviceSpeedName = typedArray.getString(1);
            deviceSpeedUnit = typedArray.getString(2);
            typedArray.recycle();
        }
        initView();
        setup();
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void initView() {
        View.inflate(context, R.layout.view_speed, this);
        panel = (ImageView) findViewById(R.id.panel);
        TextView unit = (TextView) findViewById(R.id.tv_unit);
        TextView speedName = (TextView) findViewById(R.id.tv_speed_name);
        pointIv = (ImageView) findViewById(R.id.point_iv);
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        unit.setText(deviceSpeedUnit);
        speedName.setText(deviceSpeedName);
    }

    /**
     * Ids 6, 4, 1, and 7 or 8 each set a dial and factor; any other id leaves both unchanged, so
     * with the starting factor 0 the needle stays at 0.
     */
    public void setup() {
        if (deviceId == 6) {
            Picasso.with(context).load(R.drawable.other_panel).into(panel);
            baseDegree = 0.36f;
        } else if (deviceId == 4) {
            Picasso.with(context).load(R.drawable.riding_panel).into(panel);
            baseDegree = 3.0f;
        } else if (deviceId == 1) {
            Picasso.with(context).load(R.drawable.jump_panel).into(panel);
            baseDegree = 0.6f;
        }else if(deviceId == 7 || deviceId == 8){
            Picasso.with(context).load(R.drawable.empower_panel).into(panel);
            baseDegree = 0.9f;
        }
    }

    public void updateSpeed(float speed) {
        tvSpeed.setText(String.valueOf(speed));
        // Example: id 4 (factor 3.0) and speed 30 turn the needle to 90 degrees; the cast drops
        // fractions, so 12.5 at 0.36 gives 4.5, then 4.
        float degree = speed * baseDegree;
        pointIv.setRotation((int) degree);
    }

    public void updateSpeed(int speed) {
        tvSpeed.setText(String.valueOf(speed));
        float degree = speed * baseDegree;
        pointIv.setRotation((int) degree);
    }

    /**
     * Reruns setup() so dial and factor follow the new id; name and unit text stay as they were.
     */
    public void setDeviceId(int deviceId){
        this.deviceId = deviceId;
        setup();
    }
}
