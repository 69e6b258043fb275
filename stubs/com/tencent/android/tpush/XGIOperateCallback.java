// Stand-in for Tencent Push TPNS com.tencent.android.tpush.XGIOperateCallback: result of a push operation.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
