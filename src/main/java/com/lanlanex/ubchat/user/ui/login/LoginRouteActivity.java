/*
 * Shows an empty layout and keeps a UMShareAPI bound to this activity, so results from third-party
 * sign-in screens can be handed back to that SDK.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.user.R;

public class LoginRouteActivity extends AbsLifecycleActivity<LoginViewModel> {
    private static final String TAG = "LoginRouteActivity";
    private UMShareAPI shareAPI;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        shareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logError("LoginRouteActivity onActivityResult");
        // The SDK only sees the returned intent if it is forwarded here after the normal activity
        // handling.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
