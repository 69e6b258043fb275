// Stand-in for Qiniu upload SDK com.qiniu.android.common.Zone: the storage region uploads go to.
package com.qiniu.android.common;

public abstract class Zone {
    public abstract String name();
}
