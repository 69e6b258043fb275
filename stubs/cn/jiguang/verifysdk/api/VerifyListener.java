// Stand-in for JVerification cn.jiguang.verifysdk.api.VerifyListener: result of loginAuth (6000 = token obtained,
// content is the login token, operator is CM/CU/CT).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
