/*
 * Shows the phone number bound to the current user and starts a rebinding flow. Tapping the change
 * button opens a confirmation dialog, and confirming launches UpdateBindPhoneActivity with the
 * incoming bind_type and the request code REQUEST_BIND_PHONE_RESULT. When that screen returns
 * RESULT_OK, the number is read again from AppMemContext and a bind-result event is posted on
 * LiveBus.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

/**
 * 绑定手机号码页面
 */
public class BindPhoneActivity extends AbsLifecycleActivity<MineViewModel> implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to recognise the rebinding screen's result.
     */
    private static final int REQUEST_BIND_PHONE_RESULT = 1;
    private TextView mTvTitle;//标题
    private TextView mTvPhone;//原来绑定的手机号
    private TextView mTvUpdatePhone;//更改绑定按钮

    /**
     * Read from the launching intent and passed unchanged to the rebinding screen.
     */
    private String mType;

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_bind_phone;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initData();
        initView();
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        mType = getIntent().getStringExtra("bind_type");
    }


    private void initView() {
        mTvTitle = findViewById(R.id.tv_fqbar_title);
        mTvPhone = findViewById(R.id.tv_mobile);
        mTvUpdatePhone = findViewById(R.id.tv_update_phone);
        mTvUpdatePhone.setOnClickListener(this);

        mTvTitle.setText("绑定手机号码");
        // The number is shown only when a user entity exists and has a non-empty phone; otherwise
        // the view keeps its layout text.
        if (AppMemContext.getUserEntity() != null && !TextUtils.isEmpty(AppMemContext.getUserEntity().getPhone())) {
            mTvPhone.setText(AppMemContext.getUserEntity().getPhone());
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_phone) {
            showTipsDialog();
        }

    }

    private void showTipsDialog() {
        // Auto-dismiss is off, so each listener dismisses the dialog itself before doing anything
        // else.
        new MessageDialogs.MessageBuilder(this)
                .setTitle(null)
                .setMessage("更换绑定成功将更换至新手机号，原手机号将被释放，是否继续更换？")
                .setCancelText("取消")
                .setConfirmText("继续更换")
                .setAutoDismiss(false)
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // 进入修改绑定步骤
                        dialog.dismiss();
                        Intent intent = new Intent(BindPhoneActivity.this, UpdateBindPhoneActivity.class);
                        intent.putExtra("bind_type", mType);
                        startActivityForResult(intent, REQUEST_BIND_PHONE_RESULT);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
    }

    @Override
    protected void initToolBar() {
        ((TextView)findViewById(R.id.tv_fqbar_title)).setText("绑定手机号码");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(view -> finish());
    }

    @Override
    protected void dataObserver() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BIND_PHONE_RESULT) {
                // The new number is taken from AppMemContext, not from the returned intent, and
                // the posted event carries true so other observers can react to the change.
                mTvPhone.setText(AppMemContext.getUserEntity().getPhone());
                LiveBus.getInstance().postEvent("event_bind_result",true);
            }
        }
    }
}
