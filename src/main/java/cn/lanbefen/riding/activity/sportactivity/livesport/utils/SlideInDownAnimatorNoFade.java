/*
 * Animator for the AndroidViewAnimations library that fades a view in from fully transparent while
 * moving it vertically with an elastic ease-out. prepare fills the base class's animator set,
 * which plays both animations together.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.utils;

import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.daimajia.easing.Glider;
import com.daimajia.easing.Skill;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlideInDownAnimatorNoFade extends BaseViewAnimator {
  public SlideInDownAnimatorNoFade() {

  }

  @Override public void prepare(View target) {
    int bottom = target.getTop();
    int height = target.getHeight();

    getAnimatorAgent().playTogether(
        ObjectAnimator.ofFloat(target, "alpha", 0, 1),
        Glider.glide(Skill.ElasticEaseOut, 500, ObjectAnimator.ofFloat(target,"translationY",-1*target.getHeight(),600))
    );
  }

}
