// Stand-in for Qiniu upload SDK com.qiniu.android.common.AutoZone: the region is chosen from the upload token.
package com.qiniu.android.common;

public class AutoZone extends Zone {
    public static final AutoZone autoZone = new AutoZone();

    @Override
    public String name() {
        return "auto";
    }
}
