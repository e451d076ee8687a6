/*
 * Reply that adds rows, each a type name with an integer state, to the error fields.
 */
package tv.lanbefen.blemodule.bean;

import java.util.List;

public class BleSkgRetrieveResult extends BleBaseResult {


    public List<SkgRetrieve> rows;

    public static class SkgRetrieve {
        public String tyname;
        public int states;
    }


}
