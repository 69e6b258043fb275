// Stand-in for Qiniu upload SDK com.qiniu.android.storage.UpCancellationSignal: asked whether to cancel an upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
