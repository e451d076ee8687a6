/*
 * Extends BaseResult with scene, a list of Sceneselect entries that is null until filled.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SceneselectResult extends BaseResult {


    public List<Sceneselect> scene;
}
