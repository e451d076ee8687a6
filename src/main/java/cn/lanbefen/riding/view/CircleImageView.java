package cn.lanbefen.riding.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ImageView whose picture is clipped to the largest circle centred in the view (avatars): the game
 * module's one, under the name the app's layouts use.
 */
public class CircleImageView extends tv.lanbefen.gym.game.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
