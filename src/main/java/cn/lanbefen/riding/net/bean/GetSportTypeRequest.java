/*
 * Declares no fields, so an instance carries no parameters at all.
 */
package cn.lanbefen.riding.net.bean;

public class GetSportTypeRequest {

}
