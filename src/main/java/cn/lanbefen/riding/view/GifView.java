/*
 * Starts and stops either the drawable's own animation or a view animation, and tracks the
 * requested state in a flag.
 */
package cn.lanbefen.riding.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.lanbefen.riding.R;

/**
 * Plays its picture while play() is in force: an animated drawable runs, any other picture turns
 * round. pause() stops it.
 */
public class GifView extends ImageView {
    /**
     * Records only the last play or pause call, not whether anything is actually animating.
     */
    private boolean playing;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        playing = true;
        // A drawable that implements Animatable runs itself; anything else gets the loaded view
        // animation.
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        } else {
            Animation turn = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
            startAnimation(turn);
        }
    }

    public void pause() {
        playing = false;
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).stop();
        }
        // Clears any view animation in both cases, so pause also stops the turning picture.
        clearAnimation();
    }

    public boolean isPlaying() {
        return playing;
    }
}
