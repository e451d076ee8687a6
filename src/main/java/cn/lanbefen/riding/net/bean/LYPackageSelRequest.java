/*
 * Carries only an address string as its query parameter.
 */
package cn.lanbefen.riding.net.bean;

public class LYPackageSelRequest {

/**
*地址 String
*/
public String address;
}
