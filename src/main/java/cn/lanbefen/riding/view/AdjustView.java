/*
 * A minus/plus stepper: the two image buttons change a number held in intValue or floatValue and
 * shown in tvSet, then pass it to the CountChangeListener. The mode chosen with setMode decides
 * the step, the floor and whether the text is read and rewritten, and max from setMax bounds
 * increases, so both need setting before the user taps. For most modes tvSet's text is the source
 * of truth and is parsed on every click, so it must hold a number; mode 8 keeps its value in
 * intValue, seeded by setData. The isXDefault flags make the first plus tap in modes 1, 2 and 3
 * jump to a preset, and clear re-arms them.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.listener.CountChangeListener;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 更改配置
 */
public class AdjustView extends AutoLinearLayout {

    /**
     * Selects the click behaviour; a value outside 1 to 8 matches no case, so both buttons then do
     * nothing.
     */
    private int mode;
    private CountChangeListener countChangeListener;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Compared before stepping, so a step can land above it: in mode 2 with max 100, 95 goes to
     * 105.
     */
    private float max;
    private View rootview;
    private Unbinder bind;
    private float floatValue;
    private int intValue;

    public AdjustView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // mContext must be set before init, because init inflates the layout with it.
        mContext = ctx;
        init();
    }

    public AdjustView(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        mContext = ctx;
        init();
    }

    public AdjustView(Context context) {
        super(context);
    }

    /**
     * Locale.US forces a '.' separator so Float.parseFloat can read the formatted text back in any
     * device locale; "#.0" keeps one decimal, so 2.96 becomes "3.0".
     */
    private DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));

    public void setMax(float max) {
        this.max = max;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * In mode 8 the text is also parsed into intValue, since that mode's buttons step intValue
     * without reading tvSet; non-numeric text throws NumberFormatException.
     */
    public void setData(String text) {
        if (mode == 8) {
            intValue = Integer.valueOf(text);
        }
        tvSet.setText(text);
    }

    public int getMode() {
        return mode;
    }

    public void setCountChangeListener(CountChangeListener countChangeListener) {
        this.countChangeListener = countChangeListener;
    }

    public void setClickAble(boolean flag) {
        ivCut.setClickable(flag);
        ivAdd.setClickable(flag);
    }

    /**
     * Modes 4 and 5 keep their button images; every other mode sets both buttons to the same
     * drawable.
     */
    public void start() {
        if (mode == 4 || mode == 5) {
            return;
        }
        ivCut.setImageResource(R.drawable.ic_launcher);
        ivAdd.setImageResource(R.drawable.ic_launcher);
    }

    /**
     * Rounds the last float value to one decimal through df, e.g. 2.96 returns 3.0.
     */
    public float getFloatValue() {
        return Float.valueOf(df.format(floatValue));
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * bind is set only by init, hence the null check.
     */
    public void unBind() {
        if (bind != null) bind.unbind();
    }

    private Context mContext;

    /**
     * Does nothing until a listener is set, and reports intValue together with this view.
     */
    private void change(AdjustView adjustView, float count) {
        if (countChangeListener == null) return;
        countChangeListener.onChange(this, intValue);
    }

    private void init() {
        // With this as root the layout is attached to the view itself, so rootview is this and
        // ButterKnife fills ivCut, tvSet and ivAdd from it.
        rootview = View.inflate(mContext, R.layout.adjust_view, this);
        bind = ButterKnife.bind(rootview);
        ivCut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mode) {
                    // Mode 1 steps down by 1 with a floor of 5: 6 becomes 5, and 5 stays 5.
                    case 1:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue > 5) {
                            intValue -= 1;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    // Mode 2 steps down by 10 only while above 20: 35 becomes 25, 25 becomes 15,
                    // 20 stays.
                    case 2:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue > 20) {
                            intValue -= 10;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    // Mode 3 steps by a whole unit while above 1, so 1.5 becomes 0.5.
                    case 3:
                        floatValue = Float.valueOf(tvSet.getText().toString());
                        if (floatValue > 1) {
                            floatValue -= 1;
                        }
                        tvSet.setText(String.valueOf(floatValue));
                        change(AdjustView.this, floatValue);
                        break;
                    // Mode 4 steps by 0.1 and re-rounds through df to drop float error, e.g. 2.0
                    // gives 1.9; tvSet is not rewritten here.
                    case 4:
                        floatValue = Float.valueOf(tvSet.getText().toString());
                        if (floatValue > 1) {
                            floatValue -= 0.1F;
                            floatValue = Float.parseFloat(df.format(floatValue));
                        }
                        change(AdjustView.this, floatValue);
                        break;
                    // Mode 5 floors at 0 and, like mode 4, leaves tvSet unchanged.
                    case 5:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue > 0) {
                            intValue -= 1;
                        }
                        change(AdjustView.this, intValue);
                        break;
                    // Mode 7 repeats mode 1's floor of 5.
                    case 7:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue > 5) {
                            intValue -= 1;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    case 6:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue > 0) {
                            intValue -= 1;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    // Mode 8 steps the stored intValue instead of parsing tvSet, with a floor of
                    // 0.
                    case 8:
                        if (intValue > 0) {
                            intValue = intValue - 1;
                        }
                        change(AdjustView.this, intValue);
                        break;
                }
            }
        });
        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mode) {
                    // Mode 1 adds 1 while below max, but the first tap after construction or clear
                    // replaces the result with 30: from "10" it shows 30, then 31 on the next tap.
                    case 1:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue < max) {
                            intValue += 1;
                        }
                        if (isTimeDeault) {
                            intValue = 30;
                            isTimeDeault = false;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    // Mode 2 adds 10 while below max; the first tap jumps to 50.
                    case 2:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue < max) {
                            intValue += 10;
                        }
                        if (isCalDefault) {
                            intValue = 50;
                            isCalDefault = false;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    // Mode 3 adds 1 while below max; the first tap jumps to 5.
                    case 3:
                        floatValue = Float.valueOf(tvSet.getText().toString());
                        if (floatValue < max) {
                            floatValue += 1;
                        }
                        if (isDisDefault) {
                            floatValue = 5;
                            isDisDefault = false;
                        }
                        tvSet.setText(String.valueOf(floatValue));
                        change(AdjustView.this, floatValue);
                        break;
                    // Mode 4 adds 0.1 with the same df rounding as the minus button and no
                    // first-tap preset.
                    case 4:
                        floatValue = Float.valueOf(tvSet.getText().toString());
                        if (floatValue < max) {
                            floatValue += 0.1F;
                            floatValue = Float.parseFloat(df.format(floatValue));
                        }
                        change(AdjustView.this, floatValue);
                        break;
                    case 5:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue < max) {
                            intValue += 1;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    case 6:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue < max) {
                            intValue += 1;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    case 7:
                        intValue = Integer.valueOf(tvSet.getText().toString());
                        if (intValue < max) {
                            intValue += 1;
                        }
                        tvSet.setText(String.valueOf(intValue));
                        change(AdjustView.this, intValue);
                        break;
                    // Mode 8 stops one below max: with max 10 the value climbs to 9, after which
                    // each tap shows a toast and the listener is not called.
                    case 8:
                        if (intValue < max - 1) {
                            intValue = intValue + 1;
                            change(AdjustView.this, intValue);
                        } else {
                            Toast.makeText(getContext(), "已达到最大阻力", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Resets the display and both values to 0 and re-arms the first-tap presets for modes 1 to 3.
     */
    public void clear() {
        tvSet.setText(String.valueOf(0));
        intValue = 0;
        floatValue = 0;
        isCalDefault = true;
        isDisDefault = true;
        isTimeDeault = true;
    }

    /**
     * A true flag makes the next plus tap jump to a preset, isCalDefault for mode 2 to 50,
     * isDisDefault for mode 3 to 5, isTimeDeault for mode 1 to 30; that tap sets the flag false.
     */
    public boolean isCalDefault = true;
    public boolean isDisDefault = true;
    public boolean isTimeDeault = true;
}
