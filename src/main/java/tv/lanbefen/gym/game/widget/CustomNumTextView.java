/*
 * TextView that applies one font from the app's assets in every constructor, so instances created
 * from code and from layout XML look the same.
 */
package tv.lanbefen.gym.game.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Number label of the game screens, drawn in the LED digit font of the assets.
 */
public class CustomNumTextView extends TextView {

    public CustomNumTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Each instance loads a new Typeface from the asset file, and Typeface.createFromAsset
        // throws if that file is absent.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/UnidreamLED.ttf"));
    }
}
