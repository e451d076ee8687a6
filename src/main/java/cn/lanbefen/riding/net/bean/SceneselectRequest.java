/*
 * Declares no fields and extends nothing, so an instance carries no data.
 */
package cn.lanbefen.riding.net.bean;

public class SceneselectRequest{
}
