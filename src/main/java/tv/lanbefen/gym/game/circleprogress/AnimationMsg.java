/*
 * Message kinds that drive the circular progress view's animation.
 */
package tv.lanbefen.gym.game.circleprogress;

enum AnimationMsg {
    START_SPINNING, STOP_SPINNING, SET_VALUE, SET_VALUE_ANIMATED, TICK
}
