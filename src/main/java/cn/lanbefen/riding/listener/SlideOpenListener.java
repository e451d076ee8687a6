/*
 * Callback with three hooks: a float slide value, an open flag, and show.
 */
package cn.lanbefen.riding.listener;

public interface SlideOpenListener {
    void onSlide(float v);

    void isOpen(boolean isOpen);

    void show();
}
