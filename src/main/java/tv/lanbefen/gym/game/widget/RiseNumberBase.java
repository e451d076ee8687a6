/*
 * Fluent contract for a rising number view: the withNumber overloads and setDuration return the
 * view for chaining before start.
 */
package tv.lanbefen.gym.game.widget;

public interface RiseNumberBase {
    RiseNumberTextView withNumber(int number);

    RiseNumberTextView withNumber(float number);

    RiseNumberTextView withNumber(Double number);

    RiseNumberTextView setDuration(long duration);

    void start();

    void setOnEnd(RiseNumberTextView.EndListener callback);
}
