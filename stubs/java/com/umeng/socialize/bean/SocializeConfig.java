// Stand-in for the old Umeng 4.x share SDK (not served): share-board configuration; records the
// platforms removed from the board.
package com.umeng.socialize.bean;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class SocializeConfig {

    public final Set<SHARE_MEDIA> removed = new LinkedHashSet<>();

    public void removePlatform(SHARE_MEDIA... platforms) {
        removed.addAll(Arrays.asList(platforms));
    }
}
