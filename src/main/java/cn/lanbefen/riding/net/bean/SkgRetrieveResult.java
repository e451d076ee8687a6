/*
 * Extends BaseResult with rows, a list of the nested SkgRetrieve, each holding an int states and a
 * String tyname.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SkgRetrieveResult extends BaseResult {

    public List<SkgRetrieve> rows;

    public static class SkgRetrieve {
        public int states;
        public String tyname;
    }
}
