package cn.lanbefen.riding.view.autolayout.config;

/**
 * Empty marker interface with no methods, so implementing it only tags a type.
 */
public interface UseLandscape {
}
