/*
 * Animation phases of the circular progress view, spinning and value changes.
 */
package tv.lanbefen.gym.game.circleprogress;

public enum AnimationState {
    IDLE, SPINNING, END_SPINNING, END_SPINNING_START_ANIMATING, START_ANIMATING_AFTER_SPINNING, ANIMATING
}
