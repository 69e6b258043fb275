// Stand-in for JVerification (Jiguang one-click login) cn.jiguang.verifysdk.api.RequestCallback: result of init.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
