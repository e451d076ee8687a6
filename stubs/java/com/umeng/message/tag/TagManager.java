// Stand-in for the Umeng push SDK (not served): keeps the tags added to this device and answers
// each add with its result.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    /** Tags added so far. */
    public final Set<String> tags = new LinkedHashSet<>();

    public void add(TCallBack callBack, String... tags) {
        this.tags.addAll(Arrays.asList(tags));
        callBack.onMessage(true, new ITagManager.Result("ok", 64 - this.tags.size()));
    }
}
