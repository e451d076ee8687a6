/*
 * Drives a TitanicTextView through its maskX and maskY setters with two animators played together,
 * kept in animatorSet so a restart or cancel can stop them.
 */
package cn.lanbefen.widget.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Animates a TitanicTextView: the water rolls sideways without end while its level rises and falls.
 */
public class Titanic {

	private AnimatorSet animatorSet;

	public void start(TitanicTextView textView) {
		cancel();
		// Waves go from 0 to 1 every second at even speed and start over; the level goes from 0 to
		// 1 and back, ten seconds each way.
		ObjectAnimator waves = ObjectAnimator.ofFloat(textView, "maskX", 0, 1);
		waves.setRepeatCount(ValueAnimator.INFINITE);
		waves.setDuration(1000);
		waves.setInterpolator(new LinearInterpolator());
		ObjectAnimator level = ObjectAnimator.ofFloat(textView, "maskY", 0, 1);
		level.setRepeatCount(ValueAnimator.INFINITE);
		level.setRepeatMode(ValueAnimator.REVERSE);
		level.setDuration(10000);
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(waves, level);
		animatorSet.start();
	}

	public void cancel() {
		if (animatorSet != null) {
			animatorSet.cancel();
			animatorSet = null;
		}
	}
}
