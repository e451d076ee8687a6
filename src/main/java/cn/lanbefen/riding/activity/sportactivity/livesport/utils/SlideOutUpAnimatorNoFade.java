/*
 * Animator that fades a view out while sliding it from 600 pixels down back to its laid-out
 * position with an elastic ease-in. Both animations go into the base class's set and play
 * together.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.utils;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlideOutUpAnimatorNoFade extends BaseViewAnimator {
  public SlideOutUpAnimatorNoFade() {

  }

  @Override public void prepare(View target) {
    int bottom = target.getTop();
    int height = target.getHeight();

    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 1, 0),
        Glider.glide(Skill.ElasticEaseIn, 500, ObjectAnimator.ofFloat(target,"translationY",600,0))
    );
  }

}
