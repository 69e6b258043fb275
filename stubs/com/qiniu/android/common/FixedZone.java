// Stand-in for Qiniu upload SDK com.qiniu.android.common.FixedZone: a fixed storage region.
package com.qiniu.android.common;

public class FixedZone extends Zone {
    public static final FixedZone zone1 = new FixedZone("z1");

    private final String id;

    /**
     * Takes a region id here, while the SDK's FixedZone is built from upload host names.
     */
    public FixedZone(String id) {
        this.id = id;
    }

    @Override
    public String name() {
        return id;
    }
}
