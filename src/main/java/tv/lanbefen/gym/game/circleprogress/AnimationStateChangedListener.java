/*
 * Callback that receives an AnimationState through its one method.
 */
package tv.lanbefen.gym.game.circleprogress;

public interface AnimationStateChangedListener {
    void onAnimationStateChanged(AnimationState mAnimationState);
}
