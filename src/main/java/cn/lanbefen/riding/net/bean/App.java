package cn.lanbefen.riding.net.bean;

/**
 * One entry of ApplicationListResult.apps; nothing reads its fields.
 */
public class App {
}
