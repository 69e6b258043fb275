/*
 * Collects a feedback text and a contact value, checks that both are non-empty, and sends them
 * through the view model. The screen closes when the reply carries a non-empty message. It also
 * takes the customer service list from the view model and picks one entry at random. Tapping the
 * toolbar's customer service text then opens a chat with that entry. mCustomerServiceEntity is the
 * state shared between the list observer, which writes it, and the click listener, which reads it.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.CustomerServiceEntity;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.List;
import java.util.Random;

/**
 * 用户反馈
 */
public class FeedBackActivity extends AbsLifecycleActivity<SettingViewModel> {

    /**
     * Contact field; its text is sent as the first argument of userFeedback on submit.
     */
    private EditText mEdQq;
    /**
     * Feedback text field; its text is the second argument of userFeedback.
     */
    private EditText mContent;
    private TextView mTvCustomerService;
    /**
     * Null until a non-empty customer service list arrives; it is replaced with a fresh random
     * pick each time a list arrives.
     */
    private CustomerServiceEntity mCustomerServiceEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mContent = findViewById(R.id.et_report_content);
        mEdQq = findViewById(R.id.et_contactway);
        // Each tap re-runs the checks in submitReport on the current text of both fields.
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            submitReport();
        });
        // Asks for the customer service list before the observers below start listening; the
        // pick is made from its answer.
        mViewModel.loadCustomerService();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();


        // The event type is the raw List class, so pickCustomerService treats the items as
        // CustomerServiceEntity without any check.
        LiveBus.getInstance().getEvent(mViewModel.customerServiceKey, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(List customerServiceEntity) {
                pickCustomerService(customerServiceEntity);
            }

            public void pickCustomerService(List<CustomerServiceEntity> entity) {
                // A null or empty list keeps the earlier pick, or keeps null if no pick was made
                // yet.
                if (entity == null || entity.isEmpty()) return;
                // nextInt(size) returns 0 to size-1 with equal odds; for a list of 3 the index is
                // 0, 1 or 2.
                int position =new Random().nextInt(entity.size());
                mCustomerServiceEntity= entity.get(position);
            }
        });
        LiveBus.getInstance().getEvent(mViewModel.feedbackKey, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse basicResponse) {
                handleSubmitResult(basicResponse);
            }

            public void handleSubmitResult(BaseResponse detail) {
                // Both the toast and finish depend on the message; a reply with an empty message
                // leaves the screen open and shows nothing.
                if (!TextUtils.isEmpty(detail.getMessage())) {
                    ToastHelper.showText(detail.getMessage());
                    finish();
                }
            }
        });
    }


    @Override
    protected void initToolBar() {
        super.initToolBar();
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("用户反馈");
        mTvCustomerService = findViewById(R.id.tv_customer_service);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> {
            finish();
        });

        // Shown whether or not a customer service entry has been picked yet.
        mTvCustomerService.setVisibility(View.VISIBLE);
        mTvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any list has arrived does nothing.
                if (mCustomerServiceEntity == null) return;
                CcProxy.startImChatCService(mCustomerServiceEntity.getUid(), mCustomerServiceEntity.getNickName(), true);
            }
        });
    }

    private void submitReport() {
        // Content is checked before the contact, so when both are empty only the content toast
        // appears. TextUtils.isEmpty checks only length, so whitespace-only text passes.
        if (TextUtils.isEmpty(mContent.getText().toString())) {
            ToastHelper.showText("反馈内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(mEdQq.getText().toString())) {
            ToastHelper.showText("反馈qq不能为空");
            return;
        }
        // The submit goes through userFeedback; its result comes back on feedbackKey and is
        // handled above.
        mViewModel.userFeedback(mEdQq.getText().toString(), mContent.getText().toString());

    }
}
