/*
 * Stores a target number, whether it arrived as an int, a duration and an optional end listener.
 * start then runs a ValueAnimator from zero to the target and rewrites the text on each frame.
 * withNumber and setDuration return this, so calls can be chained before start.
 */
package tv.lanbefen.gym.game.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts up from 0 to the number given, over the duration, then calls the end listener. Whole
 * numbers are shown without decimals, others with two.
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

    public interface EndListener {
        void onEndFinish();
    }

    private float number;
    /**
     * Set by whichever withNumber overload ran last, and decides between rounded text and
     * two-decimal text.
     */
    private boolean whole;
    /**
     * Animation length in milliseconds used when setDuration is never called.
     */
    private long duration = 1000;
    private EndListener endListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        this.whole = true;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        this.whole = false;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(Double number) {
        // Goes through the float overload, so a Double is always shown with two decimals; 3.0
        // shows as 3.00. A null Double throws NullPointerException on unboxing.
        return withNumber(number.floatValue());
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void start() {
        // Each start builds a new animator from the current fields; a negative target counts down
        // from 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                show((Float) animation.getAnimatedValue());
                // The last frame has fraction 1, so the listener runs after that frame's text is
                // set. A listener set while the animation is running is still used.
                if (animation.getAnimatedFraction() >= 1 && endListener != null) {
                    endListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void show(float value) {
        // Math.round gives the nearest whole number, so 7.6 shows as 8. String.format uses the
        // default locale, so the decimal separator may be a comma.
        setText(whole ? String.valueOf(Math.round(value)) : String.format("%.2f", value));
    }

    @Override
    public void setOnEnd(EndListener callback) {
        this.endListener = callback;
    }
}
