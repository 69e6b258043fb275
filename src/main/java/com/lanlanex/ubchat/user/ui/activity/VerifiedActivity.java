/*
 * Runs a two-step real-name check driven by two LiveBus keys owned by the view model. The confirm
 * tap requires both fields and then calls submitVerification. A 200 reply on idVerifyKey starts
 * realnameAuth, and a 200 reply on verifyKey marks the cached user entity and closes the screen.
 * Any other non-null reply shows the server message and leaves the form open, while null replies
 * are ignored.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.VerifiedViewModel;

/**
 * 实名认证: name and ID number are checked first (getFaceId), then the verification is confirmed
 * (syncRealnameAuth) and the user is marked real-name certified.
 */
public class VerifiedActivity extends AbsLifecycleActivity<VerifiedViewModel> {

    private EditText etName;
    private EditText etIdNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verified;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("实名认证");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        etIdNum = findViewById(R.id.et_idnum);
        findViewById(R.id.tv_iknow).setOnClickListener(v -> {
            // Both values are trimmed, so input made only of spaces counts as empty.
            String name = etName.getText().toString().trim();
            String idNum = etIdNum.getText().toString().trim();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNum)) {
                ToastHelper.showText("请输入姓名和身份证号");
                return;
            }
            mViewModel.submitVerification(idNum, name);
        });
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(mViewModel.idVerifyKey, BaseResponse.class).observe(this, response -> {
            if (response != null && response.getCode() == 200) {
                // The ID number is read from the field again at this moment, not taken from the
                // first submission.
                mViewModel.realnameAuth(etIdNum.getText().toString().trim());
            } else if (response != null) {
                ToastHelper.showText(response.getMessage());
            }
        });
        LiveBus.getInstance().getEvent(mViewModel.verifyKey, BaseResponse.class).observe(this, response -> {
            if (response != null && response.getCode() == 200) {
                if (AppMemContext.getUserEntity() != null) {
                    // Only the in-memory user entity is changed. When there is none, the success
                    // toast and finish still happen.
                    AppMemContext.getUserEntity().setIs_realname_auth("1");
                }
                ToastHelper.showText("认证成功");
                finish();
            } else if (response != null) {
                ToastHelper.showText(response.getMessage());
            }
        });
    }
}
