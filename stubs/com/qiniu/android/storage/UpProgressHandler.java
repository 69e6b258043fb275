// Stand-in for Qiniu upload SDK com.qiniu.android.storage.UpProgressHandler: upload progress (0..1).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
