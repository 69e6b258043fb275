// Stand-in for Qiniu upload SDK com.qiniu.android.http.ResponseInfo: status of an upload (200 = OK; negative codes
// are client-side failures as in the SDK).
package com.qiniu.android.http;

public class ResponseInfo {
    public static final int Cancelled = -2;
    public static final int InvalidFile = -3;
    public static final int InvalidArgument = -4;
    public static final int InvalidToken = -5;
    public static final int ZeroSizeFile = -6;

    public final int statusCode;
    public final String error;
    public final String reqId;

    public ResponseInfo(int statusCode, String error, String reqId) {
        this.statusCode = statusCode;
        this.error = error;
        this.reqId = reqId;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    public boolean isCancelled() {
        return statusCode == Cancelled;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: statusCode:" + statusCode + ", reqId:" + reqId + ", error:" + error + "}";
    }
}
