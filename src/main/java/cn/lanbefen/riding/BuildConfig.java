package cn.lanbefen.riding;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
