// Stand-in for JVerification cn.jiguang.verifysdk.api.PreLoginListener: result of preLogin (7000 = success).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
