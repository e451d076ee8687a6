package cn.lanbefen.db;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
