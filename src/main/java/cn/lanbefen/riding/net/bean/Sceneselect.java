/*
 * Holds one scene entry: an int id plus name, image and address Strings.
 */
package cn.lanbefen.riding.net.bean;

public class Sceneselect {

    /**
     * id : 2
     * address : test005.tmx
     */

    public int id;
    public String name;
    public String image;
    public String address;
}
